/*
 * Holds the control and view modes in one lazily created instance. It loads them from a private
 * preferences store when an app context exists and writes each change back as soon as it is set.
 */
package com.raldador.race.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldador.race.service.Utils;

/**
 * Player settings kept in SharedPreferences.
 * Control mode: 1 touch buttons (default), 2 tilt. View mode: 0 chase camera (default), 1 in-car.
 */
public class GameSettings {

	private static final String PREFS = "game_settings";
	private static final String KEY_CONTROL_MODE = "control_mode";
	private static final String KEY_VIEW_MODE = "view_mode";

	private static GameSettings instance = null;

	private SharedPreferences prefs;
	private int controlMode = 1;
	private int viewMode = 0;

	public static synchronized GameSettings instance() {
		if (instance == null) {
			instance = new GameSettings();
		}
		return instance;
	}

	private GameSettings() {
		Context ctx = Utils.getAppContext();
		// Without a context, prefs stays null, so the defaults 1 and 0 hold and the setters only
		// change the in-memory values.
		if (ctx != null) {
			prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			controlMode = prefs.getInt(KEY_CONTROL_MODE, 1);
			viewMode = prefs.getInt(KEY_VIEW_MODE, 0);
		}
	}

	public int getControlMode() {
		return controlMode;
	}

	public void setControlMode(int mode) {
		controlMode = mode;
		if (prefs != null) {
			// apply writes in the background, so the getters return the new value at once, before
			// the store is updated.
			prefs.edit().putInt(KEY_CONTROL_MODE, mode).apply();
		}
	}

	public int getViewMode() {
		return viewMode;
	}

	public void setViewMode(int mode) {
		viewMode = mode;
		if (prefs != null) {
			prefs.edit().putInt(KEY_VIEW_MODE, mode).apply();
		}
	}
}
