/*
 * Robolectric tests drive the cover screen through a Host, which runs the game, taps screen points
 * or buttons read by reflection, and waits on game states or field values with timeouts. Each test
 * builds its own Host and stops it in a finally block, so a running game never outlives its test.
 * Every test calls the shared cover helper before its first tap. It waits first for the cover
 * state and then for the cover's touchEnable flag. Outcomes are checked in the RoleManager,
 * UserData and GameSettings singletons, or in the activity and the Android dialog shadow.
 */
package com.raldador.tar2.jobs;

import a5game.common.XButton;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.raldador.race.app.Host;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.UserData;
import com.raldador.race.view.CoverView;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.ChooseDriverLayer;
import com.raldador.tar2.xui.components.SetupLayer;
import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tar2.xui.gamestate.XGSSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;

/** Jobs 3-6, 8, 9: the cover screen, the first start and the system buttons. */
@RunWith(RobolectricTestRunner.class)
public class CoverJobsTest {
	/** Waits out the cover intro, after which the cover takes taps. */
	static XGSCover cover(Host host) {
		XGSCover cover = host.waitForState(XGSCover.class, 20);
		// assertTrue turns a timeout into a test failure, so later taps never land on a cover that
		// still ignores them.
		assertTrue(host.waitUntil(() -> Host.<Boolean>field(cover, "touchEnable"), 20));
		return cover;
	}

	@Test
	public void firstStartSignsADriverThenOpensLevelSelect() throws Exception {
		Host host = new Host();
		try {
			// The returned cover is not kept; this test only needs the cover ready before tapping.
			cover(host);
			// On a fresh save this tap opens the driver chooser; HomeJobsTest.home marks lessons 8
			// and 10 done before the same tap so that it reaches home instead.
			host.tap(427, 300);
			ChooseDriverLayer choose = host.layer(ChooseDriverLayer.class);
			assertNotNull(choose);
			// The wait lets the chooser finish opening before the tap that closes its overlay.
			host.waitSeconds(2);
			host.tap(427, 300); // closes the intro overlay, the drivers slide in
			host.waitSeconds(1);
			// Buttons are read from the chooser by reflection; the asserts below expect this pick
			// to end with driver 7 as the main driver.
			host.tap((XButton) Host.field(choose, "get_role_1"));
			host.tap((XButton) Host.field(choose, "sure_btn"));
			host.waitSeconds(1);
			host.tap((XButton) Host.field(host.layer(GetDialog.class), "get_btn")); // the award dialog's button, hung 20 px above the glow's foot
			assertNotNull(host.waitForState(XGSSelect.class, 10));
			// Driver 7 as main and unlocked, and lesson 8 marked done, are the saved effects of
			// the first start.
			assertEquals(7, RoleManager.instance().getMainDriver());
			assertTrue(RoleManager.instance().getRole(7).isUnlocked());
			assertTrue(UserData.instance().isGameTeach(8));
		} finally {
			host.stop();
		}
	}

	@Test
	public void settingsSwitchMusicAndSteering() throws Exception {
		Host host = new Host();
		try {
			XGSCover cover = cover(host);
			// The starting values are read first, so the asserts hold whatever music and steering
			// settings the save begins with.
			boolean music = UserData.instance().isMusicEnable();
			int mode = GameSettings.instance().getControlMode();
			host.tap((XButton) Host.field(cover, "cover_set_btn"));
			SetupLayer setup = host.layer(SetupLayer.class);
			host.waitSeconds(1);
			host.tap(369, 240); // music switch
			assertEquals(!music, UserData.instance().isMusicEnable());
			host.tap(552, 240); // steering switch
			// Control mode flips between 1 and 2: a start of 1 expects 2, and any other start
			// expects 1.
			assertEquals(mode == 1 ? 2 : 1, GameSettings.instance().getControlMode());
			host.tap((XButton) Host.field(setup, "exitBtn"));
			host.waitSeconds(1);
			assertNull(host.layer(SetupLayer.class));
		} finally {
			host.stop();
		}
	}

	@Test
	public void helpShowsTheAboutTextOfTheBilling() throws Exception {
		Host host = new Host();
		try {
			XGSCover cover = cover(host);
			// The service button opens the same SetupLayer as settings; showNode holds its pages,
			// and this entry must show page 1 and hide page 0.
			host.tap((XButton) Host.field(cover, "cover_service_btn"));
			SetupLayer setup = host.layer(SetupLayer.class);
			a5game.motion.XNode[] pages = Host.field(setup, "showNode");
			assertTrue(pages[1].getVisible());
			assertFalse(pages[0].getVisible());
		} finally {
			host.stop();
		}
	}

	@Test
	public void closeAsksThenExitsAndTheBillingHasNoMoreGames() throws Exception {
		Host host = new Host();
		try {
			XGSCover cover = cover(host);
			// The cover leaves more_games_btn null, so it has no more-games button.
			assertNull(Host.field(cover, "more_games_btn"));
			host.tap((XButton) Host.field(cover, "cover_close_btn"));
			// getLatestDialog returns the last dialog shown under Robolectric, here the exit
			// question.
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// The negative button is the one that exits, as the finishing check below expects.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// The short wait lets the click's effect run before the activity is checked.
			host.waitSeconds(0.2f);
			assertTrue(host.activity.isFinishing());
		} finally {
			host.stop();
		}
	}
}
