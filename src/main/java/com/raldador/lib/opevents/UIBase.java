package com.raldador.lib.opevents;

import java.util.HashMap;

/**
 * Registry of the event library's view sizes and positions, keyed by view name. A subclass fills
 * it in setData with put calls; get returns the entry scaled to the screen set by setScreen.
 */
public abstract class UIBase {
	private final HashMap<String, UISize> sizes = new HashMap<String, UISize>();
	private int screenWidth = UISize.REF_WIDTH;
	private int screenHeight = UISize.REF_HEIGHT;

	public abstract void setData();

	protected void put(String key, UISize size) {
		sizes.put(key, size);
	}

	public void setScreen(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	/** The named entry scaled to the screen, or null when the name is unknown. */
	public UISize get(String key) {
		UISize size = sizes.get(key);
		return size == null ? null : size.scaled(screenWidth, screenHeight);
	}
}
