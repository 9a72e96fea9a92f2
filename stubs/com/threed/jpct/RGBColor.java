// Stand-in for the jPCT 3D engine (com.threed.jpct): an RGBA colour value.
package com.threed.jpct;

public class RGBColor implements java.io.Serializable {
	public static final RGBColor BLACK = new RGBColor(0, 0, 0);
	public static final RGBColor WHITE = new RGBColor(255, 255, 255);

	private final int r, g, b, a;

	public RGBColor(int r, int g, int b) { this(r, g, b, 255); }
	public RGBColor(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; }

	public int getRed() { return r; }
	public int getGreen() { return g; }
	public int getBlue() { return b; }
	public int getAlpha() { return a; }
}
