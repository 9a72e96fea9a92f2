package com.raldador.jpct.action3d;

/**
 * Starts fast and slows down: progress t becomes t^(1/rate).
 */
public class ActionEaseOut extends ActionEase {

	private ActionEaseOut(ActionBase inner, float rate) {
		super(inner, rate);
	}

	public static ActionEaseOut create_2(ActionBase inner, float rate) {
		return new ActionEaseOut(inner, rate);
	}

	@Override
	float ease(float t) {
		return (float) Math.pow(t, 1 / rate);
	}
}
