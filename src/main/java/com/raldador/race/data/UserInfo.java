package com.raldador.race.data;

/**
 * Snapshot of the player for rankings and the tournament server.
 */
public class UserInfo {

	private int rank;
	private String userName;
	private int totalScore;
	private int avatar;

	public UserInfo(int rank, String userName, int totalScore, int avatar) {
		this.rank = rank;
		this.userName = userName;
		this.totalScore = totalScore;
		this.avatar = avatar;
	}

	public String getUserName() {
		return userName;
	}

	public int getRank() {
		return rank;
	}
}
