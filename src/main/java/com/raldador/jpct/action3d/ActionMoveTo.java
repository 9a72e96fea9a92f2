/*
 * Places the target at an absolute point on the straight line between two positions for each
 * progress value.
 */
package com.raldador.jpct.action3d;

import com.threed.jpct.SimpleVector;

/**
 * Sets the target's translation along the line from one position to another.
 */
public class ActionMoveTo extends ActionInterval {
	private SimpleVector from, to;

	private ActionMoveTo(SimpleVector from, SimpleVector to, float duration) {
		super(duration);
		this.from = new SimpleVector(from);
		this.to = new SimpleVector(to);
	}

	public static ActionMoveTo create(SimpleVector from, SimpleVector to, float duration) {
		return new ActionMoveTo(from, to, duration);
	}

	@Override
	void apply(float t) {
		// The translation is cleared first, so any translation set elsewhere is replaced, not
		// added to.
		target.clearTranslation();
		target.translate(lerp(from.x, to.x, t), lerp(from.y, to.y, t), lerp(from.z, to.z, t));
	}
}
