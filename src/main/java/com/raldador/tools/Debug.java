package com.raldador.tools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.content.Context;
import android.util.Log;

import com.raldador.race.service.Utils;

/**
 * Log helpers and the fire-and-forget event log sent to the game's server.
 */
public class Debug {

	private static final String TAG = "TAR";

	/** String resource holding the game server address; the event log lives under it. */
	private static final String GAME_URL_RES = "tar2_config_gameurl";
	private static final String EVENT_LOG_PATH = "log/event";

	/** Low-end device mode: fewer scene objects and no dim overlays. */
	public static boolean LOW_DEVICES = false;

	private static long lastTime = 0;

	public static void loge(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logd(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	/** Logs the milliseconds passed since the previous checkpoint. */
	public static void logTime(int checkpoint) {
		long now = System.currentTimeMillis();
		long used = lastTime == 0 ? 0 : now - lastTime;
		lastTime = now;
		Log.d(TAG, "time[" + checkpoint + "] " + used + "ms");
	}

	public static void checkObject(Object o) {
		if (o == null) {
			Log.d(TAG, "checkObject: null");
		} else {
			Log.d(TAG, "checkObject: " + o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o)));
		}
	}

	/**
	 * Sends one event line to the server's event log (GET &lt;game url&gt;log/event?type=..&amp;msg=..) on
	 * a background thread. Nothing waits for it and failures are ignored.
	 */
	public static void logToServer(final String event, final int category) {
		Log.d(TAG, "logToServer(" + category + "): " + event);
		final String base = getString(GAME_URL_RES);
		if (base == null || base.length() == 0) {
			return;
		}
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					String url = base + (base.endsWith("/") ? "" : "/") + EVENT_LOG_PATH
							+ "?type=" + category + "&msg=" + URLEncoder.encode(event, "UTF-8");
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					InputStream in = conn.getInputStream();
					byte[] buf = new byte[256];
					while (in.read(buf) > 0) {
					}
					in.close();
				} catch (Exception e) {
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}, "logToServer");
		t.setDaemon(true);
		t.start();
	}

	private static String getString(String name) {
		Context ctx = Utils.getAppContext();
		if (ctx == null) {
			return null;
		}
		int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
		return id > 0 ? ctx.getString(id) : null;
	}
}
