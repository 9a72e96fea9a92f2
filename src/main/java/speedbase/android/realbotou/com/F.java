package speedbase.android.realbotou.com;

/**
 * Angle helpers for the road model.
 */
public final class F {

	private static final float PI = (float) Math.PI;

	private static final float PI2 = (float) (Math.PI * 2);

	private F() {
	}

	/**
	 * Wraps an angle in radians into (-π, π].
	 */
	public static float norm(float a) {
		while (a > PI) {
			a -= PI2;
		}
		while (a <= -PI) {
			a += PI2;
		}
		return a;
	}
}
