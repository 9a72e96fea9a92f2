package com.raldador.lib.opevents1;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with a text key, of which the first 8 bytes are the DES key. Despite
 * the class name the protocol uses DES here.
 */
public class RSAUtils {
	public static byte[] desCrypto(byte[] data, String key) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
	}

	public static byte[] desDecrypt(byte[] data, String key) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		DESKeySpec spec = new DESKeySpec(key.getBytes("utf-8"));
		SecretKey secret = SecretKeyFactory.getInstance("DES").generateSecret(spec);
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, secret, new SecureRandom());
		return cipher;
	}
}
