package com.raldador.race.ai;

/**
 * One AI driving operation (speed up, slow down, keep, normal). AIControlBase creates one per
 * state and calls update on it every frame while that state lasts.
 */
public abstract class AIOperateBase {

	protected AIControlBase parent;

	protected boolean enabled = false;

	public AIOperateBase() {
	}

	public void setParent(AIControlBase p) {
		parent = p;
		enable();
	}

	public void enable() {
		enabled = true;
	}

	public abstract boolean update(float time);
}
