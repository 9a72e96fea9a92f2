// Stand-in for the China Mobile carrier billing SDK (PAY_TYPE 1).
// Every purchase answers unpaid (onFaild); only tests may set UnpaidPay.testPaid to make it answer
// paid.
package com.raldador.race.pay;

public class MMPay extends UnpaidPay {
}
