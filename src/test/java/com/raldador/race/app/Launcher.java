package com.raldador.race.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the game under Robolectric and reads commands from standard input:
 * {@code tap X Y} (screen pixels, 854x480), {@code down X Y}, {@code move X Y}, {@code up X Y} (a finger
 * put down, moved, lifted, each then one frame), {@code tilt Y} (an accelerometer reading, y axis in m/s²,
 * then one frame), {@code back}, {@code wait S} (seconds of frames), {@code shot FILE.png} (what the
 * screen shows), {@code type TEXT} (into the open dialog's text field, then its OK button), {@code quit}.
 * Toasts and dialogs, which the shot does not draw, are printed. See README "Start".
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void run() throws Exception {
		Host host = new Host();
		try {
			loop(host);
		} finally {
			host.stop();
		}
	}

	private void loop(Host host) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "tap":
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "down":
				host.down(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "move":
				host.move(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "up":
				host.up(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "tilt":
				host.tilt(Float.parseFloat(w[1]));
				break;
			case "back":
				host.back();
				break;
			case "wait":
				host.waitSeconds(Float.parseFloat(w[1]));
				break;
			case "shot":
				host.shot(w[1]);
				break;
			case "type":
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				edit(d.getWindow().getDecorView()).setText(line.trim().substring(4).trim());
				d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				host.waitSeconds(0.5f);
				break;
			case "quit":
				return;
			default:
				System.out.println("commands: tap X Y | down X Y | move X Y | up X Y | tilt Y | back | wait S | shot FILE.png | type TEXT | quit");
			}
			tell();
		}
	}

	private int toasts;
	private Dialog dialog;

	/** Prints a toast or a dialog that came up since the last command. */
	private void tell() {
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d != dialog && d.isShowing()) {
			dialog = d;
			System.out.println("dialog: " + (d instanceof AlertDialog
					? shadowOf((AlertDialog) d).getTitle() + " " + shadowOf((AlertDialog) d).getMessage() : ""));
		}
	}

	private static EditText edit(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = edit(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}
}
