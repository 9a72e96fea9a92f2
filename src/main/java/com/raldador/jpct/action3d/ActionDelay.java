package com.raldador.jpct.action3d;

/**
 * Waits for its duration and changes nothing.
 */
public class ActionDelay extends ActionInterval {

	private ActionDelay(float duration) {
		super(duration);
	}

	public static ActionDelay create(float duration) {
		return new ActionDelay(duration);
	}

	@Override
	void apply(float t) {
	}
}
