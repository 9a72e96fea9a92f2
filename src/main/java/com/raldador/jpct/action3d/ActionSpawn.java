/*
 * Runs all child actions on one target in parallel, advancing each one not yet finished, and
 * finishes when none is still running.
 */
package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

/**
 * Runs its actions side by side. Its duration is the longest of theirs.
 */
public class ActionSpawn extends ActionBase {
	private ActionBase[] actions;
	/**
	 * One flag per action, so finished actions are not advanced again on later updates.
	 */
	private boolean[] done;

	public static ActionSpawn create_2(ActionBase... actions) {
		ActionSpawn spawn = new ActionSpawn();
		spawn.actions = actions;
		spawn.done = new boolean[actions.length];
		return spawn;
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		for (int i = 0; i < actions.length; i++) {
			done[i] = false;
			actions[i].start(target);
		}
	}

	@Override
	float advance(float dt) {
		boolean running = false;
		float left = dt;
		for (int i = 0; i < actions.length; i++) {
			if (!done[i]) {
				float l = actions[i].advance(dt);
				if (l < 0) {
					running = true;
				} else {
					done[i] = true;
					// The smallest leftover belongs to the latest finisher: with dt 0.1 and
					// leftovers 0.05 and 0.08, 0.05 is returned.
					left = Math.min(left, l);
				}
			}
		}
		// If every action finished in an earlier call, left stays dt.
		return running ? -1 : left;
	}
}
