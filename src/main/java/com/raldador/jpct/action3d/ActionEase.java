package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

/**
 * Plays an inner interval action with its progress warped. The duration is the inner action's.
 */
abstract class ActionEase extends ActionInterval {
	protected ActionInterval inner;
	protected float rate;

	ActionEase(ActionBase inner, float rate) {
		super(((ActionInterval) inner).duration);
		this.inner = (ActionInterval) inner;
		this.rate = rate;
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	void apply(float t) {
		inner.apply(ease(t));
	}

	abstract float ease(float t);
}
