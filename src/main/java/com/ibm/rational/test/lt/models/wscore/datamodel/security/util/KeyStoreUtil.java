package com.ibm.rational.test.lt.models.wscore.datamodel.security.util;

public class KeyStoreUtil {

	/** System properties through which the JRE's TLS clients take the enabled cipher suites. */
	public static final String ssl_property_1 = "https.cipherSuites";
	public static final String ssl_property_2 = "jdk.tls.client.cipherSuites";
}
