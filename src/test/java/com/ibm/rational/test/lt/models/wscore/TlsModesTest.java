/*
 * Tests how FIPSContextUtil picks the SSL protocol, decides FIPS and Suite B mode, and fills the
 * cipher-suite and disabled-algorithm system properties, all from JVM system properties and the
 * AppScan mode held by the ModelConfiguration singleton. Every test changes process-wide state:
 * system properties, AppScan mode and the SSLCipherOptions suite list. restore undoes all three
 * after each test, so tests do not leak settings into one another.
 */
package com.ibm.rational.test.lt.models.wscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.test.lt.models.ws.ModelConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.KeyStoreUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.SSLCipherOptions;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.ssl.FIPSContextUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.xmlsec.util.SecurityKeyUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TlsModesTest {

	/**
	 * JUnit Jupiter builds a new instance for each test method by default, so this snapshot is
	 * taken before each test runs.
	 */
	private final Properties saved = (Properties) System.getProperties().clone();

	@AfterEach
	void restore() {
		System.setProperties(saved);
		// The singleton and the suite list outlive a test, so restoring system properties alone
		// would leave AppScan mode and explicit suites active for later tests.
		ModelConfiguration.getInstance().setAppScanMode(false);
		SSLCipherOptions.setCipherSuites(Collections.emptyList());
	}

	/**
	 * Sets one mode property, or none when name is null, regenerates the suite properties, and
	 * returns the result. For example, suites("com.ibm.jsse2.suiteB", "128") yields the Suite B
	 * 128 list.
	 */
	private static String suites(String name, String value) {
		if (name != null)
			System.setProperty(name, value);
		// Clearing first means the returned value comes only from this setup call; with no mode
		// property, setup leaves it unset and the helper returns null.
		System.clearProperty(KeyStoreUtil.ssl_property_1);
		FIPSContextUtil.setupJavaSSLPropertiesIfFips();
		// Both SSL suite properties must always be set to the same value.
		assertEquals(System.getProperty(KeyStoreUtil.ssl_property_1), System.getProperty(KeyStoreUtil.ssl_property_2));
		if (name != null)
			System.clearProperty(name);
		return System.getProperty(KeyStoreUtil.ssl_property_1);
	}

	@Test
	void protocolPerMode() {
		// With a non-IBM vendor and no override, the non-FIPS protocol is TLSv1.2; the protocols
		// property then replaces it.
		System.setProperty("java.vendor", "Oracle Corporation");
		assertEquals("TLSv1.2", FIPSContextUtil.getSSLAlgoritmForNonFipsMode());
		System.setProperty("com.ibm.rational.test.lt.soa.ssl.protocols", "TLSv1.3");
		assertEquals("TLSv1.3", FIPSContextUtil.getSSLAlgoritmForNonFipsMode());
		System.setProperty("java.vendor", "IBM Corporation");
		// Under the IBM vendor, the NIPS protocol stays TLSv1.2 even though the protocols property
		// is still set.
		assertEquals("SSL_TLS", FIPSContextUtil.getSSLAlgorithmForFIPSMode());
		assertEquals("TLSv1.2", FIPSContextUtil.getSSLAlgorithmForNIPSMode());
		// In AppScan mode, the protocol chosen for AppScan wins in both the non-FIPS and FIPS
		// lookups.
		ModelConfiguration.getInstance().setAppScanMode(true);
		ModelConfiguration.getInstance().setSSLProtocolForAppScan("TLSv1.1");
		assertEquals("TLSv1.1", FIPSContextUtil.getSSLAlgoritmForNonFipsMode());
		assertEquals("TLSv1.1", FIPSContextUtil.getSSLAlgorithmForFIPSMode());
	}

	@Test
	void fipsFromEachOfItsProperties() {
		// Any one of the three IBM JSSE properties on its own turns FIPS on; each is cleared
		// before the next is tried.
		assertFalse(FIPSContextUtil.isFips());
		System.setProperty("com.ibm.jsse2.usefipsprovider", "true");
		assertTrue(FIPSContextUtil.isFips());
		System.clearProperty("com.ibm.jsse2.usefipsprovider");
		System.setProperty("com.ibm.jsse2.sp800-131", "strict");
		assertTrue(FIPSContextUtil.isFips());
		System.clearProperty("com.ibm.jsse2.sp800-131");
		System.setProperty("com.ibm.jsse2.suiteB", "192");
		assertTrue(FIPSContextUtil.isFips());
		// isSuiteB is true only when its argument matches the configured strength: 192 matches,
		// 128 does not.
		assertTrue(FIPSContextUtil.isSuiteB(192));
		assertFalse(FIPSContextUtil.isSuiteB(128));
	}

	@Test
	void cipherSuitesPerMode() {
		// The expected lists depend on whether the extended libraries are present. Without them,
		// Suite B 128 and 192 expect the same list.
		boolean ext = SecurityKeyUtil.areExtendedLibrariesInstalled();
		assertNull(suites(null, null));
		assertEquals(ext ? FIPSContextUtil.algorithm_ALL_SuiteB_extended : FIPSContextUtil.algorithm_ALL_SuiteB,
				suites("com.ibm.jsse2.suiteB", "128"));
		assertEquals(ext ? FIPSContextUtil.algorithm_ALL_SuiteB_192 : FIPSContextUtil.algorithm_ALL_SuiteB,
				suites("com.ibm.jsse2.suiteB", "192"));
		assertEquals(ext ? FIPSContextUtil.algorithm_ALL_nips_extended : FIPSContextUtil.algorithm_ALL_nips,
				suites("com.ibm.jsse2.sp800-131", "strict"));
		assertEquals(ext ? FIPSContextUtil.algorithm_ALL_fips_extended : FIPSContextUtil.algorithm_ALL_fips,
				suites("com.ibm.jsse2.usefipsprovider", "true"));
		// AppScan mode produces a combined list that starts with the full value list and ends with
		// the Suite B list, even with no mode property set.
		ModelConfiguration.getInstance().setAppScanMode(true);
		String appScan = suites(null, null);
		assertTrue(appScan.startsWith(ext ? FIPSContextUtil.allTheValues : FIPSContextUtil.allTheValuesNonExtended));
		assertTrue(appScan.endsWith(ext ? FIPSContextUtil.algorithm_ALL_SuiteB_extended : FIPSContextUtil.algorithm_ALL_SuiteB));
		// Suites set explicitly through SSLCipherOptions take precedence over the Suite B mode and
		// are joined with commas and no spaces.
		SSLCipherOptions.setCipherSuites(Arrays.asList("TLS_AES_128_GCM_SHA256", "TLS_AES_256_GCM_SHA384"));
		assertEquals("TLS_AES_128_GCM_SHA256,TLS_AES_256_GCM_SHA384", suites("com.ibm.jsse2.suiteB", "128"));
	}

	@Test
	void disabledAlgorithmsPerMode() {
		System.clearProperty("jdk.tls.disabledAlgorithms");
		// With no mode property set, this call leaves jdk.tls.disabledAlgorithms unset.
		FIPSContextUtil.setUpBlockingPropertiesforNips();
		assertNull(System.getProperty("jdk.tls.disabledAlgorithms"));
		System.setProperty("com.ibm.jsse2.suiteB", "192");
		FIPSContextUtil.setUpBlockingPropertiesforNips();
		// The expected substring is matched literally, including its spacing.
		assertTrue(System.getProperty("jdk.tls.disabledAlgorithms").contains("EC keySize !=  384"));
		// Setting 128 replaces the earlier 192; this strength writes its EC limit into the
		// certpath property.
		System.setProperty("com.ibm.jsse2.suiteB", "128");
		FIPSContextUtil.setUpBlockingPropertiesforNips();
		assertTrue(System.getProperty("jdk.certpath.disabledAlgorithms").contains("EC keySize < 256"));
		// Suite B is cleared so that the strict SP 800-131 setting is the only mode in effect.
		System.clearProperty("com.ibm.jsse2.suiteB");
		System.setProperty("com.ibm.jsse2.sp800-131", "strict");
		FIPSContextUtil.setUpBlockingPropertiesforNips();
		assertTrue(System.getProperty("jdk.tls.disabledAlgorithms").startsWith("RSA keySize < 2048"));
	}
}
