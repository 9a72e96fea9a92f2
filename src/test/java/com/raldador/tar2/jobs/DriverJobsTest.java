/*
 * Robolectric tests open the driver screen from home through JobsStart, then unlock, level and
 * strengthen drivers and send one on a treasure search. They check the saved results in
 * RoleManager, RoleData and UserData. The drivers helpers build home with a given gold and diamond
 * purse, tap btn_star, and wait until the screen's i_motion is 0 and at least four cells have
 * moved in. cell, top and panel use reflection to find, in order, a list cell by role id, the
 * first component of a type, and a driver's open panel. Purses are set to exact prices, so a purse
 * of zero proves the whole price was taken.
 */
package com.raldador.tar2.jobs;

import a5game.common.XButton;

import com.raldador.race.app.Host;
import com.raldador.race.data.UserData;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.xui.components.BuyCardTipsLayer;
import com.raldador.tar2.xui.components.DriverInforNewLayer;
import com.raldador.tar2.xui.components.DriverNewCell;
import com.raldador.tar2.xui.components.FastMallLayer;
import com.raldador.tar2.xui.gamestate.XGSDriverNewSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/** Jobs 35-39: the driver screen, from home's star button; the player owns driver 7. */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest {

	private static XGSDriverNewSelect drivers(Host host, int gold, int diamonds) {
		// This overload builds home with the given purse first, then opens the driver screen from
		// it.
		return drivers(host, JobsStart.home(host, gold, diamonds));
	}

	private static XGSDriverNewSelect drivers(Host host, Object home) {
		JobsStart.tap(host, home, "btn_star");
		XGSDriverNewSelect screen = host.waitForState(XGSDriverNewSelect.class, 5);
		// The waitUntil result is not checked, so a timeout here does not fail the test by itself.
		host.waitUntil(() -> Host.<Integer>field(screen, "i_motion") == 0
				&& Host.<Integer>field(Host.field(screen, "drivers_box"), "movein_num") >= 4, 5);
		return screen;
	}

	private static DriverNewCell cell(XGSDriverNewSelect screen, int roleId) {
		// Returns the first cell whose driver has the given role id, or null when no cell in
		// drivers_box's list matches.
		List<DriverNewCell> cells = Host.field(Host.field(screen, "drivers_box"), "drivers");
		for (DriverNewCell c : cells) {
			if (Host.<Role>field(c, "driver").getRoleId() == roleId) {
				return c;
			}
		}
		return null;
	}

	private static <T> T top(XGSDriverNewSelect screen, Class<T> type) {
		List<?> components = Host.field(screen, "components");
		// Returns the first component of the type in the screen's component list, or null; when
		// several match, list order decides which one.
		return components.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
	}

	/** Opens the panel of an owned driver from its cell in the list. */
	private static DriverInforNewLayer panel(Host host, XGSDriverNewSelect screen, int roleId) {
		// On an owned driver btn_upgrade opens its panel; on a locked one the same button buys the
		// driver, as the first test shows.
		JobsStart.tap(host, cell(screen, roleId), "btn_upgrade");
		host.waitSeconds(0.5f);
		return top(screen, DriverInforNewLayer.class);
	}

	/** Taps the award dialog's button once it takes taps. */
	private static void closeAward(Host host, Object dialog) {
		// Polls canTouch for up to 3 before tapping get_btn.
		host.waitUntil(() -> Host.<Boolean>field(dialog, "canTouch"), 3);
		JobsStart.tap(host, dialog, "get_btn");
	}

	@Test
	public void unlockDriversWithGoldAndDiamondsThenSetOneAsMain() throws Exception {
		Host host = new Host();
		try {
			// 1000 gold and 50 diamonds are exactly the prices of drivers 0 and 4, so both purses
			// end at zero.
			XGSDriverNewSelect screen = drivers(host, 1000, 50);
			JobsStart.tap(host, cell(screen, 0), "btn_upgrade"); // driver 0: 1000 gold
			assertTrue(RoleManager.instance().getRole(0).isUnlocked());
			assertEquals(0, UserData.instance().getGold());
			// congr_d holds the award dialog; closing it sets the field back to null, which is
			// checked next.
			closeAward(host, Host.field(screen, "congr_d"));
			assertNull(Host.field(screen, "congr_d"));
			// Two right taps page the list to driver 4's cell; the two left taps below page back
			// to driver 0.
			JobsStart.tap(host, screen, "rightBtn");
			JobsStart.tap(host, screen, "rightBtn");
			JobsStart.tap(host, cell(screen, 4), "btn_upgrade"); // driver 4: 50 diamonds
			assertTrue(RoleManager.instance().getRole(4).isUnlocked());
			assertEquals(0, UserData.instance().getDiam());
			closeAward(host, Host.field(screen, "congr_d"));
			JobsStart.tap(host, screen, "leftBtn");
			JobsStart.tap(host, screen, "leftBtn");
			DriverInforNewLayer panel = panel(host, screen, 0);
			// Tapping jiashiyuan_pic on the panel makes the shown driver the main one.
			JobsStart.tap(host, panel, "jiashiyuan_pic");
			assertEquals(0, RoleManager.instance().getMainDriver());
		} finally {
			host.stop();
		}
	}

	@Test
	public void levelADriverUpWithGold() throws Exception {
		Host host = new Host();
		try {
			XGSDriverNewSelect screen = drivers(host, 500, 0); // level 0 -> 1 costs 500 gold
			Role driver = RoleManager.instance().getRole(7);
			// The level is read before the tap, so the check is relative to whatever level the
			// save holds.
			int level = driver.getLevel();
			DriverInforNewLayer panel = panel(host, screen, 7);
			// btn_kuaisushengji spends the 500 gold; zero gold afterwards proves the full price
			// was paid.
			JobsStart.tap(host, panel, "btn_kuaisushengji");
			assertEquals(level + 1, driver.getLevel());
			assertEquals(0, UserData.instance().getGold());
			// each tab's word switches its tab
			JobsStart.tap(host, panel, "daojushengji_nodepic");
			// isin_roleinfo_node is false after the daojushengji tab's word and true again after
			// mingxingshengji_picnode's.
			assertFalse(Host.<Boolean>field(panel, "isin_roleinfo_node"));
			JobsStart.tap(host, panel, "mingxingshengji_picnode");
			assertTrue(Host.<Boolean>field(panel, "isin_roleinfo_node"));
		} finally {
			host.stop();
		}
	}

	@Test
	public void strengthenTheItemWithCardsThenRunShortAndReachTheCardShop() throws Exception {
		Host host = new Host();
		try {
			// Home is built first and the cards are saved afterwards, so the driver screen reads
			// them when it opens.
			Object home = JobsStart.home(host, 0, 0);
			// driver 7's cards, as the treasure search's award gives them
			int need = DriverInforNewLayer.getCardUpgradeNum(RoleManager.instance().getRole(7));
			AwardInfo cards = new AwardInfo();
			cards.addAwardInfo(307, need, "");
			cards.saveAward();
			XGSDriverNewSelect screen = drivers(host, home);
			// the cell's card mark opens the item side of the panel, whose lesson points at strengthen
			XButton mark = Host.field(cell(screen, 7), "dianjiqianghua_pic");
			// The centre of the touch range is rangeX plus half of rangeW, e.g. 10 + 40 / 2 = 30;
			// y works the same way.
			float x = Host.<Integer>field(mark, "rangeX") + Host.<Integer>field(mark, "rangeW") / 2f;
			float y = Host.<Integer>field(mark, "rangeY") + Host.<Integer>field(mark, "rangeH") / 2f;
			// Adding the position of the button and of each parent up to the root turns that local
			// centre into screen coordinates.
			for (a5game.motion.XNode n = mark; n != null; n = n.getParent()) {
				x += n.getPosX();
				y += n.getPosY();
			}
			host.tap(x, y); // its touch area lies above the picture
			host.waitSeconds(0.5f);
			DriverInforNewLayer panel = top(screen, DriverInforNewLayer.class);
			// A non-null teachLayer shows that the lesson started on the item side.
			assertNotNull(Host.field(panel, "teachLayer"));
			int level = RoleData.instance().getRoleItemLv(7);
			JobsStart.tap(host, panel, "btn_daojuqianghua");
			assertEquals(level + 1, RoleData.instance().getRoleItemLv(7));
			// Every granted card is spent, and lesson 28 is marked done.
			assertEquals(0, RoleData.instance().getCardNum(7));
			assertTrue(UserData.instance().isGameTeach(28));
			host.waitSeconds(0.5f);
			JobsStart.tap(host, panel, "btn_daojuqianghua"); // no cards left
			BuyCardTipsLayer tips = top(screen, BuyCardTipsLayer.class);
			assertNotNull(tips);
			// btn_go leads from the shortage tip to the fast mall; the level check after it shows
			// the failed strengthen changed nothing.
			JobsStart.tap(host, tips, "btn_go");
			assertNotNull(top(screen, FastMallLayer.class));
			assertEquals(level + 1, RoleData.instance().getRoleItemLv(7));
		} finally {
			host.stop();
		}
	}

	@Test
	public void treasureSearchStartsRunsOutAndIsCollected() throws Exception {
		Host host = new Host();
		try {
			XGSDriverNewSelect screen = drivers(host, 0, 0);
			DriverInforNewLayer panel = panel(host, screen, 7);
			Role driver = RoleManager.instance().getRole(7);
			JobsStart.tap(host, panel, "btn_xunbao");
			// The asserts in this test expect search state 1 while searching, 2 once the search is
			// due, and 0 after collection.
			assertEquals(1, RoleData.instance().getXunbaoState(7));
			// More than 590 s left right after the start fits the ten-minute span moved below.
			assertTrue(driver.getProduce().leftTime() > 590 * 1000);
			// ten minutes pass on the game's clock: the start time the search stored lies 600 s back
			int skill = Host.field(driver.getProduce(), "skillId");
			// The stored start time, under the key role_7_skill_<id>_time, is moved 600 s earlier
			// so the search is due at once; save writes it for the game to read.
			RoleData.instance().setOrgLong("role_7_skill_" + skill + "_time", RoleData.instance().getSkillTime(7, skill) - 600 * 1000);
			RoleData.instance().save();
			// The wait lets the game notice the due search and turn the state to 2.
			host.waitSeconds(0.5f);
			assertEquals(2, RoleData.instance().getXunbaoState(7));
			int cards = 0;
			// Card counts of drivers 0-7 are summed before and after the collection, because the
			// award may go to any driver.
			for (int i = 0; i < 8; i++) {
				cards += RoleData.instance().getCardNum(i);
			}
			JobsStart.tap(host, panel, "btn_xunbao");
			assertEquals(0, RoleData.instance().getXunbaoState(7));
			int after = 0;
			for (int i = 0; i < 8; i++) {
				after += RoleData.instance().getCardNum(i);
			}
			assertEquals(cards + 1, after); // one random driver card
			assertNotNull(Host.field(panel, "congr_d"));
		} finally {
			host.stop();
		}
	}
}
