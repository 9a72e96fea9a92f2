package com.raldador.tar2.role;

/**
 * A race-result bonus: a fraction of the score and a fraction of the gold.
 */
public class SkillSummary {

	private float[] value;

	/** values: score fraction, gold fraction (0.05 = 5%). */
	public SkillSummary(float[] values) {
		value = new float[] { 0, 0 };
		for (int i = 0; i < values.length && i < 2; i++) {
			value[i] = values[i];
		}
	}

	public float[] getValue() {
		return value;
	}

	/**
	 * The extra score for a score of cur and the extra gold for a gold amount of next.
	 */
	public int[] getAddition(int cur, int next) {
		return new int[] { (int) (cur * value[0]), (int) (next * value[1]) };
	}
}
