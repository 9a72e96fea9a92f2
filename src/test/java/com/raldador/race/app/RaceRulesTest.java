package com.raldador.race.app;

import android.view.MotionEvent;

import a5game.common.XButton;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.GameViewUI;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.UserData;
import com.raldador.race.item.DynaObjBase;
import com.raldador.race.xui.gamestate.XGSGame;
import com.raldador.race.xui.gamestate.SAnimButton;
import com.raldador.tar2.data.ItemType;
import com.raldador.tar2.xui.components.ShopSimpleLayer;
import com.raldador.tar2.xui.components.GameModeLayer;
import com.raldador.tar2.xui.components.StoryLayer;
import com.raldador.tar2.xui.gamestate.XGSCover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.raldador.race.app.RaceJobsTest.drive;
import static com.raldador.race.app.RaceJobsTest.startFirstRace;
import static org.junit.Assert.*;

/** A carried item bought mid-race, and the rules a race rests on: steering, laps and the finish, ranking, the knockout, an item's effect, road obstacles. */
@RunWith(RobolectricTestRunner.class)
public class RaceRulesTest {
	private static float speed(CarModelGame car) {
		return Host.field(car, "speed");
	}

	/** The carried-item button with none left opens the race shop; a buy adds the item to the HUD; close resumes. */
	@Test
	public void carriedItemBoughtMidRace() throws Exception {
		Host host = new Host();
		try {
			host.waitForState(XGSCover.class, 20);
			UserData ud = UserData.instance();
			ud.setGameTeach(23); // a player who has had the carried-item lesson
			JPCTGameView3D view = startFirstRace(host);
			int item = ud.getTakeItemID();
			ud.addItem(item, -ud.getItemCount(item)); // none of it left
			ud.addGold(5000);
			drive(host, view, 1);

			SAnimButton button = GameViewUI.spBtn00;
			float x = button.getWorldPosX() + button.getWidth() / 2f, y = button.getWorldPosY() + button.getHeight() / 2f;
			host.touch(MotionEvent.ACTION_DOWN, x, y);
			host.frame();
			host.touch(MotionEvent.ACTION_UP, x, y);
			host.waitSeconds(0.5f);
			ShopSimpleLayer shop = host.layer(ShopSimpleLayer.class);
			assertNotNull("msg 7 opens the race shop", shop);
			assertTrue(view.isPaused());

			int gold = ud.getGold();
			host.tap((XButton) Host.field(shop, "buyProp"));
			assertEquals("three bought", 3, ud.getItemCount(item));
			assertTrue("paid in gold", ud.getGold() < gold);
			assertEquals("HUD count", "3", Host.field(Host.field(view.getUI(), "lblItem00Count"), "text"));

			host.tap((XButton) Host.field(shop, "btn_close"));
			assertNull(host.layer(ShopSimpleLayer.class));
			assertFalse("close resumes", view.isPaused());
			float at = view.player.distance;
			drive(host, view, 1);
			assertTrue(view.player.distance > at);

			// one bought is used: item 1, the speed-up, raises the top speed by its factor
			host.touch(MotionEvent.ACTION_DOWN, x, y);
			host.frame();
			host.touch(MotionEvent.ACTION_UP, x, y);
			host.frame();
			assertEquals(2, ud.getItemCount(item));
			float factor = Host.field(view.player, "factorMS");
			assertEquals(1, item);
			assertTrue("speed-up factor " + factor, factor > 1 && factor < 2);
		} finally {
			host.stop();
		}
	}

	/** Steering: the left turn button held turns the car's heading frame after frame; a tap turns it one frame's worth. */
	@Test
	public void heldTurnButtonTurnsTheCar() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			drive(host, view, 6); // past the steering lesson
			SAnimButton left = Host.field(view.getUI(), "spBtnLeft");
			float x = left.getWorldPosX() + left.getWidth() / 2f, y = left.getWorldPosY() + left.getHeight() / 2f;
			CarModelGame car = view.player;
			car.place(360, 0, 0); // heading straight down the long straight of level 1's oval
			host.down(x, y);
			host.up(x, y);
			float tapped = car.getTheta();
			car.place(360, 0, 0);
			host.down(x, y);
			host.waitSeconds(1);
			host.up(x, y);
			float held = car.getTheta();
			assertTrue("held " + held + ", tapped " + tapped, held > 0.3f && held > 10 * Math.abs(tapped));
		} finally {
			host.stop();
		}
	}

	/** Crossing the line at the end of the level's last lap counts that lap and ends the race. */
	@Test
	public void lastLapCrossingEndsTheRace() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			drive(host, view, 2);
			float lap = Host.field(Host.field(view, "roadInfo"), "fullDistance");
			assertEquals("laps of the level", Math.round(view.level.distance_limit / lap), view.total_round);
			CarModelGame car = view.player;
			car.place(view.level.distance_limit - 40, 0, 0); // on the last lap, just before the line
			assertEquals(view.total_round - 1, car.getRound());
			host.frame();
			assertTrue("not over before the line", view.isRaceState());
			drive(host, view, 5); // past the carried-item lesson on the way
			assertFalse(view.isRaceState());
			assertEquals("the last lap counted", view.total_round, car.getRound());
			assertTrue(car.distance >= view.level.distance_limit);
			assertTrue("finished first, ahead of all", view.isStatusRaceEnd() && view.getTaskResult().rank == 1 && view.getTaskResult().passGame);
		} finally {
			host.stop();
		}
	}

	/** Ranks follow distance run: a car moved ahead of the leader is first on the next frame, and the rest keep their order. */
	@Test
	public void ranksFollowDistance() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			drive(host, view, 3);
			List<CarModelGame> cars = new ArrayList<>(view.getCarList());
			CarModelGame last = null, first = null;
			for (CarModelGame c : cars) {
				if (c != view.player && (last == null || c.distance < last.distance)) {
					last = c;
				}
				if (first == null || c.distance > first.distance) {
					first = c;
				}
			}
			last.place(first.distance + 30, last.offset, 0);
			host.frame();
			assertEquals("moved ahead, ranked first", 1, last.getRank());
			List<CarModelGame> raced = Host.field(view, "cars");
			for (int i = 0; i < raced.size(); i++) {
				assertEquals(i + 1, raced.get(i).getRank());
				if (i > 0) {
					assertTrue(raced.get(i - 1).distance >= raced.get(i).distance);
				}
			}
		} finally {
			host.stop();
		}
	}

	/**
	 * Knockout (level type 2): when the tick runs out the last car is out of the race; when the
	 * player is the last one, the player is out and the race ends lost.
	 */
	@Test
	public void knockoutRemovesTheLastCarThenEndsOnThePlayer() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			drive(host, view, 3);
			view.level.level_type = 2; // the same race under the knockout rule; the level's row is shared, so put back below
			try {
				knockOut(host, view);
			} finally {
				view.level.level_type = 1;
			}
		} finally {
			host.stop();
		}
	}

	private static void knockOut(Host host, JPCTGameView3D view) throws Exception {
		List<CarModelGame> cars = Host.field(view, "cars");
		int count = cars.size();
		view.player.place(cars.get(0).distance + 30, 0, 0); // the player leads
		host.frame();
		CarModelGame last = cars.get(count - 1);
		setKnockoutTick(view, 0.01f);
		host.frame();
		assertEquals("one car out", count - 1, cars.size());
		assertFalse(cars.contains(last));
		assertTrue(last.isDeath());
		assertTrue("the race goes on", view.isRaceState() && cars.contains(view.player));
		assertEquals("next knockout 15 s later", 15, (Float) Host.field(view, "knockout_tick"), 0.5f);

		view.player.place(cars.get(cars.size() - 1).distance / 2, 0, 0); // now the player is last
		host.frame();
		setKnockoutTick(view, 0.01f);
		host.frame();
		assertTrue(view.player.isDeath());
		assertFalse(cars.contains(view.player));
		assertTrue("ends once the player has stopped", host.waitUntil(() -> !view.isRaceState(), 8));
		assertTrue(view.isStatusRaceEnd());
		assertFalse("a knockout loss does not pass", view.getTaskResult().passGame);
	}

	private static void setKnockoutTick(JPCTGameView3D view, float tick) throws Exception {
		java.lang.reflect.Field f = JPCTGameView3D.class.getDeclaredField("knockout_tick");
		f.setAccessible(true);
		f.setFloat(view, tick);
	}

	/** A missile fired by the player from behind strikes a car ahead: it is knocked out of its run and slows. */
	@Test
	public void missileStopsTheCarItHits() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			drive(host, view, 3);
			List<CarModelGame> cars = Host.field(view, "cars");
			view.player.place(cars.get(cars.size() - 1).distance / 2, 0, 0); // behind the field
			host.frame();
			float playerSpeed = speed(view.player);
			view.player.usePowerItemImmediately(0, true, 0);
			CarModelGame[] hit = new CarModelGame[1];
			assertTrue("a car is hit", host.waitUntil(() -> {
				for (CarModelGame c : cars) {
					if (c != view.player && (Integer) Host.field(c, "status") == 517) { // OOC by missile
						hit[0] = c;
						return true;
					}
				}
				return false;
			}, 6));
			float before = speed(hit[0]);
			assertEquals("its target speed is gone", 0, hit[0].getTargetSpeed(), 0);
			host.waitSeconds(0.5f);
			assertTrue("it slows: " + before + " -> " + speed(hit[0]), speed(hit[0]) < before / 2);
			assertTrue("the shooter keeps going", speed(view.player) > playerSpeed / 2);
		} finally {
			host.stop();
		}
	}

	/** A shield item used in the race (the shield button, or the permanent-shield skill when a shield ends) is spent from stock and shields the car. */
	@Test
	public void shieldItemIsSpentAndShieldsTheCar() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			drive(host, view, 1);
			UserData ud = UserData.instance();
			ud.addItem(ItemType.ITEM_SHIELD, 1 - ud.getItemCount(ItemType.ITEM_SHIELD));
			assertFalse(view.player.isShieldEnabled());
			view.usePowerItem(ItemType.ITEM_SHIELD);
			assertTrue("the car is shielded", view.player.isShieldEnabled());
			assertEquals("the item is spent", 0, ud.getItemCount(ItemType.ITEM_SHIELD));
		} finally {
			host.stop();
		}
	}

	/** A thorn shell thrown by the player lands and brings out each ring of its level in turn (two of three thorns). */
	@Test
	public void thornShellBringsOutEveryRing() throws Exception {
		Host host = new Host();
		try {
			JPCTGameView3D view = startFirstRace(host);
			drive(host, view, 3);
			view.player.usePowerItemImmediately(ItemType.ITEM_THORN, true, 0);
			List<DynaObjBase> thorns = Host.field(view.dynaThornManager, "thornList");
			java.util.function.BooleanSupplier out = () -> thorns.stream().anyMatch(DynaObjBase::isActive);
			assertTrue("the first ring", host.waitUntil(out, 3));
			assertTrue(host.waitUntil(() -> !out.getAsBoolean(), 1));
			assertTrue("the second ring", host.waitUntil(out, 3));
			assertTrue(host.waitUntil(() -> !out.getAsBoolean(), 1));
			assertFalse("no third ring", host.waitUntil(out, 3));
		} finally {
			host.stop();
		}
	}

	/**
	 * Level 2 has obstacles from its table: a car that reaches one on another lane keeps going;
	 * one that reaches it on its lane is stopped, and the obstacle is used up.
	 */
	@Test
	public void obstacleStopsTheCarOnItsLane() throws Exception {
		Host host = new Host();
		try {
			TournamentJobsTest.startAtHome(host);
			UserData.instance().setLevelStarIndex(0, 0); // level 1 won with a star; the level select's lessons had
			UserData.instance().setGameTeach(31);
			UserData.instance().setGameTeach(30);
			host.tap((XButton) Host.field(host.state(), "btn_go"));
			host.waitSeconds(1);
			RaceModeJobsTest.goToLevel(host, host.layer(GameModeLayer.class), 1);
			host.waitForState(XGSGame.class, 30);
			JPCTGameView3D view = Host.field(host.activity.current_view, "view");
			assertEquals(1, UserData.instance().getCurrentLevel());
			assertTrue(host.waitUntil(() -> host.layer(StoryLayer.class) != null, 10));
			host.tap((XButton) Host.field(host.layer(StoryLayer.class), "skip_btn"));
			assertTrue(host.waitUntil(view::isRaceState, 10));
			drive(host, view, 2);

			List<?> obstacles = Host.field(Host.field(view, "roadObstacleManager"), "obstacle_list");
			assertEquals("level 2's table: four obstacles", 4, obstacles.size());
			Object left = obstacles.get(1); // on the back straight: 500 m, offset -4; its pair stands at +4
			float at = Host.field(left, "distance"), lane = Host.field(left, "offset");
			CarModelGame car = view.player;
			car.place(at - 15, lane + 4, 0); // between the two
			assertTrue(host.waitUntil(() -> car.distanceAbs > at + 5, 3));
			assertTrue("no hit on another lane", (Boolean) Host.field(left, "active") && speed(car) > 0);

			car.place(at - 15, lane, 0);
			assertTrue("hit on its lane", host.waitUntil(() -> !(Boolean) Host.field(left, "active"), 3));
			assertEquals("stopped", 0, speed(car), 0);
		} finally {
			host.stop();
		}
	}
}
