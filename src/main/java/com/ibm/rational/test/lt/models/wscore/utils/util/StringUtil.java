/*
 * Tells whether a string is null or has no characters.
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

public class StringUtil {

	public static boolean emptyString(String value) {
		return value == null || value.length() == 0;
	}
}
