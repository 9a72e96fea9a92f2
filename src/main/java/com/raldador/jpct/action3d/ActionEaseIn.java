package com.raldador.jpct.action3d;

/**
 * Starts slow and speeds up: progress t becomes t^rate.
 */
public class ActionEaseIn extends ActionEase {

	private ActionEaseIn(ActionBase inner, float rate) {
		super(inner, rate);
	}

	public static ActionEaseIn create(ActionBase inner, float rate) {
		return new ActionEaseIn(inner, rate);
	}

	@Override
	float ease(float t) {
		return (float) Math.pow(t, rate);
	}
}
