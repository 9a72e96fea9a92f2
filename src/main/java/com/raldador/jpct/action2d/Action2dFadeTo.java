package com.raldador.jpct.action2d;

/**
 * Fades the component's alpha (0..1) from one value to another.
 */
public class Action2dFadeTo extends Action2dBase {
	private float from, to;

	public static Action2dFadeTo create(float from, float to, float duration) {
		Action2dFadeTo a = new Action2dFadeTo();
		a.from = from;
		a.to = to;
		a.duration = duration;
		return a;
	}

	@Override
	void apply(Action2dSequence seq, float t) {
		seq.alpha = lerp(from, to, t);
		seq.alphaSet = true;
	}
}
