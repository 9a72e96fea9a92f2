// Stand-in for the billing SDKs behind PayInterface (A5Pay, MMPay, CMPay, CUPay, CTPay): no money
// can be charged here, so every purchase answers unpaid (callback.onFaild(feeIndex)).
package com.raldador.race.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

abstract class UnpaidPay implements PayInterface {
	protected Activity activity;

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void pay(int feeIndex, RaldaDorPayCallback callback) {
		// Reports every purchase as unpaid at once, with no payment screen and no charge, where a
		// real billing SDK runs its payment flow and reports success once paid.
		callback.onFaild(feeIndex);
	}

	@Override
	public void alipay(int feeIndex, RaldaDorPayCallback callback) {
		pay(feeIndex, callback);
	}

	@Override
	public void wechatpay(int feeIndex, RaldaDorPayCallback callback) {
		pay(feeIndex, callback);
	}

	/** The SDK's exit dialog: confirming finishes the activity. */
	@Override
	public void exit() {
		new AlertDialog.Builder(activity).setTitle("退出确认").setMessage("确认退出游戏?")
				.setPositiveButton("返回", null)
				.setNegativeButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setCancelable(false).show();
	}

	@Override
	public boolean hasExit() {
		return true;
	}

	@Override
	public boolean hasMoreGame() {
		return false;
	}

	@Override
	public void moreGame() {
	}

	@Override
	public String getAbout() {
		return "研发公司：示例开发商\n发行公司：示例发行商\n客服邮箱：support@studio.example";
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
