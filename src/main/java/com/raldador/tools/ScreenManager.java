package com.raldador.tools;

/**
 * The logical screen: the height is locked (480) and the width follows the display's aspect
 * ratio, so a 1920x1080 display gives 853.3x480 logical units at a scale of 2.25.
 */
public class ScreenManager {

	private static ScreenManager instance = null;

	private float orgWidth = 854;
	private float orgHeight = 480;
	private float width = 854;
	private float height = 480;
	private float scale = 1;

	public static synchronized ScreenManager sharedScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	/** Physical size in pixels, landscape: long side and short side. */
	public void init(float longSidePx, float shortSidePx) {
		orgWidth = longSidePx;
		orgHeight = shortSidePx;
		width = longSidePx;
		height = shortSidePx;
		scale = 1;
	}

	public void lockHeight(float h) {
		scale = orgHeight / h;
		height = h;
		width = orgWidth / scale;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getCenterX() {
		return width / 2;
	}

	public float getCenterY() {
		return height / 2;
	}

	public float getRight() {
		return width;
	}

	public float getOrgWidth() {
		return orgWidth;
	}

	public float getOrgHeight() {
		return orgHeight;
	}

	@Override
	public String toString() {
		return "ScreenManager[org " + orgWidth + "x" + orgHeight + ", logical " + width + "x" + height + ", scale " + scale + "]";
	}
}
