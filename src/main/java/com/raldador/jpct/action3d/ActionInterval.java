package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

/**
 * An action with a fixed duration that maps its progress 0..1 onto the target.
 */
abstract class ActionInterval extends ActionBase {
	protected float duration;
	protected float elapsed;

	ActionInterval(float duration) {
		this.duration = duration;
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	float advance(float dt) {
		elapsed += dt;
		if (elapsed >= duration) {
			apply(1f);
			return elapsed - duration;
		}
		apply(elapsed / duration);
		return -1;
	}

	/**
	 * Sets the target to the state at progress t (0..1).
	 */
	abstract void apply(float t);

	static float lerp(float from, float to, float t) {
		return from + (to - from) * t;
	}
}
