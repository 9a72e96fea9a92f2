package com.raldador.tar2.role;

/**
 * A car attribute bonus: up to four values added to the car's attributes.
 */
public class SkillAddition {

	private float[] addition;

	public SkillAddition(float[] values) {
		addition = new float[Math.min(values.length, 4)];
		for (int i = 0; i < addition.length; i++) {
			addition[i] = values[i];
		}
	}

	public float[] getAddition() {
		return addition;
	}
}
