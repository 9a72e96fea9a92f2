package com.raldador.race.app;

import android.view.MotionEvent;

import a5game.common.XButton;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.UserData;
import com.raldador.race.view.HomeView;
import com.raldador.race.xui.gamestate.XGSGame;
import com.raldador.tar2.componemer.GamePauseLayer_new;
import com.raldador.tar2.gameteach.GameTeachLeftItem;
import com.raldador.tar2.gameteach.GameTeachOperation;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.ChooseDriverLayer;
import com.raldador.tar2.xui.components.StoryLayer;
import com.raldador.tar2.xui.components.SummaryNewLayer;
import com.raldador.tar2.xui.components.UnlockPropsNewLayer;
import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tar2.xui.gamestate.XGSSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Jobs 41, 42, 44, 45, 49, 51: the first start's level 1, raced to its end and its result saved; the pause menu. */
@RunWith(RobolectricTestRunner.class)
public class RaceJobsTest {
	/**
	 * Drives as a player does: holds the left turn button (lower left corner) or the right one
	 * (lower right corner) while the car heads for a side of the road, until the race is over.
	 */
	static void drive(Host host, JPCTGameView3D view, float seconds) {
		int held = 0; // -1 left, 1 right
		for (float t = 0; t < seconds && view.isRaceState(); t += Host.FRAME) {
			if (host.layer(GameTeachOperation.class) != null) {
				host.tap(44, 370); // the steering lesson: touch its left arrow
				continue;
			}
			if (host.layer(GameTeachLeftItem.class) != null) {
				host.tap(182, 361); // the carried-item lesson: touch the item
				continue;
			}
			CarModelGame car = view.player;
			float ahead = car.offset + 60 * car.speed * (float) Math.sin((Float) Host.field(car, "theta"));
			int want = ahead < -1 ? -1 : ahead > 1 ? 1 : 0;
			if (want != held) {
				if (held != 0) {
					host.touch(MotionEvent.ACTION_UP, held < 0 ? 50 : 800, 430);
				}
				if (want != 0) {
					host.touch(MotionEvent.ACTION_DOWN, want < 0 ? 50 : 800, 430);
				}
				held = want;
			}
			host.frame();
		}
		if (held != 0) {
			host.touch(MotionEvent.ACTION_UP, held < 0 ? 50 : 800, 430);
		}
	}

	/** From the cover to a running race of level 1, the way a first start goes (jobs 41, 42, 44). */
	static JPCTGameView3D startFirstRace(Host host) throws Exception {
		host.waitForState(XGSCover.class, 20);
		host.waitSeconds(3);
		host.tap(427, 300); // enter: no driver yet
		host.waitSeconds(1);
		ChooseDriverLayer choose = host.layer(ChooseDriverLayer.class);
		host.tap(427, 300); // close the welcome
		host.waitSeconds(1);
		host.tap((XButton) Host.field(choose, "get_role_1"));
		host.tap((XButton) Host.field(choose, "sure_btn"));
		host.tap((XButton) Host.field(host.layer(GetDialog.class), "get_btn"));

		XGSSelect select = host.waitForState(XGSSelect.class, 10);
		host.waitSeconds(1);
		Object bar = Host.field(select, "select_bar");
		host.tap((XButton) bar.getClass().getMethod("button", int.class).invoke(bar, 0));
		int power = UserData.instance().getPower();
		host.tap((XButton) Host.field(host.layer(UnlockPropsNewLayer.class), "btn_go"));
		assertEquals("power charged", power - 5, UserData.instance().getPower());

		host.waitForState(XGSGame.class, 10);
		JPCTGameView3D view = Host.field(host.activity.current_view, "view");
		assertNotNull("the first play of a level tells its story", host.layer(StoryLayer.class));
		host.tap((XButton) Host.field(host.layer(StoryLayer.class), "skip_btn"));
		assertTrue(host.waitUntil(view::isRaceState, 10));
		return view;
	}

	@Test
	public void firstStartRacesLevelOneToItsResult() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			int gold = UserData.instance().getGold();
			drive(host, view, 160);
			CarModelGame car = view.player;
			assertEquals("four laps", 4, car.getRound());
			assertTrue(car.distance >= 4000);
			assertTrue("the carried-item lesson", UserData.instance().isGameTeach(23));
			assertTrue("rank " + car.getRank(), car.getRank() <= 3);

			assertTrue(host.waitUntil(() -> host.layer(SummaryNewLayer.class) != null, 10));
			SummaryNewLayer summary = host.layer(SummaryNewLayer.class);
			host.waitSeconds(2);
			for (int i = 0; i < 4 && host.layer(GetDialog.class) != null; i++) {
				host.tap((XButton) Host.field(host.layer(GetDialog.class), "get_btn")); // the rewards
				host.waitSeconds(1);
			}
			assertTrue("gold credited", UserData.instance().getGold() > gold);
			assertTrue("stars saved", UserData.instance().getLevelStar(0) > 0);
			assertTrue("score saved", UserData.instance().getLevelScore(0) > 0);

			// continue: its buttons answer once the summary's counting motions are over
			assertTrue(host.waitUntil(() -> (Integer) Host.field(summary, "i_motion") <= 0, 10));
			host.tap((XButton) Host.field(summary, "btn_goon"));
			assertTrue("home " + Host.field(host.state(), "components"), host.waitUntil(() -> host.activity.current_view instanceof HomeView, 3));
		} finally {
			host.stop();
		}
	}

	/** Back pauses the race; continue resumes it; give up, confirmed, goes home. */
	@Test
	public void pauseMenuContinuesAndGivesUp() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			drive(host, view, 6);
			host.back();
			GamePauseLayer_new pause = host.layer(GamePauseLayer_new.class);
			assertTrue(view.isPaused());
			float at = view.player.distance;
			host.waitSeconds(1);
			assertEquals(at, view.player.distance, 0);
			host.tap((XButton) Host.field(pause, "goonBtn"));
			assertFalse(view.isPaused());
			drive(host, view, 1);
			assertTrue(view.player.distance > at);

			host.back();
			pause = host.layer(GamePauseLayer_new.class);
			host.tap((XButton) Host.field(pause, "giveupBtn"));
			host.tap((XButton) Host.field(Host.field(pause, "secondNode"), "ok_btn"));
			assertTrue("home", host.waitUntil(() -> host.activity.current_view instanceof HomeView, 3));
		} finally {
			host.stop();
		}
	}
}
