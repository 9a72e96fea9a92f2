package com.raldador.tools;

import com.raldador.race.data.UserData;

public class UIHelper {

	/** Tutorial id recorded when the gold mode is first opened. */
	private static final int TEACH_GOLD_MODE = 24;

	/**
	 * 新手免费金券: until the player has opened the gold mode, the first gold race stays free
	 * (UserData gold-free flag 0; GameModeLayer sets it to 1 when the free race is used).
	 */
	public static void freshGoldModeTicket() {
		UserData ud = UserData.instance();
		if (!ud.isGameTeach(TEACH_GOLD_MODE) && ud.getGoldFree() != 0) {
			ud.setGoldFree(0);
		}
	}
}
