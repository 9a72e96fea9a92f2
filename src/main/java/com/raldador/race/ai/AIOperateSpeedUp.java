/*
 * Each enabled update raises the car's baseMaxSpeed toward the contrast car's, capped by the
 * controller's max_speed, and snaps speed to that limit when trailing past distance 200.
 */
package com.raldador.race.ai;

import android.util.Log;

import com.raldador.race.componements.CarModelGame;

/**
 * AI acceleration
 * 
 * 
 */
public class AIOperateSpeedUp extends AIOperateBase {

	public void enable() {
		super.enable();
		Log.d("TAR_AI", "SpeedUp Unit enabled");
	}

	public boolean update(float time) {

		if (enabled) {
			CarModelGame contrast = parent.player;// 对比车
			CarModelGame me = parent.parent;// 自己车

			float last_max_speed = parent.parent.baseMaxSpeed;// 上一次最高速度

			float v = contrast.distance - me.distance;// 自己和对比玩家路程差值

			AIControlSpeed ai_control = (AIControlSpeed) parent;
			float diff_speed_ratio = 0.03f;// 距离比
			if (v > 10 && me.distance > 200) {

				diff_speed_ratio = 0.5f;
				me.speed = me.baseMaxSpeed;

			}
			// With ratio 0.03 and a gap of 4, the limit is the contrast base plus 0.9 plus 0.12.
			me.baseMaxSpeed = Math.min(ai_control.max_speed, diff_speed_ratio
					* 30f + (contrast.baseMaxSpeed + Math.abs(v) * diff_speed_ratio));

			if (v > 5 && me.distance > 200) {
				me.speed = me.baseMaxSpeed;
			}
		}

		return true;
	}
}
