package com.raldador.jpct.action2d;

/**
 * A tween step for a 2D HUD component. Steps write their values into the Action2dSequence that
 * runs them; the component reads them from there.
 */
public abstract class Action2dBase {
	protected float duration;
	protected float elapsed;

	void start() {
		elapsed = 0;
	}

	/**
	 * Advances by dt seconds and writes the current value into seq. Returns the part of dt left
	 * over once the step has finished, or -1 while it still runs.
	 */
	float advance(Action2dSequence seq, float dt) {
		elapsed += dt;
		if (elapsed >= duration) {
			apply(seq, 1f);
			return elapsed - duration;
		}
		apply(seq, elapsed / duration);
		return -1;
	}

	abstract void apply(Action2dSequence seq, float t);

	static float lerp(float from, float to, float t) {
		return from + (to - from) * t;
	}
}
