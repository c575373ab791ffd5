/*
 * Validates mobile phone numbers and postal codes with regular expressions. Null or empty input
 * returns false without matching.
 */
package com.bribedor.milangang.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ValidationUtil
{
	// 验证手机号码
	public static boolean isPhoneNumber(String strPhone)
	{
		// Eleven digits: an allowed three-digit prefix followed by eight more, so "13812345678"
		// passes and "12812345678" fails.
		String strPattern = "^(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57])\\d{8}$";
		return matchesPattern(strPattern, strPhone);
	}

	private static boolean matchesPattern(String strPattern, String strTarget)
	{
		boolean bIsMatch = false;

		if (!TextUtils.isEmpty(strTarget))
			try
			{
				Pattern p = Pattern.compile(strPattern);
				Matcher m = p.matcher(strTarget);
				// matches() requires the entire string to fit. The zip pattern therefore accepts
				// only six digits with a non-zero first digit, such as "100000", and rejects
				// "012345" and "1000001".
				bIsMatch = m.matches();
			}
			catch (Exception e)
			{
			}

		return bIsMatch;
	}

	// 验证邮政编码
	public static final boolean isZipCode(String strZip)
	{
		String strPattern = "[1-9]\\d{5}(?!\\d)";
		return matchesPattern(strPattern, strZip);
	}
}
