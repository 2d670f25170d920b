/*
 * Reports facts about the running Java runtime. Each vendor check reads the java.vendor system
 * property and compares it with one fixed name, and the ALPN check looks up a class by name; any
 * failure in these checks gives false.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.util;

public class JreVendorUtil {
	public static String getJreName() {
		return System.getProperty("java.vendor");
	}

	public static boolean isOpenJ9() {
		try {
			final String value = System.getProperty("java.vendor");
			return "Eclipse OpenJ9".equals(value);
		}catch(Throwable t) {
			return false;
		}
	}

	public static boolean isIBMJre() {
		try {
			final String value = System.getProperty("java.vendor");
			return "IBM Corporation".equals(value);
		}catch(Throwable t) {
			return false;
		}
	}

	public static boolean isOracleJre() {
		try {
			final String value = System.getProperty("java.vendor");
			return "Oracle Corporation".equals(value);
		}catch(Throwable t) {
			return false;
		}
	}

	public static boolean isJettyHttp2ALPNPatchInstalled() {
		try {
			// The lookup succeeds only when the class can be loaded; a missing class throws, and
			// the catch below turns that into false.
			Class<?> cl = Class.forName("org.eclipse.jetty.alpn.ALPN");
			if (cl != null) {
				return true;
			}
			return false;
		} catch (Throwable t) {
			return false;
		}
	}
}
