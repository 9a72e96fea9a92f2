package com.raldador.jpct.action2d;

import java.util.ArrayList;

import com.threed.jpct.SimpleVector;

/**
 * Runs 2D steps one after another and holds the values they produce. The component that runs it
 * calls update(dt) each frame and then reads alpha (0..1), scale and position for whatever the
 * steps have set so far.
 */
public class Action2dSequence extends Action2dBase {
	private static final int WRAP_LOOP = 512;

	private ArrayList<Action2dBase> actions = new ArrayList<Action2dBase>();
	private int index = 0;
	private boolean loop = false;
	private boolean done = false;

	float alpha = 1f, scale = 1f, x, y;
	boolean alphaSet, scaleSet, moveSet;

	public static Action2dSequence create(Action2dBase... actions) {
		Action2dSequence seq = new Action2dSequence();
		for (Action2dBase a : actions) {
			seq.actions.add(a);
		}
		if (actions.length > 0) {
			actions[0].start();
		}
		return seq;
	}

	/**
	 * Appends a slide from one position to another. ease 1 slows down towards the end; wrap 512
	 * repeats the sequence, other values play it once.
	 */
	public void move(SimpleVector from, SimpleVector to, float duration, int ease, int wrap) {
		Action2dMoveTo step = Action2dMoveTo.create(from.x, from.y, to.x, to.y, duration, ease);
		if (index == actions.size()) {
			step.start();
			done = false;
		}
		actions.add(step);
		loop = wrap == WRAP_LOOP;
	}

	/**
	 * Advances by dt seconds. Returns true while the sequence was running this frame.
	 */
	public boolean update(float dt) {
		if (done) {
			return false;
		}
		advance(this, dt);
		return true;
	}

	public boolean isDone() {
		return done;
	}

	public boolean isAlphaSet() {
		return alphaSet;
	}

	public float getAlpha() {
		return alpha;
	}

	public boolean isScaleSet() {
		return scaleSet;
	}

	public float getScale() {
		return scale;
	}

	public boolean isMoveSet() {
		return moveSet;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	@Override
	float advance(Action2dSequence seq, float dt) {
		for (;;) {
			float before = dt;
			while (index < actions.size()) {
				float left = actions.get(index).advance(seq, dt);
				if (left < 0) {
					return -1;
				}
				dt = left;
				index++;
				if (index < actions.size()) {
					actions.get(index).start();
				}
			}
			if (!loop || actions.isEmpty()) {
				done = true;
				return dt;
			}
			index = 0;
			actions.get(0).start();
			if (dt <= 0 || dt >= before) {
				return -1;
			}
		}
	}

	@Override
	void apply(Action2dSequence seq, float t) {
	}
}
