/*
 * Drives one angle and one 3D position from start to end values over time. rotate and move each
 * reset their own clock to 0 and put the output at the start value; update then adds dt to each
 * running clock, turns it into a 0..1 fraction, eases it and interpolates. A clock of -1 marks a
 * finished or never-started tween.
 */
package com.raldador.race.effects;

import com.threed.jpct.SimpleVector;

/**
 * Two independent tweens, an angle and a position, advanced by update(dt). ease 1 slows down
 * towards the end, ease 0 is linear; wrap 512 loops, any other wrap plays once.
 */
public class Animator3D {
	private static final int WRAP_LOOP = 512;

	private float rotFrom, rotTo, rotDuration, rotTime = -1;
	private int rotEase, rotWrap;
	private float rotation;

	private SimpleVector moveFrom, moveTo;
	private float moveDuration, moveTime = -1;
	private int moveEase, moveWrap;
	private SimpleVector pos = new SimpleVector();

	public Animator3D() {
	}

	public void rotate(float from, float to, float duration, int ease, int wrap) {
		rotFrom = from;
		rotTo = to;
		rotDuration = duration;
		rotEase = ease;
		rotWrap = wrap;
		rotTime = 0;
		rotation = from;
	}

	public void move(SimpleVector from, SimpleVector to, float duration, int ease, int wrap) {
		// Copied, so later changes to the caller's vectors do not shift the tween.
		moveFrom = new SimpleVector(from);
		moveTo = new SimpleVector(to);
		moveDuration = duration;
		moveEase = ease;
		moveWrap = wrap;
		moveTime = 0;
		pos.set(from);
	}

	/**
	 * Advances both tweens. Returns true while either still runs, false once both are done.
	 */
	public boolean update(float dt) {
		if (rotTime >= 0) {
			rotTime += dt;
			float t = progress(rotTime, rotDuration, rotWrap);
			// A looping tween never ends, so update keeps returning true; a one-shot tween lands
			// exactly on its end value.
			if (t >= 1f && rotWrap != WRAP_LOOP) {
				rotTime = -1;
				t = 1f;
			}
			t = ease(t, rotEase);
			rotation = rotFrom + (rotTo - rotFrom) * t;
		}
		if (moveTime >= 0) {
			moveTime += dt;
			float t = progress(moveTime, moveDuration, moveWrap);
			if (t >= 1f && moveWrap != WRAP_LOOP) {
				moveTime = -1;
				t = 1f;
			}
			t = ease(t, moveEase);
			pos.set(moveFrom.x + (moveTo.x - moveFrom.x) * t, moveFrom.y + (moveTo.y - moveFrom.y) * t,
					moveFrom.z + (moveTo.z - moveFrom.z) * t);
		}
		return rotTime >= 0 || moveTime >= 0;
	}

	public boolean isRotating() {
		return rotTime >= 0;
	}

	public float getRotation() {
		return rotation;
	}

	/**
	 * The same vector each time, overwritten by the next update.
	 */
	public SimpleVector getPos() {
		return pos;
	}

	private static float progress(float time, float duration, int wrap) {
		// Zero or negative duration jumps straight to the end and avoids a division by zero.
		if (duration <= 0) {
			return 1f;
		}
		if (wrap == WRAP_LOOP) {
			// Example: time 2.5 and duration 1 give 0.5.
			return (time % duration) / duration;
		}
		return Math.min(1f, time / duration);
	}

	private static float ease(float t, int ease) {
		if (ease == 1) {
			// Example: t 0.5 gives 0.75.
			return 1 - (1 - t) * (1 - t);
		}
		return t;
	}
}
