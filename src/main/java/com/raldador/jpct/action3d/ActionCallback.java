/*
 * A zero-length 3D action that calls its callback once when reached and gives all of its time to
 * whatever follows.
 */
package com.raldador.jpct.action3d;

import android.os.Message;

import com.threed.jpct.Object3D;

/**
 * Takes no time: calls its callback once when it is reached.
 */
public class ActionCallback extends ActionBase {

	public interface Callback {
		void action(Message msg);
	}

	private Callback callback;
	private Message msg;
	private boolean fired;

	public static ActionCallback create(Callback callback, Message msg) {
		ActionCallback action = new ActionCallback();
		action.callback = callback;
		action.msg = msg;
		return action;
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		// Reset so that a restart, for example by a repeat, fires the callback again.
		fired = false;
	}

	@Override
	float advance(float dt) {
		if (!fired) {
			fired = true;
			if (callback != null) {
				callback.action(msg);
			}
		}
		// The whole of dt is left over, so a sequence advances the next action in the same update.
		return dt;
	}
}
