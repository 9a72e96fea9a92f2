package com.raldador.tar2.jobs;

import a5game.common.XButton;

import com.raldador.race.app.Host;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tar2.xui.gamestate.XGSHome;

/** From the start to home, for a player who has chosen driver 7 and won the given gold and diamonds. */
final class JobsStart {
	static XGSHome home(Host host, int gold, int diamonds) {
		host.waitForState(XGSCover.class, 20);
		// What the first start's driver choice (ChooseDriverLayer) and first race leave behind,
		// and what claiming the day's login gift and seeing the activity layer record.
		AwardInfo first = new AwardInfo();
		first.addAwardInfo(107, 1, "");
		first.saveAward();
		RoleManager.instance().getRole(7).selectAsMain();
		UserData ud = UserData.instance();
		ud.setGameTeach(8);
		ud.setDailyLastTime();
		ud.setBtnGeted(ResDefine.STORE.COMEIN_ACTIVITYLAYER);
		ud.addGold(gold);
		ud.addDiam(diamonds);
		host.waitSeconds(6);
		host.tap(427, 300);
		XGSHome home = host.waitForState(XGSHome.class, 20);
		host.waitSeconds(2);
		return home;
	}

	static void tap(Host host, Object owner, String button) {
		host.tap((XButton) Host.field(owner, button));
	}
}
