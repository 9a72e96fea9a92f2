package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

/**
 * A tween that drives one Object3D. An ActionExecutor starts it on its target and advances it by
 * the elapsed seconds on every update.
 */
public abstract class ActionBase {
	protected Object3D target;

	/**
	 * Starts (or restarts) the action on the target.
	 */
	void start(Object3D target) {
		this.target = target;
	}

	/**
	 * Advances by dt seconds. Returns the part of dt left over once the action has finished, or -1
	 * while it still runs.
	 */
	abstract float advance(float dt);
}
