package com.raldador.race.data;

import android.util.SparseArray;

/**
 * Design-size registry and the indexed layout table of HUD blits (e.g. 504/505 race-notify
 * banners, 512/513 their heads).
 */
public class UI {

	private static int width = G.DEFAULT_SCREEN_WIDTH;
	private static int height = G.DEFAULT_SCREEN_HEIGHT;
	private static final SparseArray<BlitData> blits = new SparseArray<BlitData>();

	public static void set(int w, int h) {
		width = w;
		height = h;
	}

	/** The layout entry for an index; an index with no layout yet gets an empty one at (0,0). */
	public static synchronized BlitData getBlit(int index) {
		BlitData b = blits.get(index);
		if (b == null) {
			b = new BlitData();
			blits.put(index, b);
		}
		return b;
	}
}
