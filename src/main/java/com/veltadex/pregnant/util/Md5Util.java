/*
 * Turns a string into its MD5 digest as 32 lowercase hex characters. md5 encodes the string with
 * the platform's default charset. toHex digests those bytes with a new MD5 MessageDigest and
 * writes each of the 16 result bytes as two HEX_DIGITS entries, high half first. If MD5 is
 * unavailable, the result is null.
 */
package com.veltadex.pregnant.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {


	/**
	 * 日志标志
	 */
	public static final String TAG = Md5Util.class.getSimpleName();
	
	/**
	 * Used to build output as Hex
	 */
	protected static char[] HEX_DIGITS = {
		'0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'a', 'b',
		'c', 'd', 'e', 'f'
	};
	
	/**
	 * MD5 resolver
	 */
	protected static MessageDigest digest = null;

	static {
		try {
			digest = MessageDigest.getInstance("MD5"); //$NON-NLS-1$
		} catch (NoSuchAlgorithmException e) {
			System.err.println(Md5Util.class.getName() + "初始化失败，MessageDigest不支持MD5Util。"); //$NON-NLS-1$
			e.printStackTrace();
		}
	}
	
	/** 
	 * @param str
	 * @return 
	 */
	public static String md5(String str) {
		return toHex(str.getBytes());
	}
	
	/** 
	 * @param input
	 * @return 
	 */
	private static String toHex(byte input[]) {
		String result = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(input);
			byte[] tmp = digest.digest();
			char[] str = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte digestByte = tmp[i];
				// The shift runs before the mask: byte 0xA3 is -93, widens to 0xFFFFFFA3, shifts
				// to 0x0FFFFFFA and masks to 10, giving 'a'; the next line gives '3'.
				str[k++] = HEX_DIGITS[digestByte >>> 4 & 0xf];
				str[k++] = HEX_DIGITS[digestByte & 0xf];
			}
			
			result = new String(str);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
		}
		return result;
	}
}
