package com.raldador.lib.opevents1;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks) for the encrypted request bodies.
 */
public class Base64 {
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		return java.util.Base64.getDecoder().decode(text.trim());
	}
}
