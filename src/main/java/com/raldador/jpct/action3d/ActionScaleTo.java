/*
 * Blends the target's scale linearly from one value to another over the duration.
 */
package com.raldador.jpct.action3d;

/**
 * Sets the target's scale from one value to another.
 */
public class ActionScaleTo extends ActionInterval {
	private float from, to;

	private ActionScaleTo(float from, float to, float duration) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ActionScaleTo create_2(float from, float to, float duration) {
		return new ActionScaleTo(from, to, duration);
	}

	@Override
	void apply(float t) {
		// With from 1, to 2 and t 0.25, the scale is 1.25.
		target.setScale(lerp(from, to, t));
	}
}
