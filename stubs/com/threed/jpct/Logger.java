// Stand-in for the jPCT 3D engine (com.threed.jpct): the engine's log switch.
package com.threed.jpct;

public class Logger {
	private static int level;

	public static void setLogLevel(int l) { level = l; }
}
