package com.raldador.race.pay;

import android.app.Activity;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.tar2.xui.components.WelfareLayer;

/**
 * The game's side of the Olympic (arena) event: it relays the score upload after an Olympic race
 * to the event server client and keeps the one open welfare layer.
 */
public class CombatGame {
	private static CombatGame instance = null;

	/** The welfare layer on screen, if any; a new one detaches the old one. */
	public WelfareLayer welfarelayer = null;

	private Activity activity = null;

	public static CombatGame getInstance() {
		if (instance == null) {
			instance = new CombatGame();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Uploads the player's event totals: medals, distance, car (1-based), nickname, game type,
	 * level reached and the two VIP flags. LibTournament.IsScoreUploaded turns true on the answer.
	 */
	public void OlympicUpdateScore(int gold, int silver, int copper, int score, int carId, String nickName,
			int gameType, int level, int isVipThirty, int isVipSeven) {
		LibTournament.getInstance().httpRequestOlympicSetPlayerScore(gold, silver, copper, score, carId, nickName,
				gameType, level, isVipThirty, isVipSeven);
	}
}
