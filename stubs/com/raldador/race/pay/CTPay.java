// Stand-in for the China Telecom carrier billing SDK (PAY_TYPE 4).
// Every purchase answers unpaid (onFaild).
package com.raldador.race.pay;

public class CTPay extends UnpaidPay {
}
