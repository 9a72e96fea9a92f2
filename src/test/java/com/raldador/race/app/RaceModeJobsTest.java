package com.raldador.race.app;

import a5game.common.XButton;
import a5game.motion.XSprite;

import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameView;
import com.raldador.race.xui.gamestate.XGSGame;
import com.raldador.race.xui.gamestate.XGSLoadingGame;
import com.raldador.tar2.gameteach.GameTeachModelGold;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.GameModeLayer;
import com.raldador.tar2.xui.components.GoldTicketLayer;
import com.raldador.tar2.xui.components.LoadingLayer;
import com.raldador.tar2.xui.components.SelectSecondLayer;
import com.raldador.tar2.xui.components.SummaryNewLayer;
import com.raldador.tar2.xui.components.UnlockPropsNewLayer;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Jobs 40, 43, 46: the game mode choice, the loading-screen bet, the gold race; from the home base. */
@RunWith(RobolectricTestRunner.class)
public class RaceModeJobsTest {
	/** Home `btn_go` opens the mode choice. */
	private static GameModeLayer openModes(Host host) {
		TournamentJobsTest.startAtHome(host);
		host.tap((XButton) Host.field(host.state(), "btn_go"));
		host.waitSeconds(1);
		return host.layer(GameModeLayer.class);
	}

	/** From the mode choice: world mode, the level select, the level's cell at the given index, then go. */
	static void goToLevel(Host host, GameModeLayer modes, int index) throws Exception {
		host.tap((XButton) Host.field(modes, "btn_worldMode"));
		XGSSelect select = host.waitForState(XGSSelect.class, 5);
		host.waitSeconds(1);
		Object bar = Host.field(select, "select_bar");
		host.tap((XButton) bar.getClass().getMethod("button", int.class).invoke(bar, index));
		UnlockPropsNewLayer notice = host.layer(UnlockPropsNewLayer.class);
		host.tap((XButton) Host.field(notice != null ? notice : host.layer(SelectSecondLayer.class), "btn_go"));
	}

	/** World mode opens the level select; gold mode stays locked while level 2 has no score. */
	@Test
	public void worldModeOpensLevelSelectGoldLocked() throws Exception {
		Host host = new Host();
		try {
			GameModeLayer modes = openModes(host);
			assertNotNull("gold mode locked", Host.field(modes, "gold_lock"));
			host.tap((XButton) Host.field(modes, "btn_worldMode"));
			host.waitForState(XGSSelect.class, 5);
		} finally {
			host.stop();
		}
	}

	/** The mode choice opened from home has no listener: its back arrow closes it and leaves the player on home. */
	@Test
	public void backArrowClosesTheModeChoiceOnHome() throws Exception {
		Host host = new Host();
		try {
			GameModeLayer modes = openModes(host);
			host.tap((XButton) Host.field(modes, "btn_back"));
			host.waitSeconds(1);
			assertNull(host.layer(GameModeLayer.class));
			assertTrue(host.state() instanceof XGSHome);
		} finally {
			host.stop();
		}
	}

	/** On the loading screen a bet on the lane whose car wins pays 200 gold. */
	@Test
	public void loadingBetOnTheWinningLanePays() throws Exception {
		Host host = new Host();
		try {
			goToLevel(host, openModes(host), 0);

			XGSLoadingGame loading = host.waitForState(XGSLoadingGame.class, 5);
			LoadingLayer lanes = Host.field(loading, "loading");
			int win = Host.field(lanes, "rank");
			int gold = UserData.instance().getGold();
			host.tap(((XButton[]) Host.field(loading, "bet_btn"))[win]);
			assertTrue(host.waitUntil(() -> LoadingLayer.isEnd, 20));
			assertEquals(gold + 200, UserData.instance().getGold());
			XSprite[] cars = Host.field(lanes, "car");
			for (int i = 0; i < 3; i++) {
				assertTrue("the winning lane's car ends ahead", i == win || cars[i].getPosX() < cars[win].getPosX());
			}
		} finally {
			host.stop();
		}
	}

	/** The first gold race is free and its gold is credited on the summary; the next costs a 30 diamond ticket. */
	@Test
	public void goldRaceFreeFirstThenTicket() throws Exception {
		Host host = new Host();
		try {
			UserData ud = UserData.instance();
			TournamentJobsTest.startAtHome(host);
			ud.setLevelScore(0, 1000); // a player who has passed level 2
			ud.setLevelScore(1, 1000);
			ud.setGameTeach(32); // the car upgrade lesson that level 2's result showed
			host.tap((XButton) Host.field(host.state(), "btn_go"));
			host.waitSeconds(1);
			GameModeLayer modes = host.layer(GameModeLayer.class);
			assertTrue("the unlock plays", host.waitUntil(() -> (Boolean) Host.field(modes, "canTouch"), 10));
			host.tap((XButton) Host.field(modes, "btn_goldMode"));
			assertEquals(1, ud.getGoldFree());
			assertTrue(ud.isGameTeach(24));

			host.waitForState(XGSGame.class, 30);
			JPCTGameView3D view = Host.field(host.activity.current_view, "view");
			assertEquals(5, view.level.level_type);
			assertTrue(host.waitUntil(view::isRaceState, 10));
			int gold = ud.getGold();
			while (view.isRaceState()) {
				RaceJobsTest.drive(host, view, 2);
				GameTeachModelGold teach = host.layer(GameTeachModelGold.class);
				if (teach != null) {
					host.waitUntil(() -> (Boolean) Host.field(teach, "bTouch"), 5);
					host.tap(179, 363); // the gold lesson's item
				}
			}
			assertEquals("ends on its time limit", view.level.time_limit * 1000, view.getTaskResult().passGameTime, 200);
			assertTrue(host.waitUntil(() -> host.layer(SummaryNewLayer.class) != null, 10));
			SummaryNewLayer summary = host.layer(SummaryNewLayer.class);
			int earned = Host.field(Host.field(summary, "result"), "gold");
			assertTrue("gold earned " + earned, earned > 0);
			assertEquals(gold + earned, ud.getGold());
			host.waitSeconds(2);
			while (host.layer(GetDialog.class) != null) {
				host.tap((XButton) Host.field(host.layer(GetDialog.class), "get_btn")); // the rewards
				host.waitSeconds(1);
			}

			// continue: back on the mode choice, the gold race now takes a ticket of 30 diamonds
			assertTrue(host.waitUntil(() -> (Integer) Host.field(summary, "i_motion") <= 0, 10));
			host.tap((XButton) Host.field(summary, "btn_goon"));
			assertTrue(host.waitUntil(() -> host.layer(GameModeLayer.class) != null, 10));
			host.waitSeconds(1);
			ud.addDiam(50);
			int diam = ud.getDiam();
			host.tap((XButton) Host.field(host.layer(GameModeLayer.class), "btn_goldMode"));
			host.tap((XButton) Host.field(host.layer(GoldTicketLayer.class), "button2"));
			assertEquals(diam - 30, ud.getDiam());
			assertTrue(host.waitUntil(() -> host.activity.current_view instanceof GameView && host.state() instanceof XGSLoadingGame, 5));
			assertEquals(1, ud.getComeFromFlag());
		} finally {
			host.stop();
		}
	}
}
