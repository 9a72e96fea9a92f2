package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

/**
 * Plays its actions in sequence and starts over, without end.
 */
public class ActionRepeadForever extends ActionBase {
	private ActionSequence sequence;

	public static ActionRepeadForever create(ActionBase... actions) {
		ActionRepeadForever repeat = new ActionRepeadForever();
		repeat.sequence = ActionSequence.create(actions);
		return repeat;
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		sequence.start(target);
	}

	@Override
	float advance(float dt) {
		for (;;) {
			float left = sequence.advance(dt);
			if (left < 0) {
				return -1;
			}
			sequence.start(target);
			// A round that took no time waits for the next update instead of spinning here.
			if (left >= dt) {
				return -1;
			}
			dt = left;
		}
	}
}
