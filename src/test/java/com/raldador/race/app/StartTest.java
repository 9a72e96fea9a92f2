/*
 * Runs the start twice through Host. The first run must reach the cover state with a CoverView.
 * The second run installs a package that the start checks for, and must stop with a warning dialog
 * that names the tool and leave neither view set.
 */
package com.raldador.race.app;

import android.app.AlertDialog;

import com.raldador.race.view.CoverView;
import com.raldador.tar2.xui.gamestate.XGSCover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-2: the start, and the cheat-tool check that stops it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startLoadsThenShowsTheCover() throws Exception {
		Host host = new Host();
		assertNotNull(host.waitForState(XGSCover.class, 20));
		assertTrue(host.activity.current_view instanceof CoverView);
		host.stop();
	}

	@Test
	public void aCheatToolStopsTheStartWithAWarning() throws Exception {
		// The package is installed before Host is created, because the check runs during the
		// start.
		Host.install("com.huluxia.gametools", "GameTools");
		Host host = new Host();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("GameTools"));
		// Both views stay null, so the start halted before building any screen.
		assertNull(host.activity.uiView);
		assertNull(host.activity.current_view);
		host.stop();
	}
}
