package com.raldador.race.app;

import com.raldador.race.data.UserData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.GetDialog;
import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.pay.CombatGame;
import com.raldador.tar2.xui.components.ActivityBaseLayer;
import com.raldador.tar2.xui.components.GameModeLayer;
import com.raldador.tar2.xui.components.OlympicChooseLayer;
import com.raldador.tar2.xui.gamestate.XGSCombat;
import com.raldador.tar2.xui.components.TreasureHunt;
import com.raldador.tar2.xui.components.WelfareLayer;
import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.xui.gamestate.XGSGame;
import com.raldador.tar2.xui.components.ReLiveLayer;
import com.raldador.tar2.xui.components.SummaryNewLayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a5game.common.XButton;

import java.util.List;

import static org.junit.Assert.*;

/** Event jobs on the game server (issue 13): treasure hunt, welfare sale, star tournament; from the start. */
@RunWith(RobolectricTestRunner.class)
public class TournamentJobsTest {
	/** A returning player (a main driver, the first start and the day's login done) on the home base. */
	static XGSHome startAtHome(Host host) {
		host.waitForState(XGSCover.class, 20);
		RoleManager.instance().getRole(7).selectAsMain();
		UserData.instance().setGameTeach(8);
		UserData.instance().setDailyLastTime();
		UserData.instance().setBtnGeted(10);
		host.waitSeconds(3);
		host.tap(427, 300);
		XGSHome home = host.waitForState(XGSHome.class, 15);
		host.waitSeconds(1);
		return home;
	}

	/** Opens a tab of the activity centre reached from the home's activity button. */
	private static <T> T openActivityTab(Host host, int tab, Class<T> type) {
		host.tap((XButton) Host.field(host.state(), "btn_activity"));
		host.waitSeconds(1);
		host.tap(((XButton[]) Host.field(host.layer(ActivityBaseLayer.class), "activity_btn"))[tab]);
		assertTrue(host.waitUntil(() -> host.layer(type) != null, 3));
		return host.layer(type);
	}

	/** From home, the mode choice's tournament button opens the star tournament (XGSCombat) of a player with driver 2 and 200 diamonds. */
	private static XGSCombat openTournament(Host host) {
		startAtHome(host);
		UserData.instance().setGameTeach(25);
		UserData.instance().addDiam(200);
		RoleManager.instance().getRole(2).unlock();
		host.tap((XButton) Host.field(host.state(), "btn_go"));
		host.waitSeconds(1);
		host.tap((XButton) Host.field(host.layer(GameModeLayer.class), "btn_olympicMode"));
		XGSCombat combat = host.waitForState(XGSCombat.class, 10);
		host.waitSeconds(2);
		return combat;
	}

	/** Signs up for the tournament with the star the server offers on the left (driver 2). */
	private static void signUp(Host host, XGSCombat combat) {
		host.tap((XButton) Host.field(combat, "btn_signup"));
		host.tap((XButton) Host.field(host.layer(OlympicChooseLayer.class), "btn_quanyue"));
		assertTrue(host.waitUntil(() -> UserData.instance().getIsSignedUp() == 1, 5));
	}

	private static void closeDialog(Host host, GetDialog dialog) {
		host.waitSeconds(1);
		host.tap((XButton) Host.field(dialog, "get_btn"));
		host.waitSeconds(0.5f);
	}

	/** A single draw charges 25 diamonds and pays out the slot the server drew, which joins its winners. */
	@Test
	public void treasureHuntDrawPaysTheServersSlot() throws Exception {
		Host host = new Host();
		try {
			startAtHome(host);
			UserData ud = UserData.instance();
			ud.addDiam(200);
			TreasureHunt hunt = openActivityTab(host, 2, TreasureHunt.class);
			XButton draw = Host.field(hunt, "duobao_btn1");
			assertTrue(host.waitUntil(() -> draw.getStatus() == 0, 5));
			int diam = ud.getDiam();
			host.tap(draw);
			assertTrue(host.waitUntil(() -> Host.field(hunt, "congr_d") != null, 20));
			List<JSONObject> winners = Host.field(host.server, "treasureWinners");
			assertEquals(1, winners.size());
			int slot = winners.get(0).getInt("id");
			assertEquals(slot, (int) Host.field(hunt, "test_index"));
			int itemId = winners.get(0).getInt("itemId");
			assertEquals(itemId, ud.getTreasureHuntItemId(slot));
			assertEquals(diam - 25 + (itemId == -2 ? winners.get(0).getInt("num") : 0), ud.getDiam());
			assertEquals(ud.getUserInfo().getUserName(), winners.get(0).getString("playerName"));
			closeDialog(host, Host.field(hunt, "congr_d"));
			assertEquals(0, draw.getStatus());
		} finally {
			host.stop();
		}
	}

	/** The server's sale is shown on screen at its discount, a purchase is counted by the server, the tier it reaches is claimed. */
	@Test
	public void welfareSaleCountsPurchasesAndPaysTheTier() throws Exception {
		Host host = new Host();
		try {
			startAtHome(host);
			java.lang.reflect.Field total = host.server.getClass().getDeclaredField("welfareBuyTotal");
			total.setAccessible(true);
			total.setInt(host.server, 9); // nine bought by other players
			UserData ud = UserData.instance();
			ud.addDiam(200);
			WelfareLayer layer = openActivityTab(host, 1, WelfareLayer.class);
			XButton gain = Host.field(layer, "gainBtn");
			assertTrue(host.waitUntil(() -> ud.getWelfareIsItemZhekou(1) == 7, 5));
			host.waitSeconds(1);
			for (String b : new String[] { "quanmin_buybtn_item01", "quanmin_buybtn_item02", "quanmin_buybtn_item03" }) {
				float x = Host.centre((XButton) Host.field(layer, b))[0];
				assertTrue(b + " at " + x, x > 0 && x < 854);
			}
			assertFalse(gain.getVisible());

			int diam = ud.getDiam(), gold = ud.getGold();
			host.tap((XButton) Host.field(layer, "quanmin_buybtn_item01"));
			assertEquals(diam - 100 * 7 / 10, ud.getDiam());
			assertEquals(gold + 30000, ud.getGold());
			closeDialog(host, Host.field(layer, "congr_d"));
			assertTrue(host.waitUntil(gain::getVisible, 5));
			assertEquals("the red dot tells of the tier", 1, ud.getWelfareGainRewardRedNode());
			assertEquals(10, total.getInt(host.server));

			host.tap(gain);
			assertEquals(gold + 30000 + 1000, ud.getGold());
			assertEquals(1, ud.getWelfareGainedNum());
		} finally {
			host.stop();
		}
	}

	/** The star tournament opens on the server's event; signing up, the race score sent, the rankings count it. */
	@Test
	public void olympicSignUpAndScoreAreRanked() throws Exception {
		Host host = new Host();
		try {
			XGSCombat combat = openTournament(host);
			UserData ud = UserData.instance();
			int diam = ud.getDiam();
			signUp(host, combat);
			assertEquals(2, ud.getSignedStarId());
			assertEquals(diam - 20, ud.getDiam());
			host.waitSeconds(2);

			// The race end sends the medals and distance so (JPCTGameView3D): here one gold, 1500 m, car 1, level 1.
			LibTournament lt = LibTournament.getInstance();
			lt.IsScoreUploaded = false;
			CombatGame.getInstance().OlympicUpdateScore(1, 0, 0, 1500, 1, ud.getUserInfo().getUserName(), 3, 1, 0, 0);
			assertTrue(host.waitUntil(() -> lt.IsScoreUploaded, 5));
			lt.IsScoreUploaded = false;

			// The left star's portrait shows its contribution board: the player ranked with the score.
			host.tap((XButton) Host.field(combat, "left_role_btn"));
			assertTrue(host.waitUntil(() -> Host.field(combat, "star_rank_box") != null
					&& Host.field(Host.field(combat, "star_rank_box"), "jsonobj").toString().contains("\"totalScore\":7500"), 5));
		} finally {
			host.stop();
		}
	}

	/**
	 * The star tournament's race: the tournament button starts an Olympic race of
	 * mode 10, with no revive offer; at the finish its score reaches the server and the summary
	 * leads back to the mode choice.
	 */
	@Test
	public void olympicRaceSendsItsScore() throws Exception {
		Host host = new Host();
		try {
			XGSCombat combat = openTournament(host);
			UserData ud = UserData.instance();
			signUp(host, combat);
			host.waitSeconds(2);
			int power = ud.getPower();
			host.tap((XButton) Host.field(combat, "jisu_btn"));
			host.waitForState(XGSGame.class, 10);
			assertEquals(power - 9, ud.getPower());
			JPCTGameView3D view = Host.field(host.activity.current_view, "view");
			assertEquals(10, view.level.level_type);
			assertTrue(host.waitUntil(view::isRaceState, 20));
			RaceJobsTest.drive(host, view, 150);
			assertNull(host.layer(ReLiveLayer.class));

			assertTrue(host.waitUntil(() -> host.layer(SummaryNewLayer.class) != null, 15));
			SummaryNewLayer summary = host.layer(SummaryNewLayer.class);
			assertEquals(10, ((GameTaskResult) Host.field(summary, "result")).gameMode);
			Object player = ((java.util.Map<?, ?>) Host.field(host.server, "players")).values().iterator().next();
			assertEquals(ud.getUserInfo().getUserName(), Host.field(player, "nick"));
			assertTrue((Integer) Host.field(player, "distance") >= 3000);
			assertEquals(ud.getLevelGold_Medal(), (int) Host.field(player, "gold"));
			host.waitSeconds(2);
			for (int i = 0; i < 4 && host.layer(GetDialog.class) != null; i++) {
				closeDialog(host, host.layer(GetDialog.class));
			}
			assertTrue(host.waitUntil(() -> (Integer) Host.field(summary, "i_motion") <= 0, 10));
			host.tap((XButton) Host.field(summary, "btn_goon"));
			assertTrue(host.waitUntil(() -> host.state() instanceof XGSHome && host.layer(GameModeLayer.class) != null, 8));
		} finally {
			host.stop();
		}
	}
}
