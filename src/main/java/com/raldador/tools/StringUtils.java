package com.raldador.tools;

/**
 * Parses list cells of the data files: comma-separated numbers such as "1,2,3".
 * An empty string gives an empty array.
 */
public class StringUtils {

	public static int[] Str2IntArray(String str) {
		String[] parts = split(str);
		int[] ret = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			ret[i] = Integer.parseInt(parts[i].trim());
		}
		return ret;
	}

	public static float[] Str2FloatArray(String str) {
		String[] parts = split(str);
		float[] ret = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			ret[i] = Float.parseFloat(parts[i].trim());
		}
		return ret;
	}

	private static String[] split(String str) {
		if (str == null || str.trim().length() == 0) {
			return new String[0];
		}
		return str.trim().split(",");
	}
}
