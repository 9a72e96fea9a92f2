package com.raldador.jpct.action2d;

/**
 * Slides the component's position (layout units) from one point to another. ease 1 slows down
 * towards the end; ease 0 is linear.
 */
public class Action2dMoveTo extends Action2dBase {
	private float fromX, fromY, toX, toY;
	private int ease;

	static Action2dMoveTo create(float fromX, float fromY, float toX, float toY, float duration, int ease) {
		Action2dMoveTo a = new Action2dMoveTo();
		a.fromX = fromX;
		a.fromY = fromY;
		a.toX = toX;
		a.toY = toY;
		a.duration = duration;
		a.ease = ease;
		return a;
	}

	@Override
	void apply(Action2dSequence seq, float t) {
		if (ease == 1) {
			t = 1 - (1 - t) * (1 - t);
		}
		seq.x = lerp(fromX, toX, t);
		seq.y = lerp(fromY, toY, t);
		seq.moveSet = true;
	}
}
