// Stand-in for the China Unicom carrier SMS billing SDK (PAY_TYPE 2).
// Every purchase answers unpaid (onFaild); only tests may set UnpaidPay.testPaid to make it answer
// paid.
package com.raldador.race.pay;

public class CUPay extends UnpaidPay {
}
