/*
 * Keeps one static list of cipher suites, reports whether it is non-empty and joins it into a
 * comma-separated string.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security.util;

import java.util.ArrayList;
import java.util.List;

/** The cipher suites picked for AppScan mode. */
public class SSLCipherOptions {

	private static List<String> cipherSuites = new ArrayList<String>();

	public static void setCipherSuites(List<String> suites) {
		// Keeps the caller's list reference without copying, so later changes to that list show
		// here; a null list would make both other methods throw NullPointerException.
		cipherSuites = suites;
	}

	public static boolean isCipherConfigured() {
		return !cipherSuites.isEmpty();
	}

	public static String extractProperty() {
		// For the list ["A", "B"] this returns "A,B"; for an empty list it returns "".
		return String.join(",", cipherSuites);
	}
}
