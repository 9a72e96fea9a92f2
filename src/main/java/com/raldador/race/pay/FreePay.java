/*
 * Completes purchases with no payment SDK: the player confirms or declines each purchase in a
 * dialog, and the answer goes straight to the caller's callback. pay stores the fee index and
 * callback, and the dialog's buttons then go through click to onSuccess or onFaild. alipay and
 * wechatpay reuse that same path. setActivity must be called first, because both dialogs are built
 * on the stored activity.
 */
package com.raldador.race.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.raldador.tools.Debug;

public class FreePay implements PayInterface {

	private Activity activity;
	private int feeIndex;
	private RaldaDorPayCallback callback;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void pay(int feeIndex, RaldaDorPayCallback callback) {
		// Stored so click can report this fee index to this callback once a button is pressed; a
		// second pay before that answer overwrites both.
		this.callback = callback;
		this.feeIndex = feeIndex;
		Debug.loge("付费", "付费付费付费确认~~");
		// The dialog is not cancelable, so back or an outside touch cannot close it and the
		// callback is reached only through one of the two buttons.
		new AlertDialog.Builder(activity).setTitle("付费确认").setMessage("确认购买?")
				.setPositiveButton("购买", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						click(1);
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						click(0);
					}
				}).setCancelable(false).show();
	}

	/**
	 * 0 reports failure and any other value reports success, for the fee index stored by pay;
	 * callback must already be set.
	 */
	public void click(int opt) {
		if (opt == 0)
			callback.onFaild(feeIndex);
		else
			callback.onSuccess(feeIndex);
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
	public void exit() {
		// The positive button has no listener and only closes the dialog; the negative one
		// finishes the activity and then ends the process.
		new AlertDialog.Builder(activity).setTitle("退出确认").setMessage("确认退出游戏?")
				.setPositiveButton("返回", null)
				.setNegativeButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
						android.os.Process.killProcess(android.os.Process
								.myPid());
						System.exit(0);
					}
				}).setCancelable(false).show();
	}

	/**
	 * Returns true so callers know this implementation shows its own exit confirmation.
	 */
	@Override
	public boolean hasExit() {
		// 是否有退出框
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
	public void alipay(int feeIndex, RaldaDorPayCallback callback) {
		pay(feeIndex,callback);
	}

	@Override
	public String getAbout() {
		return "游戏名称：3D狂野飞车3-极速前进官方"
				+ "\n游戏类型：竞速游戏"
				+ "\n   版本号：1.00.00"
				+ "\n研发公司：示例开发商"
				+ "\n发行公司：示例发行商"
				+ "\n客服：000-00000000或support@studio.example"
				+ "\n免责声明：本游戏的版权归示例开发商所有，"
				+ "游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，"
				+ "中国电信对此不承担任何法律责任.";
	}

	@Override
	public void wechatpay(int feeIndex, RaldaDorPayCallback callback) {
		pay(feeIndex,callback);
	}
}
