// Stand-in for the China Unicom carrier SMS billing SDK (PAY_TYPE 2).
// Every purchase answers unpaid (onFaild).
package com.raldador.race.pay;

public class CUPay extends UnpaidPay {
}
