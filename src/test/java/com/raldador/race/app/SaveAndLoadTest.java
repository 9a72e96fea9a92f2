package com.raldador.race.app;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * Progress kept by UserData and RoleData is there after a restart, with the rules it rests on:
 * a won level unlocks the next, XOR-kept values survive a new random key, power grows back over time.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveAndLoadTest {

	@Test
	public void progressIsThereAfterARestart() throws Exception {
		Host host = new Host();
		int gold, diam;
		try {
			// First start: a driver is signed (as the cover's driver choice does), then the cover leads
			// to level select.
			host.waitForState(XGSCover.class, 20);
			AwardInfo signed = new AwardInfo();
			signed.addAwardInfo(107, 1, "");
			signed.saveAward();
			RoleManager.instance().getRole(7).selectAsMain();
			host.waitSeconds(3);
			host.tap(427, 300);
			assertNotNull(host.waitForState(XGSSelect.class, 10));

			// A first-place win on level 0, as the level start and the summary book it.
			UserData ud = UserData.instance();
			assertEquals(0, ud.getCrossNowStage());
			ud.addPower(-GameConfig.instance().getLevelInfo(0).power);
			for (int k = 0; k < 3; k++) {
				ud.setLevelStarIndex(0, k);
			}
			AwardInfo award = new AwardInfo();
			award.addAwardInfo(-1, 300, "");
			award.addAwardInfo(-2, 20, "");
			award.saveAward();
			assertEquals("a won level unlocks the next", 1, ud.getCrossNowStage());
			gold = ud.getGold();
			diam = ud.getDiam();
			// The game is closed 11 minutes after power last counted up.
			ud.setPowerCountTime(System.currentTimeMillis() - 11 * 60 * 1000);
			ud.setTimeCount(ResDefine.STORE.TIME_COBAT_BEST_ID[0], 83456L); // a tournament best time
			ud.setSelectPart(2, 1); // an upgrade part chosen in the garage
			ud.save();
			host.waitSeconds(1);
		} finally {
			host.stop();
		}

		// A new process: a new UserData with a new random key reads the saved file.
		java.lang.reflect.Field instance = UserData.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		host = new Host();
		try {
			UserData ud = UserData.instance();
			assertEquals(gold, ud.getGold());
			assertEquals(diam, ud.getDiam());
			assertEquals(3, ud.getLevelStar(0));
			assertEquals(1, ud.getCrossNowStage());
			assertEquals(7, RoleManager.instance().getMainDriver());
			assertTrue(RoleManager.instance().getRole(7).isUnlocked());
			assertEquals(83456L, ud.getCombatVsResult(0));
			assertEquals(1, ud.getSelectPart(2));
			int power = ud.getPower();

			// The next start goes to the home base, which adds one power per full 5 minutes.
			host.waitForState(XGSCover.class, 20);
			host.waitSeconds(3);
			host.tap(427, 300);
			assertNotNull(host.waitForState(XGSHome.class, 20));
			assertEquals(power + 2, ud.getPower());
		} finally {
			host.stop();
		}
	}
}
