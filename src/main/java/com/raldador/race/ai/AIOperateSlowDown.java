package com.raldador.race.ai;

import android.util.Log;

/**
 * AI slow down: the car's top speed drops to its minimum speed.
 */
public class AIOperateSlowDown extends AIOperateBase {

	public void enable() {
		super.enable();
		Log.d("TAR_AI", "SlowDown Unit enabled");
	}

	public boolean update(float time) {
		if (enabled) {
			AIControlSpeed ai_control = (AIControlSpeed) parent;
			parent.parent.baseMaxSpeed = ai_control.min_speed;
		}
		return true;
	}
}
