package com.raldador.race.ai;

import android.util.Log;

/**
 * AI normal: the car drives at its normal speed.
 */
public class AIOperateNormal extends AIOperateBase {

	public void enable() {
		super.enable();
		Log.d("TAR_AI", "Normal Unit enabled");
	}

	public boolean update(float time) {
		if (enabled) {
			AIControlSpeed ai_control = (AIControlSpeed) parent;
			parent.parent.baseMaxSpeed = ai_control.normal_speed;
		}
		return true;
	}
}
