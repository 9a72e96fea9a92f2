package com.raldador.jpct.action3d;

import com.threed.jpct.SimpleVector;

/**
 * Sets the target's rotation to Euler angles (radians) that run from one triple to another.
 */
public class ActionRotateTo extends ActionInterval {
	private SimpleVector from, to;

	private ActionRotateTo(SimpleVector from, SimpleVector to, float duration) {
		super(duration);
		this.from = new SimpleVector(from);
		this.to = new SimpleVector(to);
	}

	public static ActionRotateTo create_2(SimpleVector from, SimpleVector to, float duration) {
		return new ActionRotateTo(from, to, duration);
	}

	@Override
	void apply(float t) {
		target.clearRotation();
		target.rotateX(lerp(from.x, to.x, t));
		target.rotateY(lerp(from.y, to.y, t));
		target.rotateZ(lerp(from.z, to.z, t));
	}
}
