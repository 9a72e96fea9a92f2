// Stand-in for the China Mobile carrier SMS billing SDK (PAY_TYPE 8).
// Every purchase answers unpaid (onFaild); only tests may set UnpaidPay.testPaid to make it answer
// paid.
package com.raldador.race.pay;

public class CMPay extends UnpaidPay {
}
