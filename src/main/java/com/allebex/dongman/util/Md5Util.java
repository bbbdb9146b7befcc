/*
 * Hashes a string with MD5 over its default-charset bytes, then renders the 16 digest bytes as
 * concatenated signed decimals.
 */
package com.allebex.dongman.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String string) throws NoSuchAlgorithmException {
		MessageDigest messageDigest;
		messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.update(string.getBytes());
		return bytesToString(messageDigest.digest());
	}
	// 逐字节拼接有符号十进制值（不是十六进制）
	private static String bytesToString(byte[] data) {
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < data.length; i++) {
			// append(byte) widens the byte to int, so 0xFF appears as -1, and the bytes -1 and 16
			// together give -116.
			sb.append(data[i]);
		}
		return sb.toString();
	}
}
