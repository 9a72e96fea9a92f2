package com.raldador.lib.opevents;

/**
 * Size and position of one view of the event library, in units of the 1280x720 reference screen
 * the layout tables use. textSize is the font size, 0 for images.
 */
public class UISize {
	public static final int REF_WIDTH = 1280;
	public static final int REF_HEIGHT = 720;

	public int width;
	public int height;
	public int x;
	public int y;
	public int textSize;

	public UISize(int width, int height, int x, int y, int textSize) {
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
		this.textSize = textSize;
	}

	/** This size scaled from the reference screen to a screen of the given size. */
	public UISize scaled(int screenWidth, int screenHeight) {
		float sx = (float) screenWidth / REF_WIDTH;
		float sy = (float) screenHeight / REF_HEIGHT;
		return new UISize(Math.round(width * sx), Math.round(height * sy), Math.round(x * sx), Math.round(y * sy),
				Math.round(textSize * Math.min(sx, sy)));
	}
}
