// Stand-in for the jPCT 3D engine (com.threed.jpct): a light source in a World; lights nothing.
package com.threed.jpct;

public class Light implements java.io.Serializable {
	private float r, g, b;

	public Light(World world) {}

	public void setIntensity(float r, float g, float b) { this.r = r; this.g = g; this.b = b; }
}
