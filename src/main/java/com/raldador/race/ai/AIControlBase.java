/*
 * Picks the operate unit that drives a car. setParent sets the car under control, and each update
 * stores the car it is compared against in player. getOperate turns a state flag into the
 * AIOperateBase held in operate, and operate units reach both cars back through this instance.
 * Subclasses replace the empty update, upAI, getSpeedFixed, getFlag and arenaAI hooks.
 */
package com.raldador.race.ai;

import android.util.SparseArray;

import com.raldador.race.componements.CarModelGame;

// AI basis control class
public abstract class AIControlBase {

	public int gamemode = -1;

	protected CarModelGame parent;

	/**
	 * Null until the first update call; operate units read it as the contrast car.
	 */
	protected CarModelGame player = null;

	// control Instance
	protected AIOperateBase operate = null;

	// AI Status
	protected static final int AI_STATE_BASE = 1 << 0;
	public static final int AI_STATE_IN_DRIFT_ZONE = 1 << 1;
	public static final int AI_STATE_IN_AI_ZONE = 1 << 2;

	public static final int AI_STATE_ZONE_FRONT = 1 << 3;

	public static final int AI_STATE_NEED_ACC = 1 << 0;

	public static final int AI_STATE_NEED_SLOW = 1 << 4;

	public static final int AI_STATE_NEED_KEEP = 1 << 5;

	public static final int AI_STATE_NEED_WAIT = 1 << 6;

	public static final int AI_STATE_NEED_NORMAL = 1 << 7;

	public static SparseArray<Class<? extends AIOperateBase>> generate = null;

	static {
		generate = new SparseArray<Class<? extends AIOperateBase>>();
		generate.put(AI_STATE_NEED_ACC, AIOperateSpeedUp.class);
		generate.put(AI_STATE_NEED_SLOW, AIOperateSlowDown.class);
		generate.put(AI_STATE_NEED_KEEP, AIOperateKeep.class);
		generate.put(AI_STATE_NEED_NORMAL, AIOperateNormal.class);
	}

	public void setParent(CarModelGame parent) {
		this.parent = parent;
	}

	// get control singleton
	public AIOperateBase getOperate(int state) {
		// A state with no entry, such as AI_STATE_NEED_WAIT, returns the current operate
		// unchanged. A new instance is made only when the mapped class differs from the held one,
		// and a failed newInstance leaves operate null.
		Class<? extends AIOperateBase> generate_class = generate.get(state);
		if (generate_class != null) {
			try {
				// check unit is instance or not
				if (operate == null || !(generate_class == operate.getClass())) {
					operate = generate_class.newInstance();
					operate.setParent(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
				operate = null;
			}

		}

		return operate;
	}

	public void update(float time, CarModelGame contrast) {
		player = contrast;
	}

	public void upAI(float time) {
	}


	public float getSpeedFixed() {
		return 0;
	};

	public int getFlag() {
		return 0;
	};


	public void arenaAI() {
	}


}
