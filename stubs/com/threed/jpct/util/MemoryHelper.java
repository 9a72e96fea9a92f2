// Stand-in for the jPCT 3D engine (com.threed.jpct.util): memory helper.
package com.threed.jpct.util;

public class MemoryHelper {
	public static void compact() { System.gc(); }
}
