/*
 * Hashes text with MD5 and renders the 16-byte digest as hex.
 */
package cn.melvario.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Fhyl_SDKMD5Helper {
	// 文本(UTF-8)的MD5，32位小写十六进制
	public static String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from widening with sign bits, and %02x
				// pads to two digits, so byte -1 gives ff and 16 bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this case is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
