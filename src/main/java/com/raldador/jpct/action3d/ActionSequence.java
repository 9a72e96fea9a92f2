package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

/**
 * Runs its actions one after another. Its duration is the sum of theirs.
 */
public class ActionSequence extends ActionBase {
	private ActionBase[] actions;
	private int index;

	public static ActionSequence create(ActionBase... actions) {
		ActionSequence seq = new ActionSequence();
		seq.actions = actions;
		return seq;
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		index = 0;
		if (actions.length > 0) {
			actions[0].start(target);
		}
	}

	@Override
	float advance(float dt) {
		// Time left over by a finished action goes on to the next one in the same update.
		while (index < actions.length) {
			float left = actions[index].advance(dt);
			if (left < 0) {
				return -1;
			}
			dt = left;
			index++;
			if (index < actions.length) {
				actions[index].start(target);
			}
		}
		return dt;
	}
}
