/*
 * Signs a request string as the MD5 of its UTF-8 bytes, written as 32 lowercase hex digits, or an
 * empty string if hashing fails.
 */
package com.ys.androidutils;

import java.security.MessageDigest;

public class SignUtils {

	/**
	 * 请求签名：UTF-8 字节的 MD5，32 位小写十六进制
	 */
	public static String sign(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
