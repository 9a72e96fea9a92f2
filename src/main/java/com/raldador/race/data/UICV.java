package com.raldador.race.data;

/**
 * Text formats of the race UI.
 */
public class UICV {

	/** Milliseconds as "mm:ss:cc" (minutes, seconds, hundredths): 83456 gives "01:23:45". */
	public static String formatTime(int millis) {
		if (millis < 0) {
			millis = 0;
		}
		int minutes = millis / 60000;
		int seconds = (millis / 1000) % 60;
		int hundredths = (millis / 10) % 100;
		return String.format("%02d:%02d:%02d", minutes, seconds, hundredths);
	}

	/** Seconds as "mm:ss:cc". */
	public static String formatTime(float seconds) {
		return formatTime((int) (seconds * 1000));
	}

	/** Whole seconds, rounded up, digits only: 12.3 gives "13". */
	public static String formatLevelBest(float seconds) {
		return String.valueOf((int) Math.ceil(seconds));
	}
}
