package com.raldador.race.data;

/**
 * Global game constants.
 */
public final class G {

	/** Design size of the UI layout: everything is laid out for 854x480. */
	public static final int DEFAULT_SCREEN_WIDTH = 854;
	public static final int DEFAULT_SCREEN_HEIGHT = 480;

	/**
	 * Start grid: per slot {distance along the road, lateral factor of the road half width}.
	 * Slot 0 is the player at the back; opponents take slots 1.. in two staggered rows ahead.
	 */
	public static float[][] CAR_START_POS = {
		{ 0f, 0f },
		{ 6f, -0.5f },
		{ 6f, 0.5f },
		{ 12f, -0.5f },
		{ 12f, 0.5f },
		{ 18f, -0.5f },
		{ 18f, 0.5f },
		{ 24f, 0f },
	};

	/** Drift distance thresholds, ascending; the highest one reached is the drift award index. */
	public static float[] GAME_DRIFT_AWARD_DIST = { 55f, 110f, 165f, 210f };
}
