/*
 * Single front end the game uses for purchases, exit and more-games prompts and app-info strings,
 * passing the work to one PayInterface chosen by PAY_TYPE. setActivity must run first: it creates
 * the Handler on the calling thread, may override PAY_TYPE from a string resource and builds the
 * implementation. pay, alipay and wechatpay record the fee index and caller callback and post a
 * message, and handleMessage then calls the implementation with this object as its callback.
 * onSuccess applies the purchase to UserData and posts SUCCESS, so the caller's callback runs on
 * the handler's thread, after which under_pay is cleared and the callback dropped.
 */
package com.raldador.race.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.UserData;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class RaldadorPay implements RaldaDorPayCallback, Handler.Callback {
	/**
	 * Not final: the first setActivity may replace it from the raldador_pay_type string resource
	 * before the implementation is built; values not matched in createPay fall back to FreePay.
	 */
	public static  int PAY_TYPE = 32;
	public static final int CM_PAY = 8;
	public static final int CT_PAY = 4;
	public static final int CU_PAY = 2;
	public static final int BAIDU_PAY = 16;
	public static final int MM_PAY = 1;
	public static final int FREE_PAY = 0;
	public static final int A5LIB_PAY = 32;

	/**
	 * Message codes for handleMessage's what field; they are separate from the pay type constants
	 * above.
	 */
	private static final int PAY = 1;
	private static final int SUCCESS = 2;
	private static final int FAILD = 3;
	private static final int EXIT = 4;
	private static final int MORE_GAME = 5;
	private static final int SHARE = 6;
	private static final int ALIPAY = 7;		//支付宝
	private static final int WECHATPAY = 8;		//微信
	private static final int GETED = 9;
	private static final int CALL_PAY = 10;

	// @formatter:off
	public static final int FEE_DIAM_600 = 0;
	public static final int FEE_DIAM_100 = 1;
	public static final int FEE_DIAM_400 = 2;
	public static final int FEE_DIAM_1000 = 3;
	public static final int FEE_POWER_5 = 4;
	public static final int FEE_VIP7 = 5;				//VIP7
	public static final int FEE_VIP30 = 6;				//VIP30
	public static final int FEE_GIFT_BAIZUAN = 7;		//白钻
	public static final int FEE_GIFT_RENCHE = 8;
	public static final int FEE_GIFT_AOYUN = 9;
	public static final int FEE_GIFT_SHANDIAN = 10;		//闪电
	public static final int FEE_ROLE_UNLOCK = 11;
	public static final int FEE_ROLE_CARD = 12;

	/**
	 * One price per fee index, 13 entries for indices 0 to 12, e.g. FEE_VIP30 (6) maps to 20.
	 */
	public static final int FEE_MONEY[] = { 2, 6, 15, 29, 6, 29, 20, 10, 10, 15, 10, 10, 20 };

	public static final int BUY_GOLD_COUNT[] = { 4000, 12000, 30000, 80000, 80000 };
	/**
	 * Indexed by the diamond fee indices 0 to 3: onSuccess for FEE_DIAM_400 (2) adds
	 * BUY_DIAM_COUNT[2] = 400.
	 */
	public static final int BUY_DIAM_COUNT[] = { 600, 100, 400, 1000 };
	public static final int BUY_POWER_COUNT[] = { 5, 10, 30, 100 };

	// @formatter:on

	// PayInterface
	private PayInterface pay = null;

	// 副计费点接口
	protected  PayInterface second_pay = null;

	// 单例
	private static RaldadorPay instance = null;

	// 主线程Handler
	private Handler handler = null;

	// Activity
	private Activity activity = null;
	/**
	 * Application context taken on the first non-null setActivity; the resource lookups below
	 * return empty strings until then.
	 */
	private Context context = null;

	// 是否在计费中
	private boolean under_pay = false;
	// 付费索引
	private int feeIndex = -1;
	// 付费回调
	private RaldaDorPayCallback callback = null;

	/**
	 * Counts pay requests still inside their 2-second window; the vivo path accepts a new request
	 * only when it is 0, and each CALL_PAY decrements it.
	 */
	private int pay_index = 0;
	/**
	 * Set while an EXIT or MORE_GAME message is queued, so repeated calls post only one;
	 * handleMessage clears them.
	 */
	private boolean exitFlag = false;
	private boolean moreGame_flag = false;
	// 版本号
	private int version = -1;



	/**
	 * Lazily created on first call; the creation is not synchronized.
	 */
	public static RaldadorPay getInstance() {
		if (instance == null)
			instance = new RaldadorPay();
		return instance;
	}

	/**
	 * 创建支付对象
	 * 
	 */
	private PayInterface createPay() {
		PayInterface pi;
		// 如果有新的接入商接入，需要在这添加类型，并在GameLeyPay里添加对应的类的创建
		switch (PAY_TYPE) {
		case FREE_PAY:
			pi = new FreePay();
			break;
		case MM_PAY:
			pi = new MMPay();
			break;
		case CM_PAY:
			pi = new CMPay();
			break;
		case CU_PAY:
			pi = new CUPay();
			break;
		case CT_PAY:
			pi = new CTPay();
			break;
		// BAIDU_PAY has no implementation of its own here and uses the dialog-based FreePay.
		case BAIDU_PAY:
			pi = new FreePay();
			break;
		case A5LIB_PAY:
			pi = new A5Pay();
			break;
		default:
			Debug.logd("TAR_PAY", "not match any pay type");
			pi = new FreePay();
			break;
		}
		return pi;
	}

	public void setActivity(Activity activity) {
		// Only the first call creates the Handler, bound to the calling thread's Looper, and reads
		// PAY_TYPE, which must happen before createPay below; a missing resource or an unparsable
		// value leaves the default.
		if (handler == null) {
			handler = new Handler(this);
			int id = activity.getResources().getIdentifier("raldador_pay_type", "string", activity.getPackageName());
			if (id > 0) {
				try {
					PAY_TYPE = Integer.parseInt(activity.getString(id));
				} catch (Exception e) {}
			}
		}

		if (activity != null) {
			// The implementation is created once and reused; later calls only hand it the new
			// activity, and a null activity is passed on to it.
			if (pay == null) {
				pay = createPay();
			}

			if (pay != null) {
				pay.setActivity(activity);
			}

		} else {
			if (pay != null)
				pay.setActivity(null);
		}
		this.activity = activity;

		if (context == null && activity != null) {
			context = activity.getApplicationContext();
			
			Debug.logd("TAR_URL", getDownloadURL());
		}
	}

	public String getVersionUrl() {
		String url = "";
		if (context != null) {
			int url_id = context.getResources().getIdentifier("app_info_url", "string", context.getPackageName());

			if (url_id != 0) {
				url = context.getResources().getString(url_id);
			}
		}
		return url;
	}

	public String getDownloadURL() {
		String url = "";
		if (context != null) {
			int url_id = context.getResources().getIdentifier("client_download_url", "string", context.getPackageName());
			if (url_id != 0) {
				url = context.getResources().getString(url_id);
			}

		}
		// The game ID is appended only when a download URL exists, so with no client_download_url
		// the result stays empty.
		if (url.length() > 0)
			url += getGameID();

		return url;
	}

	public String getSharedText() {
		String shared_text = "";
		if (context != null) {
			int shared_id = context.getResources().getIdentifier("shared_text", "string", context.getPackageName());
			if (shared_id != 0) {
				shared_text = context.getResources().getString(shared_id);
			}
		}
		if (shared_text.length() > 0)
			shared_text += getGameID();
		// The result is the text plus the game ID, followed by the download URL; with no
		// shared_text resource it is just the download URL, possibly empty.
		return shared_text + getDownloadURL();
	}

	public String getGameID() {
		String game_id = "";
		if (context != null) {
			int game_id_id = context.getResources().getIdentifier("a5_user_record_info_game_id", "string",
					context.getPackageName());
			if (game_id_id != 0) {
				game_id = context.getResources().getString(game_id_id);
			}

		}
		return game_id;
	}

	public boolean alipay(int feeIndex, RaldaDorPayCallback callback) {
		boolean ok = false;
		// Refused while another request is in progress or before setActivity has built an
		// implementation; the actual call happens later in handleMessage.
		if (!under_pay && pay != null) {
			under_pay = true;
			ok = true;
			this.callback = callback;
			this.feeIndex = feeIndex;
			
			handler.sendEmptyMessage(ALIPAY);
			
		}
		return ok;
	}

	/**
	 * Ignores state and always returns true, even when the inner pay refused the request.
	 */
	public boolean pay(int feeIndex, RaldaDorPayCallback callback, XGSGameStateBase state) {
		pay(feeIndex, callback);
		
		return true;
	}

	
	public boolean wechatpay(int feeIndex, RaldaDorPayCallback callback) {
		
		boolean ok = false;
		if (!under_pay && pay != null) {
			under_pay = true;
			ok = true;
			this.callback = callback;
			this.feeIndex = feeIndex;
			
			handler.sendEmptyMessage(WECHATPAY);
			
		}
		return ok;
	}

	/**
	 * Returns true whatever the inner pay decided.
	 */
	public boolean pay_(int feeIndex, RaldaDorPayCallback callback) {
		pay(feeIndex, callback);
		
		return true;
	}
	
	public boolean pay(int feeIndex, RaldaDorPayCallback callback) {
		boolean ok = false;
		// On vivo builds the gate is pay_index, not under_pay: a request is accepted only when no
		// other request is inside its 2-second window, and a null implementation is not checked.
		if (ConfigUtils.isVivo) {
			if (pay_index == 0) {
				under_pay = true;
				ok = true;
				this.callback = callback;
				this.feeIndex = feeIndex;
				// CALL_PAY fires 2 seconds later and clears under_pay and decrements pay_index
				// whether or not the SDK has answered, so a new request can start after that
				// delay.
				handler.sendEmptyMessageDelayed(CALL_PAY, 2000);
				handler.sendEmptyMessage(PAY);
				pay_index++;
			}
		} else {
			if (!under_pay && pay != null) {
				under_pay = true;
				ok = true;
				this.callback = callback;
				this.feeIndex = feeIndex;
				handler.sendEmptyMessageDelayed(CALL_PAY, 2000);
				handler.sendEmptyMessage(PAY);
				pay_index++;
			}
		}
		return ok;
	}

	public void exit() {
		if (exitFlag == false) {
			exitFlag = true;
			handler.sendEmptyMessage(EXIT);
		}
	}

	public boolean isMusicEnable() {
		boolean flag = true;
		// In that build configuration the setting comes from A5Pay.hasMusic; otherwise it comes
		// from saved user data.
		if (ConfigUtils.TAR2_CM_OFFICL) {
			flag = A5Pay.hasMusic();
		} else {
			flag = UserData.instance().isMusicEnable();
		}
		return flag;
	}

	public String getAbout() {
		// Falls back to fixed studio text until setActivity has created an implementation.
		if (pay != null)
			return pay.getAbout();
		else
			return "研发公司：示例开发商"
					+ "\n发行公司：示例发行商"
					+ "\n客服电话：000-00000000,0000000000"
					+ "\n客服邮箱：support@studio.example";
	}

	public boolean hasExit() {
		// Reports false until an implementation exists.
		boolean hasExit = false;
		if (pay != null)
			hasExit = pay.hasExit();
		else
			Debug.logd("zneil", "exit");
		return hasExit;
	}

	public boolean hasMoreGame() {
		boolean hasMore = false;
		if (pay != null)
			hasMore = pay.hasMoreGame();
		return hasMore;
	}

	public void onResume() {
	
		if(pay != null){
			pay.onResume();
		}
	}
	public void onStart() {
		
		if(pay != null){
			pay.onStart();
		}
	}
	public void onStop() {
		if(pay != null){
			pay.onStop();
		}
	}
	public void onPause() {
		if (pay != null){
			pay.onPause();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (pay != null)
			pay.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The activity parameter is not used; only the implementation is told.
	 */
	public void onDestroy(Activity activity) {
		if (pay != null)
			pay.onDestroy();
	}

	public void moreGame() {
		if (moreGame_flag == false) {
			moreGame_flag = true;
			handler.sendEmptyMessage(MORE_GAME);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// SUCCESS and FAILD deliver the result once: the caller's callback is cleared after use,
		// so a later duplicate result finds null and only shows the toast.
		if (msg.what == SUCCESS) {
			if (callback != null) {
				callback.onSuccess(msg.arg1);
				callback = null;
			}
			under_pay = false;
			Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == FAILD) {
			if (callback != null) {
				callback.onFaild(msg.arg1);
				callback = null;
			}
			under_pay = false;
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == CALL_PAY) {
			// Ends the 2-second window started in pay.
			under_pay = false;
			pay_index--;
		} else if (msg.what == PAY) {
			// second_pay, when set, takes priority over the main implementation for plain pay;
			// alipay and wechatpay in this class use only the main one.
			if (second_pay != null) {
				Debug.logd("TAR_PAY", "调用计费SDK");
				second_pay.pay(feeIndex, this);
			} else if (pay != null) {
				Debug.logd("TAR_PAY", "调用计费SDK");
				pay.pay(feeIndex, this);
			}
		} else if (msg.what == ALIPAY) {
			if(pay != null){
				Debug.logd("aliPay", "");
				pay.alipay(feeIndex, this);
			}
		} else if (msg.what == WECHATPAY) {
			if(pay != null){
				pay.wechatpay(feeIndex, this);
			}
		} else if (msg.what == MORE_GAME) {
			if(pay != null){
				pay.moreGame();
			}
			moreGame_flag = false;
		} else if (msg.what == GETED) {
			// obj is the String posted by show_toast.
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		} else if (msg.what == EXIT) {
			if(pay != null){
				pay.exit();
			}
			exitFlag = false;
		} else if (msg.what == SHARE) {
			// Sharing goes through only when the A5 pay type is active, in which case pay is cast
			// to A5Pay; obj must be a ShareMessage.
			if (PAY_TYPE == A5LIB_PAY) {
				ShareMessage data = (ShareMessage) msg.obj;
				((A5Pay) pay).shareToWeibo(msg.arg1, data.text, data.image);
			} else {
				Toast.makeText(activity, "本功能尚未开启，敬请期待...", Toast.LENGTH_SHORT).show();
			}
		}

		return true;
	}

	/**
	 * 付费成功回调接口
	 */
	@Override
	public void onSuccess(int feeIndex) {
		// Grants the purchase before the caller hears about it: diamond packs add diamonds, and
		// the gift, power, VIP and role indices raise the per-fee purchase count and log it, with
		// several also resetting a button state. An index outside 0 to 12 skips the switch and is
		// still reported as a success.
		switch (feeIndex) {
		case RaldadorPay.FEE_GIFT_AOYUN:
			UserData.instance().setButtonAoYun(-1);
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);
			break;
		case RaldadorPay.FEE_GIFT_BAIZUAN:
			UserData.instance().addDiam(100);//赠送100钻石
			UserData.instance().setButtonBaiZuan(-1);
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);
			break;
		case RaldadorPay.FEE_GIFT_RENCHE:
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);

			break;
		case RaldadorPay.FEE_GIFT_SHANDIAN:
			UserData.instance().setButtonShanDian(-1);
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			UserData.instance().selectCar(5);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);

			break;
		case RaldadorPay.FEE_DIAM_100://1
			// FEE_DIAM_100 is 1, so BUY_DIAM_COUNT[1] adds 100 diamonds.
			UserData.instance().addDiam(BUY_DIAM_COUNT[feeIndex]);
			Debug.logToServer(
					String.format("diamond(%d,%d)", 5, UserData.instance().diamond_buy_index),
					2);
			break;
		case RaldadorPay.FEE_DIAM_400://2
			UserData.instance().addDiam(BUY_DIAM_COUNT[feeIndex]);
			Debug.logToServer(String.format("diamond(%d,%d)", 15,
					UserData.instance().diamond_buy_index), 2);
			break;
		case RaldadorPay.FEE_DIAM_1000://3
			UserData.instance().addDiam(BUY_DIAM_COUNT[feeIndex]);
			Debug.logToServer(String.format("diamond(%d,%d)", 30,
					UserData.instance().diamond_buy_index), 2);
			break;
		// This index resets a button state and logs, and adds no diamonds here.
		case RaldadorPay.FEE_DIAM_600://0
			UserData.instance().setButtonNvShen(-1);
			Debug.logToServer(String.format("diamond(%d,%d)", 20,
					UserData.instance().diamond_buy_index), 2);
			break;
		case RaldadorPay.FEE_POWER_5://4
			UserData.instance().setPower(-1);
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);
			break;
		case RaldadorPay.FEE_VIP7://5
			UserData.instance().setButton1(-1);
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);
			break;
		case RaldadorPay.FEE_VIP30://6
			UserData.instance().setButton2(-1);
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);
			break;
		case RaldadorPay.FEE_ROLE_UNLOCK://11
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);
			break;
		case RaldadorPay.FEE_ROLE_CARD://12
			UserData.instance().addFeeCodeCount(feeIndex, 1);
			Debug.logToServer(
					String.format("buy(%d,%d)", feeIndex, UserData.instance().getFeeCodeCount(feeIndex)), 5);
			break;
		}
		
		// Posted rather than called so the caller's callback runs on the handler's thread,
		// whatever thread the SDK reported on.
		Message msg = new Message();
		msg.what = SUCCESS;
		msg.arg1 = feeIndex;
		handler.sendMessage(msg);
	}

	/**
	 * 付费失败回调接口
	 */
	@Override
	public void onFaild(int feeIndex) {
		Message msg = new Message();
		msg.what = FAILD;
		msg.arg1 = feeIndex;
		handler.sendMessage(msg);
	}

	/**
	 * 检查破解App
	 */
	public String checkCrackApp() {
		// Needs context, so setActivity must have run with a non-null activity.
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		// 顺便检查是否安装了微信
		if (!ConfigUtils.TAR2_HASWEIXIN) {
			for (PackageInfo pi : pinfo) {
				String name = pi.packageName;
				if ("com.tencent.mm".contains(name.toLowerCase())) {
					ConfigUtils.TAR2_HASWEIXIN = true;
					break;
				}
			}
		}

		String ret = null;
		// Returns the display label of the first installed app whose lowercased package name is in
		// app_filter, or null when none matches.
		for (PackageInfo pi : pinfo) {
			String name = pi.packageName;
			Debug.loge("TAR_CHECK", name);
			if (app_filter.contains(name.toLowerCase())) {
				CharSequence cs = pi.applicationInfo.loadLabel(pm);
				ret = cs.toString();
				Debug.loge("TAR_CHECK", "找到" + ret);
				break;
			}
		}
		return ret;
	}

	/**
	 * 过滤App列表
	 */
	public static final HashSet<String> app_filter;
	static {
		app_filter = new HashSet<String>();
		app_filter.add("com.muzhiwan.gamehelper.memorymanager");
		app_filter.add("com.huluxia.gametools");
		app_filter.add("com.xiongmaoxia.gameassistant");
		app_filter.add("com.saitesoft.gamecheater");
		app_filter.add("cn.mc.sq");
		app_filter.add("com.paojiao.youxia");
		app_filter.add("org.sbtools.gamehack");
		app_filter.add("org.sbtools.gamespeed");
		app_filter.add("mobi.rimppi.ighjkq.ku");
		app_filter.add("com.kgfhjfdkfjfjj.model");
		app_filter.add("com.xxassistant");
	}

	public void show_toast(String msg) {
		// Posts GETED so the toast is shown on the handler's thread, which lets other threads call
		// this.
		handler.sendMessage(handler.obtainMessage(GETED, msg));
	}

	public void unclockRandomStar(int num) {
		// 随机解锁若干个未解锁的非NPC角色
		List<Role> list = new ArrayList<Role>();
		for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
			Role role = RoleManager.instance().getRole(i);
			if (!role.isNPC() && !role.isUnlocked()) {
				list.add(role);
			}
		}
		// Nothing happens when num is 0 or less or there are no candidates; otherwise min(num,
		// candidates) random roles unlock, e.g. num 3 with 2 locked roles unlocks both.
		if (list.size() > 0 && num > 0) {
			Collections.shuffle(list);
			for (int i = 0; i < num && i < list.size(); i++) {
				list.get(i).unlock();
			}
		}
	}

	class ShareMessage {
		public ShareMessage(String t,String i) {
			text = t;
			image = i;
		}
		public String text;
		public String image;
	}
	
	/**
	 * Only logs the requested share type.
	 */
	public void share(int which, String text, String image) {
		Debug.logd("TAR_SHARE", "分享调用，类型 "+which);
	}

	public int getVersionCode() {
		// Cached once positive; if the lookup fails, -1 stays and the next call tries again.
		if (this.version > 0) {
			return this.version;
		}
		try {
			this.version =
					context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return this.version;
	}

}
