package com.raldador.lib.opevents1;

import org.json.JSONObject;

/**
 * The request encoding of the event server: the JSON text, UTF-8, DES-encrypted with INFO_KEY,
 * then Base64. infoDecrypt is the server side of the same encoding.
 */
public class DESUtil {
	public static final String INFO_KEY = "YOUR_DES_KEY";

	public static String infoEncrypt(JSONObject json) throws Exception {
		return Base64.encode(RSAUtils.desCrypto(json.toString().getBytes("utf-8"), INFO_KEY));
	}

	public static JSONObject infoDecrypt(String text) throws Exception {
		return new JSONObject(new String(RSAUtils.desDecrypt(Base64.decode(text), INFO_KEY), "utf-8"));
	}
}
