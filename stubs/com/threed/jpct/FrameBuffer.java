// Stand-in for the jPCT 3D engine (com.threed.jpct): the render target. Keeps its size; clearing,
// blitting and displaying draw nothing.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
	private final int width, height;

	public FrameBuffer(GL10 gl, int width, int height) { this(width, height); }
	public FrameBuffer(int width, int height) { this.width = width; this.height = height; }

	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public void clear() {}
	public void clear(RGBColor c) {}
	public void display() {}
	public void dispose() {}

	public void blit(Texture src, float srcX, float srcY, float destX, float destY, float srcW, float srcH,
			float destW, float destH, int transValue, boolean additive) {}

	public void blit(Texture src, float srcX, float srcY, float destX, float destY, float srcW, float srcH,
			float destW, float destH, int transValue, boolean additive, RGBColor addColor) {}
}
