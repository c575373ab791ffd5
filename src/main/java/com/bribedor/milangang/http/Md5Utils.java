/*
 * Provides MD5 helpers: md5 returns the lowercase hex digest of a string's UTF-8 bytes, and
 * md5NoBom returns the raw digest of its UTF-16 bytes without the byte-order mark.
 */
package com.bribedor.milangang.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

	public static String md5(String s) {
		// Everything from the first '?' on is ignored, so a.png?v=1 and a.png?v=2 hash the same.
		int hintSignIndex = s.indexOf("?");
		if (hintSignIndex >= 0) {
			s = s.substring(0, hintSignIndex);
		}

		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(s.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] md5hash = digest.digest();

		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < md5hash.length; i++) {

			// Pads each byte to two hex digits, e.g. 0x0a gives 0a, so the result always has 32
			// characters.
			if (Integer.toHexString(0xFF & md5hash[i]).length() == 1)
				hexString.append("0").append(Integer.toHexString(0xFF & md5hash[i]));
			else
				hexString.append(Integer.toHexString(0xFF & md5hash[i]));
		}
		return hexString.toString();
	}

	// 返回字节数组
	public static byte[] md5NoBom(String s) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			// Java's UTF-16 encoder writes a two-byte big-endian mark first, so A becomes FE FF 00
			// 41 and only 00 41 is hashed.
			byte[] bs = s.getBytes("utf-16");
			// 处理掉了byte-order mark
			if (bs.length > 2) {
				byte[] bsNoBom = new byte[bs.length - 2];
				for (int i = 2; i < bs.length; i++) {
					bsNoBom[i - 2] = bs[i];
				}
				digest.update(bsNoBom);
			} else {
				digest.update(bs);
			}
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return digest.digest();
	}
}
