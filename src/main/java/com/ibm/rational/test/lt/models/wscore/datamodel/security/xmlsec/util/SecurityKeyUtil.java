/*
 * Reports whether the JRE allows AES keys longer than 128 bits, returning false when AES is
 * unknown.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security.xmlsec.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;

public class SecurityKeyUtil {

	/** True when unlimited-strength cryptography is in force. */
	public static boolean areExtendedLibrariesInstalled() {
		try {
			// A limited policy caps AES at 128 and gives false; an unlimited policy reports
			// Integer.MAX_VALUE, which gives true.
			return Cipher.getMaxAllowedKeyLength("AES") > 128;
		} catch (NoSuchAlgorithmException e) {
			return false;
		}
	}
}
