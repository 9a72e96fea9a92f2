/*
 * Robolectric tests reach the car screen from home through JobsStart and check upgrading,
 * browsing, turning and buying against GameConfig and UserData. garage opens the screen with a
 * given purse and waits a second. Every test then runs lesson before anything else. Dialogs and
 * layers are found in the screen's components list by type. The 3D view's current car and turn
 * angle are read by reflection from the activity's current_view.
 */
package com.raldador.tar2.jobs;

import android.view.MotionEvent;

import com.raldador.race.app.Host;
import com.raldador.race.componements.CarModelHome;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.CommScendLayer;
import com.raldador.tar2.xui.components.PrivilegeBuyLayer;
import com.raldador.tar2.xui.gamestate.XGSUpgrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/** Jobs 31-34: the car screen, from home's car button. */
@RunWith(RobolectricTestRunner.class)
public class GarageJobsTest {

	private static XGSUpgrade garage(Host host, int gold, int diamonds) {
		JobsStart.tap(host, JobsStart.home(host, gold, diamonds), "btn_car_upgrade");
		XGSUpgrade up = host.waitForState(XGSUpgrade.class, 5);
		// The one-second wait lets the screen open before the lesson's taps.
		host.waitSeconds(1);
		return up;
	}

	/** The first visit's lesson has car 0's parts upgraded three times, free. */
	private static void lesson(Host host, XGSUpgrade up) {
		for (int i = 0; i < 3; i++) {
			JobsStart.tap(host, up, "btn_upgrade");
			// The 1.5 s pause gives each upgrade time to finish before the next tap.
			host.waitSeconds(1.5f);
		}
	}

	private static Object view3D(Host host) {
		// The activity's current_view wraps the 3D view that holds the car model and its turn
		// angle.
		return Host.field(Host.field(host.activity, "current_view"), "view");
	}

	private static int carIn3D(Host host) {
		return ((CarModelHome) Host.field(view3D(host), "current_car")).getCarID();
	}

	/** The award dialog takes every tap until its button is pressed. */
	private static void closeAward(Host host, XGSUpgrade up) {
		List<?> components = Host.field(up, "components");
		// get() throws when no GetDialog is open, so calling this without a pending award fails
		// the test.
		Object dialog = components.stream().filter(GetDialog.class::isInstance).findFirst().get();
		host.waitUntil(() -> Host.<Boolean>field(dialog, "canTouch"), 3);
		JobsStart.tap(host, dialog, "get_btn");
		// After get_btn the dialog must have left the components list.
		assertFalse(has(up, GetDialog.class));
	}

	private static boolean has(XGSUpgrade up, Class<?> type) {
		List<?> components = Host.field(up, "components");
		return components.stream().anyMatch(type::isInstance);
	}

	@Test
	public void upgradeWithTooLittleGoldAsksForGold() throws Exception {
		Host host = new Host();
		try {
			XGSUpgrade up = garage(host, 0, 0);
			lesson(host, up);
			JobsStart.tap(host, up, "btn_upgrade"); // the fourth costs 2000 gold
			// The screen opens CommScendLayer for too little gold; the upgrade level stays 3 and
			// gold stays 0.
			assertTrue(has(up, CommScendLayer.class));
			assertEquals(3, GameConfig.instance().getCarInfo(0).getUpgradeLevel());
			assertEquals(0, UserData.instance().getGold());
		} finally {
			host.stop();
		}
	}

	@Test
	public void upgradeCarPartsThenBrowseAndTurnCars() throws Exception {
		Host host = new Host();
		try {
			XGSUpgrade up = garage(host, 0, 0);
			lesson(host, up);
			assertEquals(3, GameConfig.instance().getCarInfo(0).getUpgradeLevel());
			assertEquals(0, UserData.instance().getGold());
			// Once the lesson ends, teach is null and no gold layer is open.
			assertNull(Host.field(up, "teach"));
			assertFalse(has(up, CommScendLayer.class));
			// btn_right steps car_id up by one; the two btn_left taps below go 1 to 0 to 5, so
			// going left from 0 wraps to car 5.
			JobsStart.tap(host, up, "btn_right");
			assertEquals(1, (int) Host.field(up, "car_id"));
			assertEquals(1, carIn3D(host));
			JobsStart.tap(host, up, "btn_left");
			JobsStart.tap(host, up, "btn_left");
			assertEquals(5, (int) Host.field(up, "car_id"));
			assertEquals(5, carIn3D(host));
			// a drag to the left in the car area turns the car
			float before = ((com.threed.jpct.SimpleVector) Host.field(view3D(host), "upgrade_mode_angle")).y;
			host.touch(MotionEvent.ACTION_DOWN, 300, 200);
			host.touch(MotionEvent.ACTION_MOVE, 300, 200); // only moves reach the car
			host.touch(MotionEvent.ACTION_MOVE, 250, 200);
			host.touch(MotionEvent.ACTION_UP, 250, 200);
			host.waitSeconds(0.5f);
			float after = ((com.threed.jpct.SimpleVector) Host.field(view3D(host), "upgrade_mode_angle")).y;
			// A 50-pixel drag at 0.01 rad a pixel gives 0.5 rad; the remainder against 2π removes
			// whole turns, so a wrapped angle still matches.
			assertEquals(0.5, Math.IEEEremainder(after - before, 2 * Math.PI), 0.01); // 0.01 rad a pixel
		} finally {
			host.stop();
		}
	}

	@Test
	public void buyCarsWithGoldAndDiamondsAndEquipOne() throws Exception {
		Host host = new Host();
		try {
			// 5000 gold and 50 diamonds are exactly the prices of cars 1 and 2, so each purse ends
			// at zero.
			XGSUpgrade up = garage(host, 5000, 50);
			lesson(host, up);
			JobsStart.tap(host, up, "btn_right"); // car 1: 5000 gold
			JobsStart.tap(host, up, "btn_buy");
			assertTrue(UserData.instance().isCarUnlocked(1));
			assertEquals(0, UserData.instance().getGold());
			closeAward(host, up);
			// btn_isTake equips the car on show, which makes it the selected car.
			JobsStart.tap(host, up, "btn_isTake");
			assertEquals(1, UserData.instance().getSelectCar());
			JobsStart.tap(host, up, "btn_right"); // car 2: 50 diamonds
			JobsStart.tap(host, up, "btn_buy");
			assertTrue(UserData.instance().isCarUnlocked(2));
			assertEquals(0, UserData.instance().getDiam());
			closeAward(host, up);
			JobsStart.tap(host, up, "btn_right");
			JobsStart.tap(host, up, "btn_right");
			JobsStart.tap(host, up, "btn_right"); // car 5: bought with money, in the lightning pack
			JobsStart.tap(host, up, "btn_buy");
			// For this car btn_buy opens PrivilegeBuyLayer instead of spending the purse, and the
			// car stays locked.
			assertTrue(has(up, PrivilegeBuyLayer.class));
			assertFalse(UserData.instance().isCarUnlocked(5));
		} finally {
			host.stop();
		}
	}
}
