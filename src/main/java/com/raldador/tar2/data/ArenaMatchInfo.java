package com.raldador.tar2.data;

/**
 * The current arena opponent: name, car and the two drivers. UserData fills it from its saved
 * match.
 */
public class ArenaMatchInfo {

	private static ArenaMatchInfo instance = null;

	public String name;
	public int car;
	public int main;
	public int sec;

	private ArenaMatchInfo() {
	}

	public static ArenaMatchInfo instance() {
		if (instance == null) {
			instance = new ArenaMatchInfo();
		}
		return instance;
	}

	public void setMatchData(String name, int car, int main, int sec) {
		this.name = name;
		this.car = car;
		this.main = main;
		this.sec = sec;
	}
}
