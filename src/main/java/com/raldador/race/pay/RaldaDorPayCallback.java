package com.raldador.race.pay;

/**
 * Result of a purchase. The billing SDK calls exactly one of the two with the fee index it was
 * asked to charge (RaldadorPay.FEE_*).
 */
public interface RaldaDorPayCallback {
	void onSuccess(int feeIndex);

	void onFaild(int feeIndex);
}
