package com.raldador.race.data;

/**
 * Player rank from the total score: the index of the highest threshold reached.
 */
public class RankManager {

	private static final int[] RANK_SCORE = { 0, 1000, 3000, 6000, 10000, 15000, 21000, 28000, 36000, 45000 };

	public static int getRank(int totalScore) {
		int rank = 0;
		for (int i = 0; i < RANK_SCORE.length; i++) {
			if (totalScore >= RANK_SCORE[i]) {
				rank = i;
			}
		}
		return rank;
	}
}
