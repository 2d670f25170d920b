/*
 * Keeps cipher suite names for MQ connections and chooses which names to offer, and how to spell
 * them, by the running JRE's vendor. The static block fills the IBM-only list and the keep-as-is
 * list; the CIPHER_SUITES initializer then builds the offered suites from those lists and the
 * constants, so the block must stay above that initializer. isOnlyIbm and removePureIbmTokens
 * recognise IBM-only names and reduce them to a common form, while getCipherSuiteNameByJre spells
 * a name for a non-IBM JRE.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn;

import com.ibm.rational.test.lt.models.wscore.datamodel.util.JreVendorUtil;

import java.util.ArrayList;
import java.util.List;

public class MQJCipherUtil {

	/**
	 * The four suites offered only on an IBM JRE; filled once in the static block, then read by
	 * isOnlyIbm and appended to CIPHER_SUITES on an IBM JRE.
	 */
	private static final List<String> onlyIBM ;
	/**
	 * Names getCipherSuiteNameByJre returns unchanged on a non-IBM JRE; any name not listed here
	 * has "SSL" replaced by "TLS".
	 */
	private static final String[] CIPHER_SAME_NAME;
	/**
	 * Each onlyIBM entry contains exactly one of these two tokens, which removePureIbmTokens
	 * relies on.
	 */
	private static final String TOKENEXPORT1024 = "_EXPORT1024";
	private static final String FIPS = "_FIPS";

	static {
		// IBM JRE only
		String SSL_RSA_EXPORT1024_WITH_DES_CBC_SHA = "SSL_RSA_EXPORT1024_WITH_DES_CBC_SHA";
		String SSL_RSA_EXPORT1024_WITH_RC4_56_SHA = "SSL_RSA_EXPORT1024_WITH_RC4_56_SHA";
		String SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA = "SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA";
		String SSL_RSA_FIPS_WITH_DES_CBC_SHA = "SSL_RSA_FIPS_WITH_DES_CBC_SHA";

		// This must run before the CIPHER_SUITES initializer reads onlyIBM; static initializers
		// run in text order, so moving that field above this block would make it read a null list.
		onlyIBM = new ArrayList<>();
		onlyIBM.add(SSL_RSA_EXPORT1024_WITH_DES_CBC_SHA);
		onlyIBM.add(SSL_RSA_EXPORT1024_WITH_RC4_56_SHA);
		onlyIBM.add(SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA);
		onlyIBM.add(SSL_RSA_FIPS_WITH_DES_CBC_SHA);
		
		CIPHER_SAME_NAME = new String[] {
				"SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5",
				"SSL_RSA_EXPORT_WITH_RC4_40_MD5", "SSL_RSA_WITH_RC4_128_MD5",
				"SSL_RSA_WITH_3DES_EDE_CBC_SHA","SSL_RSA_WITH_AES_128_CBC_SHA",
				"SSL_RSA_WITH_AES_256_CBC_SHA","SSL_RSA_WITH_DES_CBC_SHA",
				"SSL_RSA_WITH_NULL_MD5","SSL_RSA_WITH_NULL_SHA",
				"SSL_RSA_WITH_RC4_128_MD5","SSL_RSA_WITH_RC4_128_SHA",
				"SSL_RSA_WITH_DES_CBC_SHA","SSL_RSA_WITH_RC4_128_SHA"};
	}

	/**
	 * Exact, case-sensitive match against the four names; a null argument returns false because
	 * equals(null) is false.
	 */
	public static final boolean isOnlyIbm(final String cipherSpec) {
		for (String candidate: onlyIBM) {
			if (candidate.equals(cipherSpec)) {
				return true;
				}
			}
		return false;
	}

	/**
	 * Precondition: the name must be in onlyIBM, otherwise UnsupportedOperationException.
	 * EXPORT1024 is tried before FIPS, e.g. SSL_RSA_EXPORT1024_WITH_RC4_56_SHA gives
	 * SSL_RSA_WITH_RC4_56_SHA and SSL_RSA_FIPS_WITH_DES_CBC_SHA gives SSL_RSA_WITH_DES_CBC_SHA.
	 */
	public static final String removePureIbmTokens(final String cipherSpec) {
		if (!isOnlyIbm(cipherSpec)) {
			throw new UnsupportedOperationException();
			}
		if (cipherSpec.contains(TOKENEXPORT1024)) {
			return cipherSpec.replace(TOKENEXPORT1024, "");
			}
		if (cipherSpec.contains(FIPS)) {
			return cipherSpec.replace(FIPS, "");
			}
		// Reached only if an onlyIBM entry holds neither token.
		throw new UnsupportedOperationException();
		}


	public static final String SSL_RSA_WITH_DES_CBC_SHA = "SSL_RSA_WITH_DES_CBC_SHA";
	public static final String SSL_RSA_WITH_RC4_128_SHA = "SSL_RSA_WITH_RC4_128_SHA";
	public static final String SSL_RSA_WITH_NULL_MD5 = "SSL_RSA_WITH_NULL_MD5";
	private static final String SSL_RSA_WITH_NULL_SHA = "SSL_RSA_WITH_NULL_SHA";
	private static final String SSL_RSA_WITH_RC4_128_MD5 = "SSL_RSA_WITH_RC4_128_MD5";

	private static final String SSL_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256 = "SSL_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256";
	private static final String SSL_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256 = "SSL_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256";
	private static final String SSL_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384 = "SSL_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384";
	private static final String SSL_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384 = "SSL_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384";
	private static final String SSL_ECDHE_ECDSA_WITH_NULL_SHA = "SSL_ECDHE_ECDSA_WITH_NULL_SHA";
	private static final String SSL_ECDHE_ECDSA_WITH_RC4_128_SHA = "SSL_ECDHE_ECDSA_WITH_RC4_128_SHA";

	private static final String SSL_RSA_WITH_3DES_EDE_CBC_SHA = "SSL_RSA_WITH_3DES_EDE_CBC_SHA";
	private static final String SSL_RSA_WITH_AES_128_GCM_SHA256 = "SSL_RSA_WITH_AES_128_GCM_SHA256";
	private static final String SSL_RSA_WITH_AES_128_CBC_SHA = "SSL_RSA_WITH_AES_128_CBC_SHA";
	private static final String SSL_RSA_WITH_AES_128_CBC_SHA256 = "SSL_RSA_WITH_AES_128_CBC_SHA256";
	private static final String SSL_RSA_WITH_AES_256_GCM_SHA384 = "SSL_RSA_WITH_AES_256_GCM_SHA384";
	private static final String SSL_RSA_WITH_AES_256_CBC_SHA256 = "SSL_RSA_WITH_AES_256_CBC_SHA256";
	private static final String SSL_RSA_WITH_AES_256_CBC_SHA = "SSL_RSA_WITH_AES_256_CBC_SHA";
	private static final String SSL_RSA_WITH_NULL_SHA256 = "SSL_RSA_WITH_NULL_SHA256";

	private static final String SSL_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA = "SSL_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA";
	private static final String SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA256 = "SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA256";
	private static final String SSL_ECDHE_RSA_WITH_AES_128_GCM_SHA256 = "SSL_ECDHE_RSA_WITH_AES_128_GCM_SHA256";
	private static final String SSL_ECDHE_RSA_WITH_AES_256_CBC_SHA384 = "SSL_ECDHE_RSA_WITH_AES_256_CBC_SHA384";
	private static final String SSL_ECDHE_RSA_WITH_AES_256_GCM_SHA384 = "SSL_ECDHE_RSA_WITH_AES_256_GCM_SHA384";
	private static final String SSL_ECDHE_RSA_WITH_NULL_SHA = "SSL_ECDHE_RSA_WITH_NULL_SHA";
	private static final String SSL_ECDHE_RSA_WITH_RC4_128_SHA = "SSL_ECDHE_RSA_WITH_RC4_128_SHA";

	private static final String SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5 = "SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5";
	private static final String SSL_RSA_EXPORT_WITH_RC4_40_MD5 = "SSL_RSA_EXPORT_WITH_RC4_40_MD5";

	/**
	 * Cipher suites available for the running JRE; the IBM-only suites are appended on an IBM JRE.
	 */
	public static final String[] CIPHER_SUITES = initializeCipherSuitesByJre();

	/**
	 * Concatenates the first array, then the second, then onlyIBM on an IBM JRE, keeping that
	 * order: 35 entries on other JREs and 39 on an IBM JRE. The vendor is checked once, at class
	 * load, so CIPHER_SUITES never changes afterwards.
	 */
	private static final String[] initializeCipherSuitesByJre() {
		String[] oracle = { SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5,
				SSL_RSA_EXPORT_WITH_RC4_40_MD5, SSL_RSA_WITH_RC4_128_MD5,
				SSL_RSA_WITH_3DES_EDE_CBC_SHA, SSL_RSA_WITH_AES_128_CBC_SHA,
				SSL_RSA_WITH_AES_256_CBC_SHA, SSL_RSA_WITH_DES_CBC_SHA,
				SSL_RSA_WITH_NULL_MD5, SSL_RSA_WITH_NULL_SHA,
				SSL_RSA_WITH_RC4_128_MD5, SSL_RSA_WITH_RC4_128_SHA,
				SSL_RSA_WITH_RC4_128_MD5,
				SSL_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,
				SSL_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
				SSL_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384, SSL_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
				SSL_ECDHE_ECDSA_WITH_NULL_SHA, SSL_ECDHE_ECDSA_WITH_RC4_128_SHA };

		String[] ibm = { 
				SSL_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA,
				SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
				SSL_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
				SSL_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
				SSL_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
				SSL_ECDHE_RSA_WITH_NULL_SHA,
				SSL_ECDHE_RSA_WITH_RC4_128_SHA,
				SSL_RSA_WITH_3DES_EDE_CBC_SHA, SSL_RSA_WITH_AES_128_CBC_SHA,
				SSL_RSA_WITH_AES_128_CBC_SHA256, SSL_RSA_WITH_AES_128_GCM_SHA256, 
				SSL_RSA_WITH_AES_256_CBC_SHA, SSL_RSA_WITH_AES_256_CBC_SHA256, SSL_RSA_WITH_AES_256_GCM_SHA384,
				SSL_RSA_WITH_DES_CBC_SHA,
				SSL_RSA_WITH_NULL_SHA256,
				SSL_RSA_WITH_RC4_128_SHA
		};

		List<String> accumulator = new ArrayList<String>();

		for (String o : oracle) {
			accumulator.add(o);
		}

		for (String i : ibm) {
			accumulator.add(i);
		}

		if (JreVendorUtil.isIBMJre()) {
			for (String i : onlyIBM) {
				accumulator.add(i);
			}
		}
		return accumulator.toArray(new String[0]);
	}

	/**
	 * On an IBM JRE every name is returned as given. On other JREs a listed name is kept and any
	 * other name has each "SSL" replaced; the pattern holds only plain letters, so replaceAll
	 * matches it literally.
	 */
	public static String getCipherSuiteNameByJre(String cipherSuite) {
		if (JreVendorUtil.isIBMJre())  {
			return cipherSuite;
		}
		// For example, SSL_RSA_WITH_AES_128_CBC_SHA is listed and kept, while
		// SSL_RSA_WITH_AES_128_CBC_SHA256 is not listed and becomes
		// TLS_RSA_WITH_AES_128_CBC_SHA256.
		if (sameName(cipherSuite)){
			return cipherSuite;
		}
		
		return cipherSuite.replaceAll("SSL","TLS");
	}

	/**
	 * Linear, exact and case-sensitive scan of CIPHER_SAME_NAME; no prefix or partial match
	 * counts.
	 */
	private static boolean sameName(String cipherSuite) {
		for (String name: CIPHER_SAME_NAME) {
			if (name.equals(cipherSuite)) {
				return true;
			}
		}
		return false;
	}


}
