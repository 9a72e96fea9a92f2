package com.raldador.race.ai;

import android.util.Log;

/**
 * AI keep: the car's top speed matches the contrast car's, so the gap between them holds.
 */
public class AIOperateKeep extends AIOperateBase {

	public void enable() {
		super.enable();
		Log.d("TAR_AI", "Keep Unit enabled");
	}

	public boolean update(float time) {
		if (enabled) {
			parent.parent.baseMaxSpeed = parent.player.baseMaxSpeed;
		}
		return true;
	}
}
