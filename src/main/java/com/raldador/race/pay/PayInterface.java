package com.raldador.race.pay;

import android.app.Activity;
import android.content.Intent;

/**
 * One billing SDK behind RaldadorPay. RaldadorPay.createPay picks the implementation from
 * PAY_TYPE and forwards the activity life cycle to it. A purchase ends in
 * callback.onSuccess(feeIndex) or callback.onFaild(feeIndex).
 */
public interface PayInterface {
	void setActivity(Activity activity);

	void pay(int feeIndex, RaldaDorPayCallback callback);

	void alipay(int feeIndex, RaldaDorPayCallback callback);

	void wechatpay(int feeIndex, RaldaDorPayCallback callback);

	void exit();

	boolean hasExit();

	boolean hasMoreGame();

	void moreGame();

	String getAbout();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
