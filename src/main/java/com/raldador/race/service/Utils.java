package com.raldador.race.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import android.app.Activity;
import android.content.Context;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.Rect;
import com.raldador.tools.ScreenManager;
import com.threed.jpct.SimpleVector;

/**
 * Static helpers: app context and activity, random numbers, interpolation, status bit fields.
 */
public class Utils {

	private static Context appContext = null;
	private static Activity activity = null;
	private static final Random random = new Random();

	public static void setAppContext(Context c) {
		appContext = c;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void attachActivity(RaceActivity a) {
		activity = a;
	}

	public static Activity getActivity() {
		return activity;
	}

	/** Physical screen width in pixels (landscape: the long side). */
	public static int getScreenWidth() {
		return (int) ScreenManager.sharedScreenManager().getOrgWidth();
	}

	/** Physical screen height in pixels (landscape: the short side). */
	public static int getScreenHeight() {
		return (int) ScreenManager.sharedScreenManager().getOrgHeight();
	}

	/** Uniform in [min, max): max is excluded. Returns min when the range is empty. */
	public static int randomInRange(int min, int max) {
		if (max <= min) {
			return min;
		}
		return (int) (min + (long) (random.nextDouble() * ((long) max - min)));
	}

	/** Uniform in [min, max). */
	public static float randomInRange(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	public static int clamp(int min, int max, int v) {
		return v < min ? min : (v > max ? max : v);
	}

	public static float clamp(float min, float max, float v) {
		return v < min ? min : (v > max ? max : v);
	}

	public static float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}

	public static SimpleVector lerp(SimpleVector a, SimpleVector b, float t) {
		return new SimpleVector(lerp(a.x, b.x, t), lerp(a.y, b.y, t), lerp(a.z, b.z, t));
	}

	/** lerp with t limited to [0, 1], so a large step never overshoots the target. */
	public static float lerpSafe(float cur, float target, float t) {
		return lerp(cur, target, clamp(0f, 1f, t));
	}

	public static float angleToRadian(float deg) {
		return (float) (deg * Math.PI / 180.0);
	}

	/** Wraps an angle into (-PI, PI]. */
	public static float normalRadian(float rad) {
		double r = rad % (2 * Math.PI);
		if (r > Math.PI) {
			r -= 2 * Math.PI;
		} else if (r <= -Math.PI) {
			r += 2 * Math.PI;
		}
		return (float) r;
	}

	public static boolean isPointInRect(int px, int py, int x, int y, int w, int h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/**
	 * Scales a rect by scale about an anchor: axis 0 keeps the left/top edge, 1 the right/bottom
	 * edge, anything else the centre. A negative scale gives a negative size (a mirrored blit) over
	 * the same area.
	 */
	public static Rect resizeRect(int x, int y, int w, int h, float scale, int axis) {
		int nw = Math.round(w * scale);
		int nh = Math.round(h * scale);
		int nx;
		int ny;
		if (axis == 0) {
			nx = x;
			ny = y;
		} else if (axis == 1) {
			nx = x + w - nw;
			ny = y + h - nh;
		} else {
			nx = x + (w - nw) / 2;
			ny = y + (h - nh) / 2;
		}
		return new Rect(nx, ny, nw, nh);
	}

	/** Opens an asset; null when it is missing. */
	public static InputStream rawIS(String name) {
		if (appContext == null || name == null) {
			return null;
		}
		try {
			return appContext.getAssets().open(name);
		} catch (IOException e) {
			return null;
		}
	}

	/** Name of frame index of a texture sequence: "fire.png", 3 gives "fire3.png". */
	public static String getSequenceFileName(String base, int index) {
		int dot = base.lastIndexOf('.');
		if (dot < 0) {
			return base + index;
		}
		return base.substring(0, dot) + index + base.substring(dot);
	}

	public static boolean isStatus(int st, int value, int mask) {
		return (st & mask) == value;
	}

	public static boolean hasStatus(int st, int flag, int mask) {
		return (st & mask & flag) != 0;
	}

	public static boolean isBeyondStatus(int st, int value, int mask) {
		return (st & mask) >= value;
	}

	public static int setStatus(int st, int value, int mask) {
		return (st & ~mask) | value;
	}

	public static int clearStatus(int st, int flag) {
		return st & ~flag;
	}
}
