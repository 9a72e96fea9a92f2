/*
 * Sends the game's event requests to the event server and routes the answers into the UI layers
 * and the saved player data. Each public request method refreshes the protocol ids with syncIds,
 * builds the request text with ServerProtocols and queues it on one single-thread executor, so
 * requests and picture downloads run one at a time in the order they were made. deliver then runs
 * the matching Answer on the main looper, passing null when the transport or the JSON parse
 * failed. Handlers read the public layer fields when the answer arrives and skip any that are
 * null. The Olympic info handler uses caller-set flags to pick the screen it refreshes. Rank pages
 * accumulate in two adapters that are made on first use.
 */
package com.raldador.lib.opevents1.tournament1;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldador.lib.opevents1.Base64;
import com.raldador.lib.opevents1.DESUtil;
import com.raldador.lib.opevents1.RSAUtils;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.UserData;
import com.raldador.tar2.xui.components.ActivityBaseLayer;
import com.raldador.tar2.xui.components.GameModeLayer;
import com.raldador.tar2.xui.components.OlympicChooseLayer;
import com.raldador.tar2.xui.components.OlympicRuleAndSignUpLayer;
import com.raldador.tar2.xui.components.TreasureHunt;
import com.raldador.tar2.xui.components.WelfareLayer;
import com.raldador.tar2.xui.gamestate.XGSCombat;
import com.raldador.tar2.xui.gamestate.XGSDriverNewSelect;
import com.raldador.tools.Debug;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the event server (welfare sale, treasure hunt, activity centre, Olympic event, rank
 * lists). Each request is built by ServerProtocols and sent on a worker thread as a POST to
 * ConfigUtils.GAME_URL + endpoint name, with the encoded request as form field "info" (the running
 * activity check goes as a plain GET query). The answer is a JSON text whose "code" is 0 on
 * success. Answers are handed to the registered layers and to UserData on the main thread.
 */
public class LibTournament {
	/**
	 * Created on the first getInstance call; every layer field, flag and cached value below lives
	 * on this one object.
	 */
	private static LibTournament instance = null;

	/**
	 * Name of the preferences file that holds the generated user id.
	 */
	private static final String PREFS = "lib_tournament";
	/**
	 * Page size both rank lists rely on: a page shorter than this ends paging by clearing
	 * stillCheckRankList.
	 */
	private static final int RANK_PAGE_SIZE = 20;
	/**
	 * Treasure draw costs, deducted locally only after the server confirms a draw: 25 diamonds for
	 * drawType 1 and 100 for drawType 2.
	 */
	private static final int TREASURE_SINGLE_PRICE = 25;
	private static final int TREASURE_FIVE_PRICE = 100;
	/**
	 * Olympic sign-up costs: 20 diamonds when UserData shows no sign-up at request time, 100 when
	 * it already shows one.
	 */
	private static final int OLYMPIC_SIGNUP_PRICE = 20;
	private static final int OLYMPIC_RESIGN_PRICE = 100;

	// Layers that receive answers; each layer sets and clears its own entry.
	public ActivityBaseLayer activity_layer = null;
	public TreasureHunt treasure_hunt = null;
	public WelfareLayer welfare_layer = null;
	public GameModeLayer game_mode_layer = null;
	public OlympicChooseLayer choose_layer = null;
	public OlympicRuleAndSignUpLayer rule_and_signup_layer = null;
	/**
	 * Olympic combat view; it receives the star ranks, the contribution list, the self refresh and
	 * pictures 1 and 3.
	 */
	public XGSCombat xgscombat = null;
	public XGSDriverNewSelect xgsdriverselect = null;

	/** The last Olympic info answer. */
	public JSONObject lib_userInfo = new JSONObject();
	public boolean summary_goto_upgrade = false;
	public boolean IsScoreUploaded = false;
	/**
	 * Set by a caller before httpRequestOlympicInfo so that the answer refreshes the rule and
	 * sign-up layer; cleared when the answer arrives, whether or not it succeeded.
	 */
	public boolean OlympicRuleAndSignUpTag = false;
	/**
	 * Same role for the combat view's self_fresh; it is consulted only when
	 * OlympicRuleAndSignUpTag is false.
	 */
	public boolean xgscombat_selfrefresh = false;
	/**
	 * Cleared when a score or winner page comes back with fewer than RANK_PAGE_SIZE rows; this
	 * class only clears it.
	 */
	public boolean stillCheckRankList = true;
	/**
	 * Page number sent by both list requests; this class reads it but does not advance it.
	 */
	public int ranklistpage = 0;
	/**
	 * Welfare totals from the last successful welfare answer.
	 */
	public int Fuli_buyNumTotal = 0;
	public long Fuli_surplusTime = 0;

	/**
	 * One worker for every request and download, so a slow request delays everything queued behind
	 * it and answers arrive in request order.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Cached user id, filled on the first getUserId call.
	 */
	private String uid = null;
	/**
	 * Both adapters are kept once made, so rows from every page accumulate in them.
	 */
	private RecordListAdapter recordAdapter = null;
	private WinnerListAdapter winnerAdapter = null;

	public static LibTournament getInstance() {
		if (instance == null) {
			instance = new LibTournament();
		}
		return instance;
	}

	/**
	 * Returns 0 when the package manager lookup throws.
	 */
	public static int getVersionCode(Context c) {
		try {
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/** Answer handler; json is null when the request failed. Runs on the main thread. */
	private interface Answer {
		void handle(JSONObject json) throws Exception;
	}

	/**
	 * Preferences, the cache directory, the package name and connectivity all go through the
	 * RaceActivity instance, so those calls need that activity to exist.
	 */
	private Context context() {
		return RaceActivity.getInstance();
	}

	/**
	 * Returns false when there is no activity, no connectivity service or no active network.
	 */
	public boolean checkConnection() {
		Context c = context();
		if (c == null)
			return false;
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The player's id on the event server, made once and kept in the app's preferences. */
	public String getUserId() {
		// Example: on the first call nothing is stored, so a random UUID with its dashes removed
		// (32 hex characters) is made, saved with apply and cached; later calls return the cached
		// field without reading preferences.
		if (uid == null) {
			SharedPreferences prefs = context().getSharedPreferences(PREFS, 0);
			uid = prefs.getString("uid", null);
			if (uid == null) {
				uid = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("uid", uid).apply();
			}
		}
		return uid;
	}

	private String packageName() {
		return context().getPackageName();
	}

	/** The package name, DES-encrypted and Base64-encoded: tells the server which build asks. */
	private String packageEncryptStr() {
		// Returns an empty string when encryption throws, so the request still goes out, only with
		// an empty package field.
		try {
			return Base64.encode(RSAUtils.desCrypto(packageName().getBytes("utf-8"), DESUtil.INFO_KEY));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Copies the configured version and region into ServerProtocols only when they are positive,
	 * so zero or negative config values leave the previous ServerProtocols values in place.
	 */
	private void syncIds() {
		if (ConfigUtils.GAME_VERSION > 0)
			ServerProtocols.game_version = ConfigUtils.GAME_VERSION;
		if (ConfigUtils.GAME_REGION_ID > 0)
			ServerProtocols.game_regionid = ConfigUtils.GAME_REGION_ID;
	}

	// ------------------------------------------------------------------ transport

	/** POSTs a form body and returns the answer text. */
	public static String httpPost(String url, String body) throws Exception {
		// Both timeouts are 8 seconds; when one expires, an exception reaches the caller.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(8000);
		conn.setReadTimeout(8000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		// If writing the body fails, the connection is closed before the exception is rethrown; on
		// success readAll closes it.
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.getBytes("utf-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			conn.disconnect();
			throw e;
		}
		// The answer is decoded as UTF-8 whatever charset the server declares.
		return new String(readAll(conn), "utf-8");
	}

	/** GETs a URL and returns the answer bytes. */
	public static byte[] httpGet(String url) throws Exception {
		// No request method is set, so HttpURLConnection's default GET is used.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(8000);
		conn.setReadTimeout(8000);
		return readAll(conn);
	}

	/**
	 * Any status other than 200 throws an IOException naming that status, so an error page is
	 * never parsed as an answer; the finally disconnects in every case.
	 */
	private static byte[] readAll(HttpURLConnection conn) throws Exception {
		try {
			if (conn.getResponseCode() != 200)
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
			while ((n = in.read(buf)) > 0)
				bos.write(buf, 0, n);
			in.close();
			return bos.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/** Sends form field info=encoded (already URL-safe when urlEncoded is true). */
	private void send(final String endpoint, final String encoded, final boolean urlEncoded, final Answer answer) {
		// The URL is fixed when the request is queued, so a later change to ConfigUtils.GAME_URL
		// does not affect it.
		final String url = ConfigUtils.GAME_URL + endpoint;
		worker.execute(new Runnable() {
			@Override
			public void run() {
				// Stays null on any transport, status or parse error; the handler receives null as
				// a failed request.
				JSONObject json = null;
				try {
					// Only the two rank lists pass urlEncoded true and send their ServerProtocols
					// text as is; every other request text is URL-encoded here first.
					String body = "info=" + (urlEncoded ? encoded : URLEncoder.encode(encoded, "utf-8"));
					json = new JSONObject(httpPost(url, body));
				} catch (Exception e) {
					Debug.loge("LibTournament", endpoint + " failed: " + e);
				}
				// Called on failure too, so each handler runs exactly once per request.
				deliver(answer, json);
			}
		});
	}

	private void deliver(final Answer answer, final JSONObject json) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// An exception in a handler, such as a missing key in the answer, is printed and
				// dropped; whatever the handler changed before that point stays changed.
				try {
					answer.handle(json);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Example: {"code":0} passes; {"code":1}, an answer without "code" (read as -1) and null all
	 * fail.
	 */
	private static boolean ok(JSONObject json) {
		return json != null && json.optInt("code", -1) == 0;
	}

	// ------------------------------------------------------------------ welfare

	/** Reports one welfare purchase for the activity and refreshes the sale from the answer. */
	public void httpRequestGeneralInfo(int activityId) {
		// The answer goes through handleWelfare, the same path as the status check, so a purchase
		// answer also refreshes the sale.
		syncIds();
		String s = ServerProtocols.jstrRequestGeneralInfo(ServerProtocols.game_regionid, getUserId(), packageEncryptStr(),
				activityId);
		send("generalInfo", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				handleWelfare(json);
			}
		});
	}

	/** reqType 2: the welfare sale's state, asked when the welfare layer opens. */
	public void httpRequestCheckStatus(int reqType) {
		syncIds();
		String s = ServerProtocols.jstrRequestCheckStatus(reqType, getUserId(), packageName(), packageEncryptStr());
		send("checkStatus", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				handleWelfare(json);
			}
		});
	}

	/**
	 * Three outcomes: null (transport failure) reports a network failure to the layer; a non-zero
	 * code or a status other than 1 means no sale is running; otherwise the sale is copied into
	 * UserData and the layer refreshed.
	 */
	private void handleWelfare(JSONObject json) throws Exception {
		WelfareLayer layer = welfare_layer;
		if (json == null) {
			if (layer != null)
				layer.netConnectSucceed(false);
			return;
		}
		if (!ok(json) || json.optInt("status", 0) != 1) {
			if (layer != null)
				layer.noActivity();
			return;
		}
		UserData ud = UserData.instance();
		ud.setWelfareactivityId(json.getInt("activityId"));
		Fuli_buyNumTotal = json.getInt("buyNumTotal");
		Fuli_surplusTime = json.getLong("surplusTime");
		JSONArray items = json.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			// UserData welfare item slots are 1-based, so array entry 0 goes to slot 1.
			int iid = i + 1;
			ud.setWelfareIsItemId(iid, item.getInt("itemId"));
			ud.setWelfareIsItemNum(iid, item.getInt("itemNum"));
			ud.setWelfareIsItemPayType(iid, item.getInt("payType"));
			ud.setWelfareIsItemYuanjia(iid, item.getInt("yuanjia"));
			ud.setWelfareIsItemZhekou(iid, item.getInt("zhekou"));
		}
		JSONArray rewards = json.getJSONArray("rewards");
		for (int i = 0; i < rewards.length(); i++) {
			JSONObject reward = rewards.getJSONObject(i);
			// Reward tiers also use 1-based indexes.
			int index = i + 1;
			ud.setWelfareRewardBuyNum(index, reward.getInt("buyNum"));
			ud.setWelfareRewardItem(index, reward.getInt("itemId"));
			ud.setWelfareRewardItemNum(index, reward.getInt("itemNum"));
		}
		// The layer hears of success only after every item and reward is stored, so a missing key
		// throws before it is told the request succeeded.
		if (layer != null) {
			layer.netConnectSucceed(true);
			layer.fresh();
		}
	}

	// ------------------------------------------------------------------ treasure hunt

	/** Opens the treasure hunt: the answer is the prize board and the latest winners. */
	public void httpRequestUploadPhoneNumber(int reqType, String phoneNum, String timeStamp, String version,
			String packageNameArg) {
		syncIds();
		String s = ServerProtocols.jstrRequestUploadPhoneNumber(ServerProtocols.game_regionid, getUserId(), timeStamp,
				packageName(), reqType, phoneNum, version, packageEncryptStr());
		send("uploadPhoneNumber", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				// Unlike the welfare handler, a transport failure and a server error code both
				// show here as a network failure.
				TreasureHunt th = treasure_hunt;
				if (!ok(json)) {
					if (th != null)
						th.netConnectSucceed(false);
					return;
				}
				UserData ud = UserData.instance();
				ud.setTreasureHuntactivityId(json.getInt("activityId"));
				ud.setTreasureHuntRule(json.getString("rule"));
				JSONArray prizes = json.getJSONArray("prizes");
				for (int i = 0; i < prizes.length(); i++) {
					JSONObject p = prizes.getJSONObject(i);
					// Prize slots here are 0-based; every prize goes to UserData, but only as many
					// as th.id holds are copied into the board arrays.
					ud.setTreasureHuntId(i, p.getInt("id"));
					ud.setTreasureHuntItemId(i, p.getInt("itemId"));
					ud.setTreasureHuntItemNum(i, p.getInt("num"));
					ud.setTreasureHuntPrizeType(i, p.getInt("prizeType"));
					if (th != null && i < th.id.length) {
						th.id[i] = p.getInt("id");
						th.itemId[i] = p.getInt("itemId");
						th.num[i] = p.getInt("num");
						th.prizeType[i] = p.getInt("prizeType");
					}
				}
				if (th != null) {
					// The board shows one line per winner the server lists (at most ten).
					JSONArray winners = json.getJSONArray("winners");
					// Example: 14 listed winners give n = 10; 3 give n = 3 and arrays of length 3.
					int n = Math.min(winners.length(), 10);
					// New arrays replace the old ones on each answer, so no entries remain from a
					// longer earlier list.
					th.reward_id = new int[n];
					th.reward_itemId = new int[n];
					th.reward_num = new int[n];
					th.reward_prizeType = new int[n];
					th.reward_dtStr = new String[n];
					th.reward_playerName = new String[n];
					for (int i = 0; i < n; i++) {
						JSONObject w = winners.getJSONObject(i);
						th.reward_id[i] = w.getInt("id");
						th.reward_itemId[i] = w.getInt("itemId");
						th.reward_num[i] = w.getInt("num");
						th.reward_prizeType[i] = w.getInt("prizeType");
						th.reward_dtStr[i] = w.getString("dtStr");
						th.reward_playerName[i] = w.getString("playerName");
					}
					th.netConnectSucceed(true);
					th.fresh(1);
				}
			}
		});
	}

	/** A draw (drawType 1 single, 2 five): charges the diamonds and stops the ring on the drawn slots. */
	public void httpRequestUploadScores(final int drawType, String playerName, int activityId) {
		syncIds();
		// Only region, user, package, activity, draw type and player name carry values; the score
		// fields are sent as empty strings or 0.
		String s = ServerProtocols.jstrRequestUpLoadScore(ServerProtocols.game_regionid, getUserId(), packageName(), "",
				0, "", "", 0, "", activityId, packageEncryptStr(), drawType, playerName);
		send("uploadScore", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				TreasureHunt th = treasure_hunt;
				if (!ok(json)) {
					if (th != null)
						th.netConnectSucceed(false);
					return;
				}
				JSONArray slots = json.getJSONArray("slots");
				// The charge happens after the server confirms and after slots has been read, so
				// an answer without slots charges nothing.
				UserData.instance().addDiam(drawType == 2 ? -TREASURE_FIVE_PRICE : -TREASURE_SINGLE_PRICE);
				UserData.instance().save();
				// Without a treasure layer the charge is still saved, but nothing is shown.
				if (th == null)
					return;
				// A five-draw stores the five slot indexes on the board; a single draw stops the
				// ring on its one slot.
				if (drawType == 2) {
					th.test_index1 = slots.getInt(0);
					th.test_index2 = slots.getInt(1);
					th.test_index3 = slots.getInt(2);
					th.test_index4 = slots.getInt(3);
					th.test_index5 = slots.getInt(4);
				} else {
					th.stop_update(slots.getInt(0));
				}
			}
		});
	}

	// ------------------------------------------------------------------ activity centre

	/** reqType 1: the newbie activity's state, then the running activities' pictures. */
	public void httpActivityRequestCheckStatus(int reqType) {
		syncIds();
		String s = ServerProtocols.jstrRequestActivityCheckStatus(reqType, getUserId(), packageName(),
				packageEncryptStr());
		send("activityCheckStatus", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				// With no layer the answer is dropped and the running-activity request is not made
				// either.
				ActivityBaseLayer layer = activity_layer;
				if (layer == null)
					return;
				if (json == null) {
					layer.netConnectSucceed(false);
					return;
				}
				if (!ok(json)) {
					layer.noActivity();
					return;
				}
				layer.isOver = json.getInt("isOver");
				layer.isUploaded = json.getInt("isUploaded");
				layer.giftSurplusNum = json.getInt("giftSurplusNum");
				layer.receiveGiftNum = json.getInt("receiveGiftNum");
				layer.finishGet = json.getBoolean("finishGet");
				layer.fresh();
				// Chained only after a successful status answer; it is queued on the same worker,
				// behind any requests already waiting.
				httpRequestRunningActivity();
			}
		});
	}

	private void httpRequestRunningActivity() {
		// Sent as a GET, with the ServerProtocols text appended as the query string instead of a
		// form body.
		final String url = ConfigUtils.GAME_URL + "runningActivity?" + ServerProtocols
				.jstrRequestRunningActivityCheckStatus(ServerProtocols.game_regionid, getUserId(), packageName(),
						packageEncryptStr());
		worker.execute(new Runnable() {
			@Override
			public void run() {
				JSONObject json = null;
				try {
					json = new JSONObject(new String(httpGet(url), "utf-8"));
				} catch (Exception e) {
					Debug.loge("LibTournament", "runningActivity failed: " + e);
				}
				deliver(new Answer() {
					@Override
					public void handle(JSONObject json) throws Exception {
						// activity_layer is read at delivery time, so a layer closed in the
						// meantime gets nothing.
						if (ok(json) && activity_layer != null)
							activity_layer.handle_running_activity(json.getJSONArray("activities"));
					}
				}, json);
			}
		});
	}

	/** Sends the newbie prize contact details. */
	public void httpRequestActivityGetRerwards(String phone, String qq, String address, String contact) {
		syncIds();
		String s = ServerProtocols.jstrRequestActivityGetRewards(ServerProtocols.REQUEST_TYPE_ACTIVITY_GET_REWARDS,
				getUserId(), packageName(), packageEncryptStr(), contact, address, phone, qq, "");
		send("activityRewards", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				// noticeTip gets true only for a code 0 answer; a transport failure counts as
				// false.
				if (activity_layer != null)
					activity_layer.noticeTip(ok(json));
			}
		});
	}

	// ------------------------------------------------------------------ Olympic event

	public void httpRequestOlympicInfo() {
		syncIds();
		String s = ServerProtocols.jstrRequestOlympicInfo(ServerProtocols.REQUEST_TYPE_OLYMPIC_INFO, getUserId(),
				packageName(), packageEncryptStr());
		send("olympicInfo", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				// On failure the game mode layer is told only if it was waiting for this answer,
				// and both caller flags are cleared so that the next answer does not act on a
				// stale request.
				if (!ok(json)) {
					if (game_mode_layer != null && GameModeLayer.modelayer_requiring) {
						GameModeLayer.modelayer_requiring = false;
						game_mode_layer.isNetWorking();
					}
					OlympicRuleAndSignUpTag = false;
					xgscombat_selfrefresh = false;
					return;
				}
				// Kept whole so that the star gold ranking can be merged into it later and
				// xgscombat.fresh can redraw from it.
				lib_userInfo = json;
				int type = json.getInt("activityType");
				// Example: activityType 1 gives state 1, 3 gives 3, and 2 or any other value gives
				// 0; the same state goes to both screens.
				int state = type == 1 ? 1 : (type == 3 ? 3 : 0);
				XGSCombat.combat_state = state;
				OlympicRuleAndSignUpLayer.combat_state = state;
				UserData ud = UserData.instance();
				ud.setOlympicActivityId(json.getInt("activityId"));
				int star = json.getInt("starId");
				// The server's starId is 1-based; applySignedStar converts it to the 0-based index
				// UserData keeps.
				applySignedStar(star);
				if (json.has("rankNum"))
					ud.setUserRank(json.getInt("rankNum"));

				// Exactly one target is refreshed per answer, in this priority: the rule page,
				// then the combat view, then the game mode switch.
				if (OlympicRuleAndSignUpTag) {
					OlympicRuleAndSignUpTag = false;
					if (rule_and_signup_layer != null)
						rule_and_signup_layer.fresh(json);
				} else if (xgscombat_selfrefresh) {
					xgscombat_selfrefresh = false;
					if (xgscombat != null)
						xgscombat.self_fresh();
				} else if (game_mode_layer != null && GameModeLayer.modelayer_requiring) {
					GameModeLayer.modelayer_requiring = false;
					game_mode_layer.Changeto_CombatView();
				}
			}
		});
	}

	/** Stores the signed star (1-based, 0 for none) the server reports. */
	private void applySignedStar(int star) {
		// Example: stored index 2 and server star 5 unmark index 2, set signed-up and store and
		// mark index 4; server star 0 unmarks the old index and stores -1. The old >= 0 checks
		// skip the unmark when no star was stored.
		UserData ud = UserData.instance();
		int old = ud.getSignedStarId();
		if (star > 0) {
			if (old >= 0 && old != star - 1)
				ud.setOlympicIsStarIdSigned(old, 0);
			ud.setIsSignedUp(1);
			ud.setSignedStarId(star - 1);
			ud.setOlympicIsStarIdSigned(star - 1, 1);
		} else {
			if (old >= 0)
				ud.setOlympicIsStarIdSigned(old, 0);
			ud.setIsSignedUp(0);
			ud.setSignedStarId(-1);
		}
	}

	/** Signs up for (or switches to) a star, 1-based; charges 20 diamonds, 100 for a switch. */
	public void httpRequestOlympicSignUp(final int starId1, String nickName) {
		syncIds();
		String s = ServerProtocols.jstrRequestOlympicSignUp(ServerProtocols.REQUEST_TYPE_OLYMPIC_SIGNUP, getUserId(),
				packageName(), packageEncryptStr(), starId1, nickName);
		// Read when the request is made, not when it is answered, to choose between the two
		// prices.
		final boolean resign = UserData.instance().getIsSignedUp() == 1;
		send("olympicSignUp", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				if (!ok(json)) {
					if (game_mode_layer != null)
						game_mode_layer.isNetWorking();
					return;
				}
				// save runs only after both the charge and the new star are stored, so both are
				// kept together.
				UserData.instance().addDiam(resign ? -OLYMPIC_RESIGN_PRICE : -OLYMPIC_SIGNUP_PRICE);
				applySignedStar(json.getInt("starId"));
				UserData.instance().save();
				// The field is cleared before close, so the closing layer no longer receives
				// sign-up answers.
				if (choose_layer != null) {
					OlympicChooseLayer layer = choose_layer;
					choose_layer = null;
					layer.close();
				} else if (xgscombat != null) {
					xgscombat.sign_up_fresh();
				}
			}
		});
	}

	/**
	 * Star gold ranking, merged into lib_userInfo so that the combat view redraws from one object.
	 */
	public void httpRequestOlympicStarGoldRank() {
		syncIds();
		String s = ServerProtocols.jstrRequestOlympicStarGoldRank(ServerProtocols.REQUEST_TYPE_OLYMPIC_STARGOLDRANK,
				getUserId(), packageName(), packageEncryptStr());
		send("olympicStarGoldRank", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				if (!ok(json))
					return;
				// If no info answer has arrived yet, the ranking is added to the empty object
				// lib_userInfo starts with.
				lib_userInfo.put("starGoldRankDoList", json.getJSONArray("starGoldRankDoList"));
				if (xgscombat != null)
					xgscombat.fresh(lib_userInfo);
			}
		});
	}

	/** Contribution list of a star, 1-based, into the Olympic screen's rank box. */
	public void httpRequestOlympicContributeRank(int starId1) {
		syncIds();
		String s = ServerProtocols.jstrRequestOlympicContributeRank(
				ServerProtocols.REQUEST_TYPE_OLYMPIC_CONTRIBUTERANK, getUserId(), packageName(), packageEncryptStr(),
				starId1);
		send("olympicContributeRank", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				if (ok(json) && xgscombat != null)
					xgscombat.refresh_ContributeBox(json);
			}
		});
	}

	/** Uploads the player's Olympic totals after a race; the race view waits for IsScoreUploaded. */
	public void httpRequestOlympicSetPlayerScore(int gold, int silver, int copper, int distance, int carId,
			String nickName, int gameType, int level, int isVipThirty, int isVipSeven) {
		syncIds();
		String s = ServerProtocols.jstrRequestOlympicSetPlayerScore(
				ServerProtocols.REQUEST_TYPE_OLYMPIC_SET_PLAYER_SCORE, getUserId(), packageName(), packageEncryptStr(),
				gold, silver, copper, distance, carId, nickName, gameType, level, isVipThirty, isVipSeven);
		send("olympicSetPlayerScore", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				// This class only ever sets the flag to true; a failed upload leaves it as it was.
				if (ok(json))
					IsScoreUploaded = true;
			}
		});
	}

	/** Sends the contact details for a physical Olympic prize. */
	public void httpRequestOlympicGetRerwards(String phone, String qq, String address, String contact) {
		syncIds();
		String s = ServerProtocols.jstrRequestOlympicGetRewards(ServerProtocols.REQUEST_TYPE_OLYMPIC_GET_REWARDS,
				getUserId(), packageName(), packageEncryptStr(), contact, address, phone, qq, "");
		send("olympicRewards", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				if (ok(json))
					UserData.instance().setOlympicIsRewardGained(1);
			}
		});
	}

	/** Uploads a tournament score to the event log; done runs on the main thread when answered. */
	public void httpRequestUploadJournal(int score, final Runnable done) {
		syncIds();
		// Only the score carries a value; the other optional fields are sent as 0 or empty
		// strings.
		String s = ServerProtocols.jstrRequestUpLoadJournal(ServerProtocols.game_regionid, getUserId(), packageName(), 0,
				"", packageEncryptStr(), score);
		send("uploadJournal", s, false, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				// done runs whether or not the upload succeeded, because the answer is not
				// checked.
				if (done != null)
					done.run();
			}
		});
	}

	// ------------------------------------------------------------------ rank lists

	public RecordListAdapter getRecordListAdapter() {
		// Made with the activity context on first use.
		if (recordAdapter == null)
			recordAdapter = new RecordListAdapter(context());
		return recordAdapter;
	}

	public WinnerListAdapter getWinnerListAdapter() {
		if (winnerAdapter == null)
			winnerAdapter = new WinnerListAdapter(context());
		return winnerAdapter;
	}

	/** Next page (ranklistpage) of the score ranking into the record list. */
	public void httpsilenceRequestCheckRankList() {
		syncIds();
		// Both list requests pass their text to send as already URL-safe (urlEncoded true).
		String s = ServerProtocols.jstrRequestCheckRankList(ServerProtocols.game_regionid, getUserId(), ranklistpage,
				RANK_PAGE_SIZE, 0);
		send("rankList", s, true, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				if (!ok(json))
					return;
				JSONArray rows = json.getJSONArray("rows");
				// Example: a full page of 20 keeps paging on, while 7 rows, or an empty page, ends
				// it.
				if (rows.length() < RANK_PAGE_SIZE)
					stillCheckRankList = false;
				getRecordListAdapter().addRows(rows);
			}
		});
	}

	/** Next page (ranklistpage) of the prize winners into the winner list. */
	public void httpsilenceRequestRecords() {
		syncIds();
		String s = ServerProtocols.jstrRequestWinners(ServerProtocols.game_regionid, getUserId(), ranklistpage);
		send("winners", s, true, new Answer() {
			@Override
			public void handle(JSONObject json) throws Exception {
				if (!ok(json))
					return;
				JSONArray rows = json.getJSONArray("rows");
				// Winners use the same page size and the same flag as the score list, so when
				// either list ends, paging stops for both.
				if (rows.length() < RANK_PAGE_SIZE)
					stillCheckRankList = false;
				getWinnerListAdapter().addRows(rows);
			}
		});
	}

	/** Rows of one list, each shown as a line of text. */
	abstract static class RowAdapter extends BaseAdapter {
		/**
		 * Rows are only ever appended, so each page adds to the list.
		 */
		final Context context;
		final ArrayList<JSONObject> rows = new ArrayList<JSONObject>();
		/**
		 * Taken from the parent in getView, so addRows can update the view's last index once the
		 * list has been shown.
		 */
		TournamentListView view = null;

		RowAdapter(Context context) {
			this.context = context;
		}

		void addRows(JSONArray array) throws Exception {
			for (int i = 0; i < array.length(); i++)
				rows.add(array.getJSONObject(i));
			// itemsLastIndex follows the row count after each page.
			if (view != null)
				view.itemsLastIndex = rows.size();
			notifyDataSetChanged();
		}

		abstract String text(JSONObject row);

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (parent instanceof TournamentListView)
				view = (TournamentListView) parent;
			// Reuses the recycled view when it is a TextView, otherwise makes a new one.
			TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			tv.setText(text(rows.get(position)));
			return tv;
		}
	}

	/** Score ranking: rank, name, score. */
	public static class RecordListAdapter extends RowAdapter {
		public RecordListAdapter(Context context) {
			super(context);
		}

		@Override
		String text(JSONObject row) {
			// optInt and optString give 0 or "" for missing keys, so a partial row still shows.
			return row.optInt("rank") + "  " + row.optString("playerName") + "  " + row.optInt("score");
		}
	}

	/** Prize winners: time, name, prize. */
	public static class WinnerListAdapter extends RowAdapter {
		public WinnerListAdapter(Context context) {
			super(context);
		}

		@Override
		String text(JSONObject row) {
			// Example: a row with playerName "A", itemId 3, num 2 and no dtStr shows as "  A
			// 3x2".
			return row.optString("dtStr") + "  " + row.optString("playerName") + "  " + row.optInt("itemId") + "x"
					+ row.optInt("num");
		}
	}

	// ------------------------------------------------------------------ pictures

	/**
	 * Downloads a picture named by an answer into the cache and hands the file to its slot: 1 and
	 * 3 go to the Olympic screen, 2 to the rule page; 4..7 (activity pictures) are only stored.
	 */
	public void DownLoadPic(final String url, final int slot) {
		// A null or empty URL does nothing; the file name depends only on the slot, so a new
		// download for a slot overwrites that slot's previous picture.
		if (url == null || url.length() == 0)
			return;
		final File file = new File(context().getCacheDir(), "lib_pic_" + slot + ".png");
		worker.execute(new Runnable() {
			@Override
			public void run() {
				boolean done = false;
				try {
					byte[] data = httpGet(url);
					FileOutputStream out = new FileOutputStream(file);
					try {
						out.write(data);
					} finally {
						out.close();
					}
					done = true;
				} catch (Exception e) {
					Debug.loge("LibTournament", "picture " + url + " failed: " + e);
				}
				// A failed download hands nothing to any layer.
				if (!done)
					return;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						String path = file.getAbsolutePath();
						// The layer fields are read on the main thread once the file is written;
						// if the layer is gone by then, the file just stays in the cache.
						if ((slot == 1 || slot == 3) && xgscombat != null)
							xgscombat.setPic(path, slot);
						else if (slot == 2 && rule_and_signup_layer != null)
							rule_and_signup_layer.setPic(path);
					}
				});
			}
		});
	}
}
