package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

/**
 * Runs one action at a time on an Object3D. A new action replaces the running one.
 */
public class ActionExecutor {
	private Object3D target;
	private ActionBase action;

	public ActionExecutor(Object3D target) {
		this.target = target;
	}

	public boolean isActive() {
		return action != null;
	}

	public void runAction(ActionBase action) {
		this.action = action;
		if (action != null) {
			action.start(target);
		}
	}

	public void stopAction() {
		action = null;
	}

	public void update(float dt) {
		ActionBase running = action;
		if (running == null) {
			return;
		}
		// A callback may start another action on this executor while the running one ends; the
		// new one is kept and first advanced on the next update.
		if (running.advance(dt) >= 0 && action == running) {
			action = null;
		}
	}
}
