// Stand-in for the China Mobile carrier billing SDK (PAY_TYPE 1).
// Every purchase answers unpaid (onFaild).
package com.raldador.race.pay;

public class MMPay extends UnpaidPay {
}
