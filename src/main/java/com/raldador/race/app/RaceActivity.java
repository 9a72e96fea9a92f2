/*
 * Hosts the whole game in one Android activity: onCreate scans installed packages and, if a listed
 * cheat tool is present, only shows a blocking dialog that ends the process; otherwise it builds a
 * 3D surface with a 2D UI surface layered above it and initialises the data, sound, sensor and
 * payment singletons. It also starts a background thread that warms the model and texture caches.
 * The current GameStateView receives the lifecycle, key, sensor and UI callbacks, and
 * changeGameState swaps it on the UI thread. The first view is installed when the UI layer reports
 * itself initialised.
 */
package com.raldador.race.app;

import a5game.common.XTextureCache;
import a5game.common.XTool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.raldador.jpct.JPCTSurfaceView;
import com.raldador.race.data.CarInfo;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.G;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.UI;
import com.raldador.race.data.UserData;
import com.raldador.race.item.ItemManager;
import com.raldador.race.pay.BaiduCompetition;
import com.raldador.race.pay.CombatGame;
import com.raldador.race.pay.RaldadorPay;
import com.raldador.race.pay.LibFortuneWheelSdk;
import com.raldador.race.pay.LibGiftCodeSdk;
import com.raldador.race.service.CarModelCache;
import com.raldador.race.service.RoleModelCache;
import com.raldador.race.service.SoundManager;
import com.raldador.race.service.Utils;
import com.raldador.race.ui.core.RaceView2D;
import com.raldador.race.ui.core.XUIEventListener;
import com.raldador.race.view.GameStateView;
import com.raldador.race.view.LoadingView;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Logger;
import com.wonxing.playrec.PlayRec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RaceActivity extends Activity implements XUIEventListener, SensorEventListener {
	// 作弊工具包名
	public static final HashSet<String> app_filter = new HashSet<String>();
	static {
		// Entries are lower-case because checkCrackApp lower-cases each installed package name
		// before the exact-match lookup.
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

	/**
	 * Set in onCreate before the cheat check and cleared in onDestroy, so getInstance returns null
	 * outside that window.
	 */
	private static RaceActivity instance = null;

	public static RaceActivity getInstance() {
		return instance;
	}

	protected GameStateView current_view = null;

	/*
	 * FrameLayout容器
	 */
	private FrameLayout main;
	/*
	 * jpct引擎的surface层
	 */
	JPCTSurfaceView glView;
	/*
	 * 2D平面平面
	 */
	RaceView2D uiView;
	/*
	 * 传感器
	 */
	Sensor mAccelerometer;

	/*
	 * 改变游戏状态
	 */
	GameStateView state_cache = null;

	/**
	 * The new view is handed to the UI-thread runnable through state_cache; the old view is
	 * cleaned up before the new one is initialised, so at most one view holds the shared surfaces
	 * at a time.
	 */
	public void changeGameState(GameStateView s) {
		state_cache = s;
		// Both z-order flags are reset on every transition, so a view that raised the 3D surface
		// does not leave it raised for the next view.
		glView.setZOrderMediaOverlay(false);
		glView.setZOrderOnTop(false);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (current_view != null) {
					current_view.cleanUp();
					current_view = null;
				}
				// Clearing the controller stack and purging the 2D texture cache before the next
				// view's initWithParam keeps the old view's UI and textures from carrying over
				// into the new state.
				uiView.getController().cleanUpStack();
				XTextureCache.getInstance().purgeTextureCache();
				System.gc();
				System.runFinalization();
				
				current_view = state_cache;
				if (current_view != null) {
					// state_cache is cleared only after a non-null view is installed; a null
					// request leaves no current view.
					current_view.initWithParam(RaceActivity.this, main, uiView, glView);
					state_cache = null;
				}
			}
		});
	}

	/**
	 * Returns the label of the first installed package found in app_filter, or null if none is
	 * found. A first pass over the same list sets ConfigUtils.TAR2_HASWEIXIN as a side effect.
	 */
	public String checkCrackApp() {
		List<PackageInfo> packages = this.getPackageManager()
				.getInstalledPackages(0);
		for (PackageInfo pInfo : packages) {
			// The flag is only ever raised here, never cleared, and the loop stops at the first
			// match.
			if (!ConfigUtils.TAR2_HASWEIXIN
					&& "com.tencent.mm".contains(pInfo.packageName
							.toLowerCase())) {
				ConfigUtils.TAR2_HASWEIXIN = true;
				break;
			}
		}
		// Each package name is logged before the lookup, so the log lists everything scanned up to
		// the match.
		for (PackageInfo pInfo : packages) {
			Debug.loge("TAR_CHECK", pInfo.packageName);
			if (app_filter.contains(pInfo.packageName.toLowerCase())) {
				String name = pInfo.applicationInfo.loadLabel(
						getPackageManager()).toString();
				Debug.loge("TAR_CHECK", "找到" + name);
				return name;
			}
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Result codes are forwarded after the superclass call so the payment singleton sees every
    	// activity result.
    	RaldadorPay.getInstance().onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * The delay is in seconds and is rounded to milliseconds, e.g. 0.25 gives 250 ms and 1.5 gives
	 * 1500 ms; a delay of zero or less posts the message at once. uiHandler exists only after
	 * onCreate's normal path has finished.
	 */
	public void handleEventRequest(int id, Object data, float delay) {
		Message m = uiHandler.obtainMessage();
		m.what = id;
		m.obj = data;
		if (delay > 0) {
			uiHandler.sendMessageDelayed(m, Math.round((delay * 1000)));
		} else {
			uiHandler.sendMessage(m);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		if (current_view != null) {
			current_view.onAccuracyChanged(sensor, accuracy);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.setLogLevel(-1);
		// 创建
		RaceActivity.instance = this;
		//载入场平面配置
		ConfigUtils.init();
		ConfigUtils.synInit();
		// On a match only the dialog is created; every later field (glView, uiView, uiHandler,
		// dialog, mSensorManager) stays null, and the lifecycle methods below null-check only some
		// of them.
		String name = checkCrackApp();
		if (name != null) {
			new AlertDialog.Builder(this)
					.setTitle("警告")
					.setMessage("发现作弊应用：" + name + "\n请卸载该应用后再继续游戏。")
					.setCancelable(false)
					.setPositiveButton("关闭",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface,
										int which) {
									// Killing the process and then exiting ensures nothing else in
									// the app keeps running after the warning is dismissed.
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									System.exit(0);
								}
							}).show();
		} else {
			RaldadorPay.getInstance().setActivity(this);
			//载入平面配置
			DisplayMetrics dm = new DisplayMetrics(); 
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The long and short sides are taken regardless of how the device is held, so
			// ScreenManager gets the same values in portrait and landscape.
			float max = Math.max(dm.widthPixels, dm.heightPixels);
			float min = Math.min(dm.widthPixels, dm.heightPixels);
			ScreenManager.sharedScreenManager().init(max,min);
			// Scaling is fixed to a logical height of 480, leaving the width to follow the
			// device's aspect ratio.
			ScreenManager.sharedScreenManager().lockHeight(480.0f);
			Log.d("TAR", ScreenManager.sharedScreenManager().toString());
			//创建容器
			main = new FrameLayout(this);
			main.layout(0, 0, G.DEFAULT_SCREEN_WIDTH, G.DEFAULT_SCREEN_HEIGHT);
			
			XTool.init(this, main);
	
	        // 默认绘制
	        glView = new JPCTSurfaceView(this);
			glView.setZOrderMediaOverlay(false);
			glView.setZOrderOnTop(false);
			main.addView(glView);
			// 2D Android
			uiView = new RaceView2D(this, 0, this, 0);
			// The 2D surface is added after the 3D one and is forced on top, so UI is always drawn
			// over the scene.
			uiView.setZOrderOnTop(true);
			uiView.setZOrderMediaOverlay(true);
	
			//添加平面
			main.addView(uiView);
			
			setContentView(main);
			
			Utils.setAppContext(getApplicationContext());
			Utils.attachActivity(this);
			
			UI.set(G.DEFAULT_SCREEN_WIDTH, G.DEFAULT_SCREEN_HEIGHT);
	
			// 初始化数据
			UserData.instance().init(this);
			UserData.instance().load();
			//模块初始化
			LibFortuneWheelSdk.getInstance().setActivity(this);
			
			// 初始化区域/角色
			RoleData.instance().init(this);
			// 初始化系统配置
			GameSettings.instance();
			// 初始化游戏配置
			GameConfig.instance();
			// 初始化音效
			SoundManager.instance().init(this);
			// 保持屏幕常亮
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
			// 传感器
			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// sensorRate is 1, which is SensorManager.SENSOR_DELAY_GAME; setSensorEnable
			// re-registers with the same rate.
			mSensorManager.registerListener(this, mAccelerometer, sensorRate);
			
			Debug.loge("activiet_music", "" + UserData.instance().isMusicEnable());
			//Gift礼包
			LibGiftCodeSdk.getInstance().setActivity(this);
			// 初始化
			RoleManager.instance().init();
			ItemManager.instance().init();
			MessageManager.instance().init();
	
			// 统计
			if (UserData.instance().isFirstLaunch()) {
				Debug.logToServer("start", 0);
				UserData.instance().setFirstLaunch();
			}
			
			CombatGame.getInstance().init(this);
	
			//加载模型
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					ArrayList<CarInfo> carInfoArray = GameConfig.instance().carTypes;
					for (int i = 0; i < carInfoArray.size(); i++) {
						CarModelCache.instance().getCarModel(i);
					}
					CarModelCache.instance().getCarport();
					for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
						RoleModelCache.instance().getRoleModel(i);
					}
					//预加载常用的特效
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_01_1);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_01_2);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_02);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_03_1);
	
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DUANG_TEXT);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DIAN_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HUANG_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_LAN_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XING_TEX);
	
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_BOMB);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_CLASH_FENSE);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_PICK_GOLD_A);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_PICK_GOLD_B);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_PICK_ITEM_A);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_PICK_ITEM_B);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_SHIELD_3D_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HDMZ_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HDB_TEX);
	
					TextureCache3D.addTexture(ResDefine.GameModel.PARTICLE_NORMALSMOKE);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TRAIL_SPEED_1);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TRAIL_SPEED_2);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TRAIL_SPEED_3);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TRAIL_SPEED_4);
					
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FHLS_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XUANYUN_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_LJF_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DCMC_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DMMZ_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DMSF_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_MOCA_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_MGMZ_TEX);
					
					TextureCache3D.addTexture(ResDefine.GameModel.FONT3D_FINISH_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.RANK_NUM_TEX);
	
					TextureCache3D.addTexture(ResDefine.GameModel.FIRE_LIGHT);
					
					TextureCache3D.addTexture(ResDefine.GameModel.ITEM_JAVELIN_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.ITEM_SHIHUO_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.ITEM_BULLET_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.ITEM_LIGHTNING_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_WUYUN_TEX);
					
					TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_ACC);
					TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_CUBE);
					TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_GOLD);
					
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_QH_0_TEX);
					
					TextureCache3D.addTexture(ResDefine.GameModel.MD2_GUN_0_TEX);
					
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XJP_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DUMOGU_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_JINMOGU_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FTZD_TEX);
					TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FATIAO_TEX);
				}
			});
			t.setPriority(Thread.NORM_PRIORITY);
			t.start();
			// The dialog is built once here and reused by showUploadLoading.
			dialog = new ProgressDialog(this);
			SoundManager.instance().setMusicEnable(RaldadorPay.getInstance().isMusicEnable());
			//启动handler
			uiHandler = new UIHandler();
			// 振动器
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// The PlayRec setup here is repeated in onRestart, because onStop calls PlayRec.exit.
			if(ConfigUtils.isCMTV){
				PlayRec.init(this, "YOUR_PLAYREC_APP_KEY", null);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The view is told first, before instance is cleared and before the superclass and payment
		// teardown run.
		if (current_view != null)
			current_view.onDestroy();
		instance = null;
		super.onDestroy();
		RaldadorPay.getInstance().onDestroy(this);
		Debug.loge("RaceActivity", "onDestroy");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = false;
		if (current_view != null)
			f = current_view.onKeyDown(keyCode, event);
		// Back is always reported as handled, even if the view returned false, so the system never
		// finishes the activity on Back; any exit has to come from the view.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//关闭右键
			f = true;
		}
		return f;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onPause() {
		if (current_view != null)
			current_view.onPause();
		if (uiView != null) {
			// The pause is done under uiView.locker, so it cannot interleave with other code that
			// takes the same lock.
			synchronized (uiView.locker) {
				if (uiView.getController() != null)
					uiView.getController().pause();
			}
		}
		if (glView != null) {
			// The 3D surface is paused before super.onPause, after the view and the 2D controller.
			glView.onPause();
		}
		super.onPause();
		SoundManager.instance().onPause();
		RaldadorPay.getInstance().onPause();
		Debug.loge("RaceActivity", "onPause");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if(ConfigUtils.isCMTV){
			PlayRec.init(this, "YOUR_PLAYREC_APP_KEY", null);
		}
	}
	
	@Override
	protected void onResume() {
		// Resume runs in the reverse layer order of onPause: view, sound and 2D controller first,
		// then super, then the 3D surface.
		if (current_view != null)
			current_view.onResume();
		SoundManager.instance().onResume();
		if (uiView != null) {
			if (uiView.getController() != null)
				uiView.getController().resume();
		}
		super.onResume();
		if (glView != null) {
			Debug.loge("modelhome", "onResume");
			glView.onResume();
		}
		RaldadorPay.getInstance().onResume();
		Debug.loge("RaceActivity", "onResume");
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (current_view != null)
			current_view.onSensorChanged(event);
	}
	
	@Override
	protected void onStart() {
		if (current_view != null)
			current_view.onStart();
		super.onStart();
		RaldadorPay.getInstance().onStart();
		Debug.loge("RaceActivity", "onStart");
	}
	
	@Override
	protected void onStop() {
		if (current_view != null)
			current_view.onStop();
		super.onStop();
		RaldadorPay.getInstance().onStop();
		Debug.loge("RaceActivity", "onStop");
		// Only on the isCMTV path does PlayRec get shut down, matching the init in onCreate and
		// onRestart.
		if(ConfigUtils.isCMTV){
			PlayRec.exit();
		}
	}
	
	@Override
	public void onXUIButtonEvent(int button_id) {
		if (current_view != null)
			current_view.onXUIButtonEvent(button_id);
	}

	@Override
	public void onXUIInitialized() {
		Debug.loge("RACE_INIT", "onXUIInitialize " + current_view);
		// The first initialisation callback arrives with no view installed, which is what starts
		// the game on LoadingView; later callbacks go to the current view.
		if (current_view != null)
			current_view.onXUIInitialized();
		else
			changeGameState(new LoadingView());
	}

	@Override
	public void onXUISubStateChanged(int state) {
		if (current_view != null)
			current_view.onXUISubStateChanged(state);
	}
	
	private int sensorRate = 1;
	public void setSensorEnable(boolean v){
		if(v){
			// Unregistering removes this listener from every sensor, so re-enabling must register
			// the accelerometer again.
			mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),1);
		}else{
			mSensorManager.unregisterListener(this);
		}
	}

	private Vibrator vibrator;
	@SuppressLint("NewApi")
	public synchronized void shake(float value) {
		if (vibrator != null && vibrator.hasVibrator())
			vibrator.vibrate(new long[] { 50, 50 }, -1);
		else
			Debug.loge("RACE_VIBRATOR", "没有振动器");
	}

	private class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only message id 15 is acted on; any other id sent through handleEventRequest is
			// ignored.
			switch (msg.what) {
			case 15:
				BaiduCompetition.getInstance().upload(null);
				break;
			}
		}
	}
	private UIHandler uiHandler;
	private MediaPlayer mediaPlayer = null;
	private SurfaceHolder surfaceHolder = null;
	private VideoView videoView = null;
	
	private ProgressDialog dialog = null;
	public void showUploadLoading(boolean show){
		// Showing relies on dialog having been built in onCreate's normal path; hiding checks for
		// null first.
		if (show) {
			dialog.setMessage("正在上传成绩，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		} else {
			if (dialog != null)
				dialog.dismiss();
		}
	}
	private SensorManager mSensorManager;
}
