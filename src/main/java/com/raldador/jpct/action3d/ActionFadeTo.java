/*
 * Blends the target's transparency linearly between two alpha values.
 */
package com.raldador.jpct.action3d;

/**
 * Fades the target: alpha 0..1 maps to transparency 0..255.
 */
public class ActionFadeTo extends ActionInterval {
	private float from, to;

	private ActionFadeTo(float from, float to, float duration) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ActionFadeTo create(float from, float to, float duration) {
		return new ActionFadeTo(from, to, duration);
	}

	@Override
	void apply(float t) {
		// The cast truncates: alpha 0.5 gives 127.5, set as 127.
		target.setTransparency((int) (lerp(from, to, t) * 255));
	}
}
