package com.raldador.race.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start: runs the game under Robolectric and reads commands from standard input:
 * {@code tap X Y} (screen pixels, 854x480), {@code back}, {@code wait S} (seconds of frames),
 * {@code shot FILE.png} (what the 2D layer shows), {@code quit}. See README "Start".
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
			case "back":
				host.back();
				break;
			case "wait":
				host.waitSeconds(Float.parseFloat(w[1]));
				break;
			case "shot":
				host.shot(w[1]);
				break;
			case "quit":
				return;
			default:
				System.out.println("commands: tap X Y | back | wait S | shot FILE.png | quit");
			}
		}
	}
}
