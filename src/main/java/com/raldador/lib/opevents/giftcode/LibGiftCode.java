/*
 * Redeems a gift code on a background thread and reports the outcome through one shared instance.
 * Callers set the activity, the callback and the code first, then call startLoginCheckProcess. The
 * request carries the event-server user id from LibTournament, is encoded with DESUtil and posted
 * through LibTournament.httpPost. The answer's state and info reach the callback on the main
 * looper. Any failure while building, sending or parsing leaves state 0 with the default error
 * text.
 */
package com.raldador.lib.opevents.giftcode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.raldador.lib.opevents1.DESUtil;
import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.ConfigUtils;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Gift-code redemption. startLoginCheckProcess sends the code set by setGiftCode, DES-encoded
 * like the event requests, to ConfigUtils.GAME_URL + "giftcode" and hands the answer to the
 * callback on the main thread: state 1 with the prizes "id,num|id,num", any other state with a
 * text to show.
 */
public class LibGiftCode {
	public interface CallBack {
		void backMessage(int state, String info);
	}

	/**
	 * Created on the first getInstance call and shared after that, so the callback and code set by
	 * one caller are seen by all.
	 */
	private static LibGiftCode instance = null;

	private Activity activity = null;
	private CallBack callBack = null;
	private String giftCode = null;
	/**
	 * Bound to the main looper so the callback runs on the UI thread even though the request runs
	 * on its own thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static LibGiftCode getInstance() {
		if (instance == null) {
			instance = new LibGiftCode();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public void init(Activity activity, CallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void setGiftCode(String code) {
		this.giftCode = code;
	}

	public void startLoginCheckProcess() {
		// The code and user id are read before the thread starts, so a later setGiftCode does not
		// change a request already in flight.
		final String code = giftCode;
		final String uid = LibTournament.getInstance().getUserId();
		final String url = ConfigUtils.GAME_URL + "giftcode";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// These defaults reach the callback when any step below throws, including an
				// answer without a "state" or "info" key.
				int state = 0;
				String info = "网络异常!";
				try {
					JSONObject req = new JSONObject();
					req.put("uid", uid);
					req.put("code", code);
					req.put("regionId", ConfigUtils.GAME_REGION_ID);
					req.put("version", ConfigUtils.GAME_VERSION);
					String body = "info=" + URLEncoder.encode(DESUtil.infoEncrypt(req), "utf-8");
					JSONObject answer = new JSONObject(LibTournament.httpPost(url, body));
					state = answer.getInt("state");
					info = answer.getString("info");
				} catch (Exception e) {
					e.printStackTrace();
				}
				final int s = state;
				final String i = info;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// callBack is read only when the result arrives, so whichever callback is
						// set at that moment receives it, and none is called if it was cleared.
						if (callBack != null)
							callBack.backMessage(s, i);
					}
				});
			}
		}).start();
	}
}
