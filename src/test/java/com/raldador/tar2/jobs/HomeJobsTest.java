/*
 * Robolectric tests bring a returning player to home and check its back button, daily login,
 * profile name, power regrowth, paid-pack pop-up, driver lesson and driver picker. The shared home
 * helper, also used by HomeRewardJobsTest, waits for the cover and writes the save before the
 * cover tap, so home reads it on entry. It then waits until home's i_motion is 0. Tests that need
 * more save state call cover themselves and write that state before calling home.
 */
package com.raldador.tar2.jobs;

import a5game.common.XButton;
import a5game.motion.XTeachLayer;

import com.raldador.race.app.Host;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.DailyLoginLayer;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.xui.components.ActivityBaseLayer;
import com.raldador.tar2.xui.components.CommonBack;
import com.raldador.tar2.xui.components.MineLayer;
import com.raldador.tar2.xui.components.PrivilegeBuyLayer;
import com.raldador.tar2.xui.components.StarLockedLayer;
import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tar2.xui.gamestate.XGSDriverNewSelect;
import com.raldador.tar2.xui.gamestate.XGSHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.raldador.tar2.jobs.CoverJobsTest.cover;
import static org.junit.Assert.*;

/** Jobs 3 (later starts), 10, 12, 13, 15, 18, 20, 21: the home screen and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	/**
	 * A returning player's save (the first start and the car-upgrade tutorial behind him, signed
	 * drivers), then the cover tap a user makes; returns the home screen once its intro is over.
	 */
	static XGSHome home(Host host, boolean dailyTaken, int... drivers) {
		cover(host);
		// Each listed driver is granted as award item d + 100, e.g. driver 7 as 107; the first
		// listed driver becomes main.
		AwardInfo signed = new AwardInfo();
		for (int d : drivers) {
			signed.addAwardInfo(d + 100, 1, "");
		}
		signed.saveAward();
		// drivers[0] is read, so at least one driver must be passed.
		RoleManager.instance().getRole(drivers[0]).selectAsMain();
		UserData.instance().setGameTeach(8);
		UserData.instance().setGameTeach(10);
		// setDailyLastTime marks today's reward as taken; the daily login test passes false so the
		// reward layer opens.
		if (dailyTaken) {
			UserData.instance().setDailyLastTime();
		}
		// The save is complete before this tap, so home reads it on entry.
		host.tap(427, 300);
		XGSHome home = host.waitForState(XGSHome.class, 20);
		host.waitUntil(() -> Host.<Integer>field(home, "i_motion") == 0, 10);
		return home;
	}

	@Test
	public void laterStartGoesHomeAndBackReturnsToTheCover() throws Exception {
		Host host = new Host();
		try {
			XGSHome home = home(host, true, 7);
			// btn_back asks first through CommonBack; that layer's button1 returns to the cover.
			host.tap((XButton) Host.field(home, "btn_back"));
			CommonBack back = host.layer(CommonBack.class);
			host.tap((XButton) Host.field(back, "button1"));
			assertNotNull(host.waitForState(XGSCover.class, 10));
		} finally {
			host.stop();
		}
	}

	@Test
	public void dailyLoginRewardIsClaimedOnHome() throws Exception {
		Host host = new Host();
		try {
			home(host, false, 7);
			DailyLoginLayer daily = host.layer(DailyLoginLayer.class);
			assertNotNull(daily);
			int gold = UserData.instance().getGold();
			host.tap(427, 240); // today's cell
			// Claiming sets the day count to 1, raises gold, and stores a daily last time later
			// than the current clock.
			assertEquals(1, UserData.instance().getDays());
			assertTrue(UserData.instance().getGold() > gold);
			assertTrue(System.currentTimeMillis() < UserData.instance().getDailyLastTime());
			host.tap((XButton) Host.field(Host.field(daily, "congr_d"), "get_btn"));
			host.waitSeconds(1);
			assertNull(host.layer(DailyLoginLayer.class));
		} finally {
			host.stop();
		}
	}

	@Test
	public void mineShowsANewNickname() throws Exception {
		Host host = new Host();
		try {
			XGSHome home = home(host, true, 7);
			host.tap((XButton) Host.field(home, "btn_mine"));
			MineLayer mine = host.layer(MineLayer.class);
			host.waitSeconds(0.5f);
			host.tap((XButton) Host.field(mine, "btn_id"));
			// user_name is read straight from UserData by reflection and must match the label the
			// mine layer shows.
			String name = Host.field(UserData.instance(), "user_name");
			assertNotNull(name);
			assertFalse(name.isEmpty());
			assertEquals(name, Host.<a5game.motion.XLabel>field(mine, "label_user_id").getString());
		} finally {
			host.stop();
		}
	}

	@Test
	public void powerRegrowsOnePointEveryFiveMinutes() throws Exception {
		Host host = new Host();
		try {
			cover(host);
			UserData.instance().addPower(-10);
			int power = UserData.instance().getPower();
			// Power drops by 10 and the count time moves 11 minutes back; at one point per five
			// minutes that gives 2 whole points, and the spare minute is not counted.
			UserData.instance().setPowerCountTime(System.currentTimeMillis() - 11 * 60 * 1000);
			home(host, true, 7);
			assertEquals(power + 2, UserData.instance().getPower());
		} finally {
			host.stop();
		}
	}

	@Test
	public void thePaidPackPopUpAnswersUnpaid() throws Exception {
		Host host = new Host();
		try {
			// the server switches the paid-pack pop-ups on; the game reads its switches as at start
			java.lang.reflect.Field level = host.server.getClass().getDeclaredField("defaultPayLevel");
			level.setAccessible(true);
			level.set(host.server, "1,1,0");
			ConfigUtils.synInit();
			assertTrue(host.waitUntil(() -> ConfigUtils.isBlackAndWhite, 10));
			home(host, true, 7);
			PrivilegeBuyLayer pack = host.layer(PrivilegeBuyLayer.class);
			assertNotNull(pack);
			host.waitSeconds(1);
			// btn5 is tapped once the pack settles; the 2.5 s wait lets the purchase attempt
			// answer.
			host.tap((XButton) Host.field(pack, "btn5"));
			host.waitSeconds(2.5f);
			// The pack's button state moves off -1, yet car 5 stays locked because nothing was
			// paid.
			assertNotEquals(-1, UserData.instance().getButtonShanDian());
			assertFalse(UserData.instance().isCarUnlocked(5));
		} finally {
			// isBlackAndWhite is static, so the finally block sets it back to false for the tests
			// after this one.
			ConfigUtils.isBlackAndWhite = false;
			host.stop();
		}
	}

	@Test
	public void theDriverSwitchTutorialLeadsToTheSwitchButton() throws Exception {
		Host host = new Host();
		try {
			cover(host);
			UserData.instance().setBtnGeted(ResDefine.STORE.COMEIN_ACHIEVELAYER);
			UserData.instance().setShowMsg(1); // the first message came on an earlier visit
			// Signing driver 6 as well gives a second driver, and lesson 29 is expected to start
			// on home.
			XGSHome home = home(host, true, 7, 6);
			XTeachLayer teach = Host.field(home, "teach");
			assertNotNull(teach);
			assertTrue(UserData.instance().isGameTeach(29));
			// the activity centre, not yet seen, opens over the lesson and closes first
			ActivityBaseLayer centre = host.layer(ActivityBaseLayer.class);
			host.tap((XButton) Host.field(centre, "btn_close"));
			// A null getXGS shows the centre has left the screen.
			assertNull(centre.getXGS());
			host.tap(600, 400); // away from the target: nothing happens
			assertNotNull(Host.field(home, "teach"));
			host.tap((XButton) Host.field(home, "btn_change1"));
			assertNull(Host.field(home, "teach"));
		} finally {
			host.stop();
		}
	}

	@Test
	public void aDriverIsPickedAsMainAndALockedOneLeadsToTheDriverScreen() throws Exception {
		Host host = new Host();
		try {
			XGSHome home = home(host, true, 7, 6);
			host.tap((XButton) Host.field(home, "btn_change1")); // the driver panel slides in
			host.waitSeconds(0.5f);
			// roleBtnSprList is taken as indexed by driver id: entry 6 is signed and becomes main,
			// while entry 2 is locked.
			List<?> drivers = Host.field(home, "roleBtnSprList");
			host.tap((XButton) Host.field(drivers.get(6), "btn"));
			assertEquals(6, RoleManager.instance().getMainDriver());
			host.tap((XButton) Host.field(drivers.get(2), "btn"));
			StarLockedLayer locked = host.layer(StarLockedLayer.class);
			// A locked driver leaves the main driver unchanged; StarLockedLayer's button1 leads on
			// to the driver screen.
			assertEquals(6, RoleManager.instance().getMainDriver());
			host.tap((XButton) Host.field(locked, "button1"));
			assertNotNull(host.waitForState(XGSDriverNewSelect.class, 10));
		} finally {
			host.stop();
		}
	}
}
