// Stand-in for the China Mobile carrier SMS billing SDK (PAY_TYPE 8).
// Every purchase answers unpaid (onFaild).
package com.raldador.race.pay;

public class CMPay extends UnpaidPay {
}
