/*
 * Picks the SSL/TLS protocol names and cipher-suite lists for the JVM. It checks JVM system
 * properties that select FIPS, SP 800-131 strict or Suite B mode, and the AppScan flag in
 * ModelConfiguration. isFips, isSp800_131 and isSuiteB read the system properties on every call,
 * and the other methods branch on their answers. setupJavaSSLPropertiesIfFips writes one
 * comma-separated cipher list into both KeyStoreUtil SSL properties,
 * setUpBlockingPropertiesforNips writes the JDK disabled-algorithm properties, and logFips probes
 * which JCE providers serve some algorithms. All shared state is process-wide system properties,
 * so the mode properties must be set before these methods run for them to take effect.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security.util.ssl;

import com.ibm.rational.test.lt.models.ws.LoggingUtil;
import com.ibm.rational.test.lt.models.ws.ModelConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.KeyStoreUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.SSLCipherOptions;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.xmlsec.util.SecurityKeyUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.util.JreVendorUtil;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Every member is static, so the class holds no per-instance state and all results come from
 * system properties, ModelConfiguration and the constants below.
 */
public class FIPSContextUtil {
	
	private static final String SSL_FOR_NON_FIPS_APPSCAN = "SSL_TLSv2";
	/**
	 * Protocol defaults used by the getters when their system property is absent and
	 * JreVendorUtil.isIBMJre() is true.
	 */
	private static final String SSL_FOR_NON_FIPS = "SSL_TLSv2";
	private static final String SSL_FOR_FIPS = "SSL_TLS";
	private static final String SSL_FOR_NIPS = "TLSv1.2";					// allowing TLSv1.2 only
	
	/**
	 * Counterparts used when isIBMJre() is false; all four are TLSv1.2, so on such JREs the mode
	 * does not change the default protocol.
	 */
	private static final String ORACLE_SSL_FOR_NON_FIPS_APPSCAN = "TLSv1.2";
	private static final String ORACLE_SSL_FOR_NON_FIPS = "TLSv1.2";			
	private static final String ORACLE_SSL_FOR_FIPS = "TLSv1.2";				
	private static final String ORACLE_SSL_FOR_NIPS = "TLSv1.2";				
	
	/**
	 * IBMJCEFIPS is the provider name the test methods expect; FIPS is only the message of the
	 * exception that logFipsIssue logs.
	 */
	public static final String IBMJSSE2 = "IBMJSSE2";
	public static final String IBMJCEFIPS = "IBMJCEFIPS";
	public static final String FIPS = "FIPS";
	
	/**
	 * AppScan mode wins over everything; otherwise the property value is returned, or the vendor
	 * default if it is unset, e.g. an IBM JRE with no property gives SSL_TLSv2.
	 */
	public static final String getSSLAlgoritmForNonFipsMode() {
		// First for AppScan
		if (ModelConfiguration.getInstance().isAppScanMode()) {
			// The AppScan protocol is returned as it stands, and the system property is not
			// consulted at all in this mode.
			return ModelConfiguration.getInstance().getSSLProtocolForAppScan();
		}
		
		// otherwise check for property
		return System.getProperty("com.ibm.rational.test.lt.soa.ssl.protocols",
				JreVendorUtil.isIBMJre() ? SSL_FOR_NON_FIPS : ORACLE_SSL_FOR_NON_FIPS);		
	}

	/**
	 * Same precedence as the non-FIPS getter but reads the fips.protocols property, so an IBM JRE
	 * with it unset gets SSL_TLS.
	 */
	public static final String getSSLAlgorithmForFIPSMode() {
		// First for AppScan
		if (ModelConfiguration.getInstance().isAppScanMode()) {
			return ModelConfiguration.getInstance().getSSLProtocolForAppScan();
		}
		
		// otherwise check for property
		return System.getProperty("com.ibm.rational.test.lt.soa.ssl.fips.protocols",
				JreVendorUtil.isIBMJre() ? SSL_FOR_FIPS : ORACLE_SSL_FOR_FIPS);

	}

	/**
	 * Unlike the other two getters there is no AppScan override here; only the nips.protocols
	 * property or the TLSv1.2 default applies.
	 */
	public static final String getSSLAlgorithmForNIPSMode() {
		return System.getProperty("com.ibm.rational.test.lt.soa.ssl.nips.protocols",
				JreVendorUtil.isIBMJre() ? SSL_FOR_NIPS : ORACLE_SSL_FOR_NIPS);
	}


	/**
	 * Only logs an error against KeyStoreUtil through LoggingUtil; nothing is thrown, so callers
	 * carry on after a mismatch.
	 */
	public static void logFipsIssue() {
		LoggingUtil.INSTANCE.error(KeyStoreUtil.class, new UnsupportedOperationException(FIPS));
	}

	/**
	 * Asks JCA for the highest-priority provider of the transformation and logs a FIPS issue when
	 * that provider is not named IBMJCEFIPS.
	 */
	public static void testCipher(final String algorithm) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);

			if (!IBMJCEFIPS.equals(cipher.getProvider().getName())) {
				logFipsIssue();
			}

		} catch (Throwable t) {
			// Any lookup failure, such as an unknown algorithm or padding, is logged here rather
			// than passed to the caller.
			LoggingUtil.INSTANCE.error(KeyStoreUtil.class, t);
		}
	}

	/**
	 * Same check as testCipher, applied to the provider JCA picks for a Signature algorithm.
	 */
	public static void testSignature(final String algorithm) {
		try {
			Signature signature = Signature.getInstance(algorithm);

			if (!IBMJCEFIPS.equals(signature.getProvider().getName())) {
				logFipsIssue();
			}

		} catch (Throwable t) {
			LoggingUtil.INSTANCE.error(KeyStoreUtil.class, t);
		}
	}

	/**
	 * Same check as testCipher, applied to the provider JCA picks for a Mac algorithm.
	 */
	public static void testMac(final String algorithm) {
		try {
			Mac mac = Mac.getInstance(algorithm);

			if (!IBMJCEFIPS.equals(mac.getProvider().getName())) {
				logFipsIssue();
			}

		} catch (Throwable t) {
			LoggingUtil.INSTANCE.error(KeyStoreUtil.class, t);
		}
	}

	/**
	 * Does nothing unless isFips is true; each probe catches its own errors, so a failing probe
	 * does not stop the ones after it.
	 */
	public static void logFips() {
		if (isFips()) {
			testCipher("RSA/ /PKCS1Padding");			
			testCipher("DESede/CBC/ISO10126Padding");
			testCipher("AES/CBC/ISO10126Padding");			
			testSignature("SHA1withRSA");
			testSignature("SHA1withDSA");						
			testMac("HmacSHA1");			
		}
	}

	/**
	 * True when usefipsprovider is exactly "true" (case-sensitive, so "TRUE" gives false), when SP
	 * 800-131 is strict, or when Suite B is 128 or 192; e.g. suiteB=192 with usefipsprovider unset
	 * still returns true.
	 */
	public static boolean isFips() {
		if (System.getProperty("com.ibm.jsse2.usefipsprovider", "false").equals("true")) {
			return true;
		} else if (isSp800_131()) {
			return true;
		} else if (isSuiteB()) {
			return true;
		}

		return false;
	}

	/**
	 * Compares the property text with the decimal form of bitsValue, so isSuiteB(128) matches only
	 * "128"; an unset property yields "false", which matches no number.
	 */
	public static boolean isSuiteB(int bitsValue) {
		String propValue = System.getProperty("com.ibm.jsse2.suiteB", "false");
		return propValue.equals(String.valueOf(bitsValue));
	}

	/**
	 * Only the values "128" and "192" count; any other value, e.g. "256", or an unset property
	 * gives false.
	 */
	public static boolean isSuiteB() {
		String value = System.getProperty("com.ibm.jsse2.suiteB", "false");

		if (value.equals("128")) {
			return true;
		}

		value = System.getProperty("com.ibm.jsse2.suiteB", "false");
		if (value.equals("192")) {
			return true;
		}

		return false;
	}
	
	/**
	 * Only the exact value "strict" enables this mode; the default "off" and any other text give
	 * false.
	 */
	public static boolean isSp800_131() {
		String value = System.getProperty("com.ibm.jsse2.sp800-131", "off");
		
		return value.equals("strict");
	}

	// extended libs installed...
	public static String algorithm_ALL_fips_extended = "SSL_RSA_WITH_3DES_EDE_CBC_SHA" 
			+ "," + "SSL_RSA_WITH_AES_128_CBC_SHA" + ","
			+ "SSL_RSA_WITH_AES_256_CBC_SHA" + ","
			+ "SSL_DHE_RSA_WITH_AES_128_CBC_SHA" + ","
			+ "SSL_DHE_RSA_WITH_AES_256_CBC_SHA" + ","
			+ "SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA";	

	// no extended libs installed...
	public static String algorithm_ALL_fips = "SSL_RSA_WITH_3DES_EDE_CBC_SHA" 
			+ "," + "SSL_RSA_WITH_AES_128_CBC_SHA" + ","
			+ "SSL_DHE_RSA_WITH_AES_128_CBC_SHA" + ","
			+ "SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA";

	// extended libs installed…
	public static String algorithm_ALL_nips_extended = "TLS_RSA_WITH_AES_128_CBC_SHA256" 
			+ "," + "TLS_RSA_WITH_AES_256_CBC_SHA256" + "," 
			+ "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256" + ","
			+ "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256" + ","
			+ "TLS_RSA_WITH_AES_128_GCM_SHA256" + "," 
			+ "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256" + "," 
			+ "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256";

	// no extended libs installed...
	public static String algorithm_ALL_nips = "TLS_RSA_WITH_AES_128_CBC_SHA256"   
			+ "," + "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256" + "," 
			+ "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256" + "," 
			+ "TLS_RSA_WITH_AES_128_GCM_SHA256" + "," 
			+ "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256" + "," 
			+ "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256";

	//SUITEB Extended libs are installed.. 128
	public static String algorithm_ALL_SuiteB_extended= "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256"
			+ "," + "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384"; 

	//SUITEB Extended libs are installed.. 192
	public static String algorithm_ALL_SuiteB_192= "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384"; 

	// cipher suites used in AppScan mode when no extended libs are installed
	public static final String allTheValuesNonExtended = "TLS_EMPTY_RENEGOTIATION_INFO_SCSV,SSL_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA256,SSL_RSA_WITH_AES_128_CBC_SHA256,SSL_ECDH_ECDSA_WITH_AES_128_CBC_SHA256,SSL_ECDH_RSA_WITH_AES_128_CBC_SHA256,SSL_DHE_RSA_WITH_AES_128_CBC_SHA256,SSL_DHE_DSS_WITH_AES_128_CBC_SHA256,SSL_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA,SSL_RSA_WITH_AES_128_CBC_SHA,SSL_ECDH_ECDSA_WITH_AES_128_CBC_SHA,SSL_ECDH_RSA_WITH_AES_128_CBC_SHA,SSL_DHE_RSA_WITH_AES_128_CBC_SHA,SSL_DHE_DSS_WITH_AES_128_CBC_SHA,SSL_ECDHE_ECDSA_WITH_RC4_128_SHA,SSL_ECDHE_RSA_WITH_RC4_128_SHA,SSL_RSA_WITH_RC4_128_SHA,SSL_ECDH_ECDSA_WITH_RC4_128_SHA,SSL_ECDH_RSA_WITH_RC4_128_SHA,SSL_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA,SSL_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA,SSL_RSA_WITH_3DES_EDE_CBC_SHA,SSL_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA,SSL_ECDH_RSA_WITH_3DES_EDE_CBC_SHA,SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA,SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA,SSL_RSA_WITH_RC4_128_MD5,SSL_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,SSL_ECDHE_RSA_WITH_AES_128_GCM_SHA256,SSL_RSA_WITH_AES_128_GCM_SHA256,SSL_ECDH_ECDSA_WITH_AES_128_GCM_SHA256,SSL_ECDH_RSA_WITH_AES_128_GCM_SHA256,SSL_DHE_RSA_WITH_AES_128_GCM_SHA256,SSL_DHE_DSS_WITH_AES_128_GCM_SHA256,SSL_DH_anon_WITH_AES_128_CBC_SHA256,SSL_ECDH_anon_WITH_AES_128_CBC_SHA,SSL_DH_anon_WITH_AES_128_CBC_SHA,SSL_ECDH_anon_WITH_RC4_128_SHA,SSL_DH_anon_WITH_RC4_128_MD5,SSL_ECDH_anon_WITH_3DES_EDE_CBC_SHA,SSL_DH_anon_WITH_3DES_EDE_CBC_SHA,SSL_RSA_WITH_NULL_SHA256,SSL_ECDHE_ECDSA_WITH_NULL_SHA,SSL_ECDHE_RSA_WITH_NULL_SHA,SSL_RSA_WITH_NULL_SHA,SSL_ECDH_ECDSA_WITH_NULL_SHA,SSL_ECDH_RSA_WITH_NULL_SHA,SSL_ECDH_anon_WITH_NULL_SHA,SSL_RSA_WITH_NULL_MD5,SSL_RSA_WITH_DES_CBC_SHA,SSL_DHE_RSA_WITH_DES_CBC_SHA,SSL_DHE_DSS_WITH_DES_CBC_SHA,SSL_DH_anon_WITH_DES_CBC_SHA,SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA,SSL_RSA_FIPS_WITH_DES_CBC_SHA,SSL_DHE_DSS_WITH_RC4_128_SHA,SSL_RSA_EXPORT_WITH_RC4_40_MD5,SSL_DH_anon_EXPORT_WITH_RC4_40_MD5,SSL_RSA_EXPORT_WITH_DES40_CBC_SHA,SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA,SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA,SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA,SSL_KRB5_WITH_RC4_128_SHA,SSL_KRB5_WITH_RC4_128_MD5,SSL_KRB5_WITH_3DES_EDE_CBC_SHA,SSL_KRB5_WITH_3DES_EDE_CBC_MD5,SSL_KRB5_WITH_DES_CBC_SHA,SSL_KRB5_WITH_DES_CBC_MD5,SSL_KRB5_EXPORT_WITH_RC4_40_SHA,SSL_KRB5_EXPORT_WITH_RC4_40_MD5,SSL_KRB5_EXPORT_WITH_DES_CBC_40_SHA,SSL_KRB5_EXPORT_WITH_DES_CBC_40_MD5";

	// sets the cipher suite properties depending upon the current mode
	public static void setupJavaSSLPropertiesIfFips() {

		// First: see if we are using a custom property string from appscan (takes precedence)
		if (ModelConfiguration.getInstance().isAppScanMode() && SSLCipherOptions.isCipherConfigured()) {
			// An AppScan cipher configuration takes precedence over every mode check below, so
			// Suite B, SP 800-131 and FIPS lists are not applied in that case.
			final String prop = SSLCipherOptions.extractProperty();				
			// Both properties always receive the same value in every branch of this method, so
			// they stay in step.
			System.setProperty(KeyStoreUtil.ssl_property_1, prop);
			System.setProperty(KeyStoreUtil.ssl_property_2, prop);
		}
		// else mode properties...
		else {			
			// Order matters because isFips is also true in Suite B and SP 800-131 modes; the FIPS
			// branch is reached only when usefipsprovider alone is set. When no branch matches,
			// the properties are left as they are, not removed.
			if (isSuiteB()) {  
				// With extended libraries, Suite B 192 gets its single 256-bit suite, and any
				// other Suite B value, which can only be 128 here, gets the two-suite extended
				// list.
				if (SecurityKeyUtil.areExtendedLibrariesInstalled()) {	
					if (isSuiteB(192)) {
						System.setProperty(KeyStoreUtil.ssl_property_1, algorithm_ALL_SuiteB_192);
						System.setProperty(KeyStoreUtil.ssl_property_2, algorithm_ALL_SuiteB_192);					
					}
					else {
						System.setProperty(KeyStoreUtil.ssl_property_1, algorithm_ALL_SuiteB_extended);
						System.setProperty(KeyStoreUtil.ssl_property_2, algorithm_ALL_SuiteB_extended);
					}
				} else {
					// Without extended libraries both Suite B levels fall back to the single
					// 128-bit suite in algorithm_ALL_SuiteB.
					System.setProperty(KeyStoreUtil.ssl_property_1, algorithm_ALL_SuiteB);
					System.setProperty(KeyStoreUtil.ssl_property_2, algorithm_ALL_SuiteB);
				}
			}	
			else if (isSp800_131()) {
				// SP 800-131 strict uses the TLS lists; the extended one adds
				// TLS_RSA_WITH_AES_256_CBC_SHA256 to the six suites of the base list.
				if (SecurityKeyUtil.areExtendedLibrariesInstalled()) {	
					System.setProperty(KeyStoreUtil.ssl_property_1,
							algorithm_ALL_nips_extended);
					System.setProperty(KeyStoreUtil.ssl_property_2,
							algorithm_ALL_nips_extended);
				} else {
					System.setProperty(KeyStoreUtil.ssl_property_1, algorithm_ALL_nips);
					System.setProperty(KeyStoreUtil.ssl_property_2, algorithm_ALL_nips);
				}						
			}
			else if (isFips()) {
				
				// Plain FIPS mode uses the SSL_-named lists; the extended one adds the two AES 256
				// suites to the four base suites.
				if (SecurityKeyUtil.areExtendedLibrariesInstalled()) {
					System.setProperty(KeyStoreUtil.ssl_property_1,
							algorithm_ALL_fips_extended);
					System.setProperty(KeyStoreUtil.ssl_property_2,
							algorithm_ALL_fips_extended);
				} else {
					System.setProperty(KeyStoreUtil.ssl_property_1,
							algorithm_ALL_fips);
					System.setProperty(KeyStoreUtil.ssl_property_2,
							algorithm_ALL_fips);
				}
				
			} else if (ModelConfiguration.getInstance().isAppScanMode() && !JreVendorUtil.isOpenJ9()) {
				// Reached only in AppScan mode on a JRE that JreVendorUtil does not report as
				// OpenJ9, with no mode active; the broad list is joined with the SP 800-131 and
				// Suite B lists by commas into one string.
				if (SecurityKeyUtil.areExtendedLibrariesInstalled()) {
					System.setProperty(KeyStoreUtil.ssl_property_1,	 					
							allTheValues+ "," + algorithm_ALL_nips_extended  + "," + algorithm_ALL_SuiteB_extended);
					System.setProperty(KeyStoreUtil.ssl_property_2,	 					
							allTheValues+ "," + algorithm_ALL_nips_extended  + "," + algorithm_ALL_SuiteB_extended);
				} else {
					// Same joining as above but with the non-extended lists, e.g.
					// allTheValuesNonExtended, then algorithm_ALL_nips, then the single Suite B
					// suite.
					System.setProperty(KeyStoreUtil.ssl_property_1,	 					
							allTheValuesNonExtended + "," + algorithm_ALL_nips + "," + algorithm_ALL_SuiteB );
					System.setProperty(KeyStoreUtil.ssl_property_2,	 					
							allTheValuesNonExtended + "," + algorithm_ALL_nips + "," + algorithm_ALL_SuiteB );
				}
			}
			// normal mode is that the properties are absent
		}
	}
	
	
	
	
	/**
	 * Declared below its use in setupJavaSSLPropertiesIfFips, which is fine because the method
	 * reads it at call time after class initialisation; as a non-final public field, other code
	 * can reassign it.
	 */
	public static String algorithm_ALL_SuiteB = "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256"; 	// only this included by default, the extended libs then add the others
	
	
	// cipher suites used in AppScan mode when extended libs are installed
	public static final String allTheValues = "TLS_EMPTY_RENEGOTIATION_INFO_SCSV,SSL_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384,SSL_ECDHE_RSA_WITH_AES_256_CBC_SHA384,SSL_RSA_WITH_AES_256_CBC_SHA256,SSL_ECDH_ECDSA_WITH_AES_256_CBC_SHA384,SSL_ECDH_RSA_WITH_AES_256_CBC_SHA384,SSL_DHE_RSA_WITH_AES_256_CBC_SHA256,SSL_DHE_DSS_WITH_AES_256_CBC_SHA256,SSL_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,SSL_ECDHE_RSA_WITH_AES_256_CBC_SHA,SSL_RSA_WITH_AES_256_CBC_SHA,SSL_ECDH_ECDSA_WITH_AES_256_CBC_SHA,SSL_ECDH_RSA_WITH_AES_256_CBC_SHA,SSL_DHE_RSA_WITH_AES_256_CBC_SHA,SSL_DHE_DSS_WITH_AES_256_CBC_SHA,SSL_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA256,SSL_RSA_WITH_AES_128_CBC_SHA256,SSL_ECDH_ECDSA_WITH_AES_128_CBC_SHA256,SSL_ECDH_RSA_WITH_AES_128_CBC_SHA256,SSL_DHE_RSA_WITH_AES_128_CBC_SHA256,SSL_DHE_DSS_WITH_AES_128_CBC_SHA256,SSL_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA,SSL_RSA_WITH_AES_128_CBC_SHA,SSL_ECDH_ECDSA_WITH_AES_128_CBC_SHA,SSL_ECDH_RSA_WITH_AES_128_CBC_SHA,SSL_DHE_RSA_WITH_AES_128_CBC_SHA,SSL_DHE_DSS_WITH_AES_128_CBC_SHA,SSL_ECDHE_ECDSA_WITH_RC4_128_SHA,SSL_ECDHE_RSA_WITH_RC4_128_SHA,SSL_RSA_WITH_RC4_128_SHA,SSL_ECDH_ECDSA_WITH_RC4_128_SHA,SSL_ECDH_RSA_WITH_RC4_128_SHA,SSL_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA,SSL_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA,SSL_RSA_WITH_3DES_EDE_CBC_SHA,SSL_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA,SSL_ECDH_RSA_WITH_3DES_EDE_CBC_SHA,SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA,SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA,SSL_RSA_WITH_RC4_128_MD5,SSL_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,SSL_ECDHE_RSA_WITH_AES_256_GCM_SHA384,SSL_RSA_WITH_AES_256_GCM_SHA384,SSL_ECDH_ECDSA_WITH_AES_256_GCM_SHA384,SSL_ECDH_RSA_WITH_AES_256_GCM_SHA384,SSL_DHE_DSS_WITH_AES_256_GCM_SHA384,SSL_DHE_RSA_WITH_AES_256_GCM_SHA384,SSL_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,SSL_ECDHE_RSA_WITH_AES_128_GCM_SHA256,SSL_RSA_WITH_AES_128_GCM_SHA256,SSL_ECDH_ECDSA_WITH_AES_128_GCM_SHA256,SSL_ECDH_RSA_WITH_AES_128_GCM_SHA256,SSL_DHE_RSA_WITH_AES_128_GCM_SHA256,SSL_DHE_DSS_WITH_AES_128_GCM_SHA256,SSL_DH_anon_WITH_AES_256_CBC_SHA256,SSL_ECDH_anon_WITH_AES_256_CBC_SHA,SSL_DH_anon_WITH_AES_256_CBC_SHA,SSL_DH_anon_WITH_AES_256_GCM_SHA384,SSL_DH_anon_WITH_AES_128_GCM_SHA256,SSL_DH_anon_WITH_AES_128_CBC_SHA256,SSL_ECDH_anon_WITH_AES_128_CBC_SHA,SSL_DH_anon_WITH_AES_128_CBC_SHA,SSL_ECDH_anon_WITH_RC4_128_SHA,SSL_DH_anon_WITH_RC4_128_MD5,SSL_ECDH_anon_WITH_3DES_EDE_CBC_SHA,SSL_DH_anon_WITH_3DES_EDE_CBC_SHA,SSL_RSA_WITH_NULL_SHA256,SSL_ECDHE_ECDSA_WITH_NULL_SHA,SSL_ECDHE_RSA_WITH_NULL_SHA,SSL_RSA_WITH_NULL_SHA,SSL_ECDH_ECDSA_WITH_NULL_SHA,SSL_ECDH_RSA_WITH_NULL_SHA,SSL_ECDH_anon_WITH_NULL_SHA,SSL_RSA_WITH_NULL_MD5,SSL_RSA_WITH_DES_CBC_SHA,SSL_DHE_RSA_WITH_DES_CBC_SHA,SSL_DHE_DSS_WITH_DES_CBC_SHA,SSL_DH_anon_WITH_DES_CBC_SHA,SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA,SSL_RSA_FIPS_WITH_DES_CBC_SHA,SSL_DHE_DSS_WITH_RC4_128_SHA,SSL_RSA_EXPORT_WITH_RC4_40_MD5,SSL_DH_anon_EXPORT_WITH_RC4_40_MD5,SSL_RSA_EXPORT_WITH_DES40_CBC_SHA,SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA,SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA,SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA,SSL_KRB5_WITH_RC4_128_SHA,SSL_KRB5_WITH_RC4_128_MD5,SSL_KRB5_WITH_3DES_EDE_CBC_SHA,SSL_KRB5_WITH_3DES_EDE_CBC_MD5,SSL_KRB5_WITH_DES_CBC_SHA,SSL_KRB5_WITH_DES_CBC_MD5,SSL_KRB5_EXPORT_WITH_RC4_40_SHA,SSL_KRB5_EXPORT_WITH_RC4_40_MD5,SSL_KRB5_EXPORT_WITH_DES_CBC_40_SHA,SSL_KRB5_EXPORT_WITH_DES_CBC_40_MD5";

	/**
	 * Checks Suite B 192, then 128, then SP 800-131, and sets nothing when none applies; the
	 * values use the JDK disabledAlgorithms syntax of comma-separated entries with optional
	 * keySize limits.
	 */
	public static void setUpBlockingPropertiesforNips() {
		// disable algorithms according to the Suite B / SP 800-131 mode
		if (isSuiteB(192)) {
			// 192
			System.setProperty(
					"jdk.tls.disabledAlgorithms",
					"RSA, DSA, EC keySize !=  384, MD5, SHA1, SHA224, SHA512");
			// For Suite B 192, RSA and DSA are disabled outright and "EC keySize != 384" disables
			// every EC key except 384-bit ones, for both TLS and certificate paths.
			System.setProperty(
					"jdk.certpath.disabledAlgorithms",
					"RSA, DSA, EC keySize != 384, MD5, SHA1, SHA224, SHA512");

		} else if (isSuiteB(128)) {
			// 128
			System.setProperty(
					"jdk.tls.disabledAlgorithms",
					"RSA, DSA, EC keySize < 256, EC keySize > 384, MD5, SHA1, SHA224, SHA512");
			// For Suite B 128, EC keys from 256 to 384 bits stay allowed, e.g. a 256-bit key
			// passes both limits and a 521-bit key fails the upper one.
			System.setProperty(
					"jdk.certpath.disabledAlgorithms",
					"RSA, DSA, EC keySize < 256, EC keySize > 384, MD5, SHA1, SHA224, SHA512");

		} else if (isSp800_131()) {
			
			// SP 800-131 only limits key sizes, e.g. a 1024-bit RSA key is rejected and a 2048-bit
			// one passes, and MD5 is disabled.
			System.setProperty(
					"jdk.tls.disabledAlgorithms",
					"RSA keySize < 2048, DSA keySize < 2048, EC keySize < 224, MD5");
			// The certificate-path list adds SHA1 to the TLS list, so SHA1 is disabled for
			// certificate paths but not named in the TLS list.
			System.setProperty(
					
					"jdk.certpath.disabledAlgorithms",
					"RSA keySize < 2048, DSA keySize < 2048, EC keySize < 224, SHA1, MD5");
		}	
	}

}
