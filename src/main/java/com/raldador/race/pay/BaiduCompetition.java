package com.raldador.race.pay;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.UserData;

/**
 * Score upload after a tournament race: shows the "uploading" dialog, sends the player's total
 * score to the event log and hides the dialog when the server answers.
 */
public class BaiduCompetition {
	private static BaiduCompetition instance = null;

	public static BaiduCompetition getInstance() {
		if (instance == null) {
			instance = new BaiduCompetition();
		}
		return instance;
	}

	public void upload(Object data) {
		final RaceActivity activity = RaceActivity.getInstance();
		activity.showUploadLoading(true);
		LibTournament.getInstance().httpRequestUploadJournal(UserData.instance().getTotalScore(), new Runnable() {
			@Override
			public void run() {
				activity.showUploadLoading(false);
			}
		});
	}
}
