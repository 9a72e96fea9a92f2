/*
 * A 2D step that blends the sequence's scale linearly from one factor to another.
 */
package com.raldador.jpct.action2d;

/**
 * Scales the component from one factor to another.
 */
public class Action2dScaleTo extends Action2dBase {
	private float from, to;

	public static Action2dScaleTo create_2(float from, float to, float duration) {
		Action2dScaleTo a = new Action2dScaleTo();
		a.from = from;
		a.to = to;
		a.duration = duration;
		return a;
	}

	@Override
	void apply(Action2dSequence seq, float t) {
		// At t 0.5 with from 1 and to 3, scale becomes 2.
		seq.scale = lerp(from, to, t);
		seq.scaleSet = true;
	}
}
