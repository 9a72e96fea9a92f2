/*
 * Moves the target by a fixed offset in steps, adding only the change in progress each update, so
 * other translations made meanwhile are kept.
 */
package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Moves the target by an offset, spread over the duration.
 */
public class ActionMoveBy extends ActionInterval {
	private SimpleVector delta;
	private float done;

	private ActionMoveBy(SimpleVector delta, float duration) {
		super(duration);
		// The offset is copied, so later changes to the caller's vector do not affect the move.
		this.delta = new SimpleVector(delta);
	}

	public static ActionMoveBy create(SimpleVector delta, float duration) {
		return new ActionMoveBy(delta, duration);
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		done = 0;
	}

	@Override
	void apply(float t) {
		// Only the progress since the last apply is moved: t 0.3 then 0.7 translates by 0.4 of
		// delta.
		float step = t - done;
		done = t;
		target.translate(delta.x * step, delta.y * step, delta.z * step);
	}
}
