/*
 * Fortune-wheel event client held as one shared instance; init must set the activity and callback
 * before any other call uses them. Each server call goes through request, which posts on a new
 * thread and hands the parsed answer, or null on any failure, to an Answer on the main thread. The
 * status check stores whether contact details are required; a successful contact upload clears
 * that flag again.
 */
package com.raldador.lib.opevents.fortunewheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.raldador.lib.opevents1.DESUtil;
import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.ConfigUtils;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Fortune-wheel event. Talks to ConfigUtils.GAME_URL + "fortunewheel/status|spin|contact" with
 * DES-encoded requests, shows its pages as Android dialogs and reports to the callback on the main
 * thread. Status 4 means the event is over: the front page then only says so.
 */
public class LibFortuneWheel {
	public interface CallBack {
		void onLoginCheckFinished(int status);

		void onLibUIClosed();

		void onUserInfoUploadFinished();

		void onCheckEventStatusFinished(int status);

		void onPrizeAwarded(String result);
	}

	private interface Answer {
		void handle(JSONObject json);
	}

	private static LibFortuneWheel instance = null;

	private Activity activity = null;
	private CallBack callBack = null;
	private boolean contactRequired = false;
	/**
	 * Bound to the main looper, so every answer, and every callback it makes, runs on the UI
	 * thread where dialogs may be shown.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static LibFortuneWheel getInstance() {
		if (instance == null) {
			instance = new LibFortuneWheel();
		}
		return instance;
	}

	public void init(Activity activity, CallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
	}

	/** Asks the event status; reports it as the login result and, if asked, as the event status. */
	public void startLoginCheck(boolean reportEventStatus, final boolean reportLogin) {
		final boolean reportEvent = reportEventStatus;
		request("status", new JSONObject(), new Answer() {
			@Override
			public void handle(JSONObject json) {
				// When the request fails, json is null and status 0 is reported.
				int status = json == null ? 0 : json.optInt("status", 0);
				// A failed check leaves contact details marked as not required.
				contactRequired = json != null && json.optBoolean("contactRequired", false);
				if (reportLogin)
					callBack.onLoginCheckFinished(status);
				if (reportEvent)
					callBack.onCheckEventStatusFinished(status);
			}
		});
	}

	public boolean isUserInfoUploadRequired() {
		return contactRequired;
	}

	public void showFrontPage(boolean eventOver) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle("幸运转盘");
		if (eventOver) {
			b.setMessage("本期活动已结束").setPositiveButton("关闭", null);
		} else {
			b.setMessage("转动转盘赢取奖励").setPositiveButton("转动", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					spin();
				}
			}).setNegativeButton("关闭", null);
		}
		// Fires however the dialog goes, including after tapping the spin button, so onLibUIClosed
		// can arrive before the spin's prize.
		b.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				callBack.onLibUIClosed();
			}
		}).show();
	}

	private void spin() {
		request("spin", new JSONObject(), new Answer() {
			@Override
			public void handle(JSONObject json) {
				// A failed spin, or an answer without a prize, triggers no callback.
				if (json != null && json.has("prize"))
					callBack.onPrizeAwarded(json.optString("prize"));
			}
		});
	}

	public void showDialogUploadContactInfo() {
		final EditText phone = new EditText(activity);
		phone.setHint("手机号码");
		new AlertDialog.Builder(activity).setTitle("请填写联系方式").setView(phone)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JSONObject req = new JSONObject();
						try {
							req.put("tel", phone.getText().toString());
						} catch (Exception e) {
						}
						request("contact", req, new Answer() {
							@Override
							public void handle(JSONObject json) {
								// Only code 0 counts as success; any other answer keeps the flag
								// set and calls nothing.
								if (json != null && json.optInt("code", -1) == 0) {
									contactRequired = false;
									callBack.onUserInfoUploadFinished();
								}
							}
						});
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Adds uid and regionId to the given JSON object itself, encrypts it, URL-encodes it as the
	 * form field info and posts it; any error in that chain leaves json null.
	 */
	private void request(final String name, final JSONObject req, final Answer answer) {
		final String url = ConfigUtils.GAME_URL + "fortunewheel/" + name;
		// The user id is read on the calling thread when the request is made.
		final String uid = LibTournament.getInstance().getUserId();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = null;
				try {
					req.put("uid", uid);
					req.put("regionId", ConfigUtils.GAME_REGION_ID);
					String body = "info=" + URLEncoder.encode(DESUtil.infoEncrypt(req), "utf-8");
					json = new JSONObject(LibTournament.httpPost(url, body));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final JSONObject result = json;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Always runs, once per request, with null when anything failed.
						answer.handle(result);
					}
				});
			}
		}).start();
	}
}
