/*
 * A zero-length 2D step that fires its callback once and passes all of its time on to the next
 * step.
 */
package com.raldador.jpct.action2d;

import android.os.Message;

/**
 * Takes no time: calls its callback once when it is reached.
 */
public class Action2dCallback extends Action2dBase {

	public interface Callback {
		void action(Message msg);
	}

	private Callback callback;
	private Message msg;
	private boolean fired;

	public static Action2dCallback create(Callback callback, Message msg) {
		Action2dCallback a = new Action2dCallback();
		a.callback = callback;
		a.msg = msg;
		return a;
	}

	@Override
	void start() {
		super.start();
		// Clearing the flag on start lets a looping sequence fire the callback again each round.
		fired = false;
	}

	@Override
	float advance(Action2dSequence seq, float dt) {
		if (!fired) {
			fired = true;
			if (callback != null) {
				callback.action(msg);
			}
		}
		// Returning all of dt lets the sequence start the next step in the same frame.
		return dt;
	}

	@Override
	void apply(Action2dSequence seq, float t) {
	}
}
