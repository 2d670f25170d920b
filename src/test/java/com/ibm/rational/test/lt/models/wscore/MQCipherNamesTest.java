/*
 * Checks the cipher-suite naming rules of the MQ SSL code: which suite names only one vendor's JRE
 * knows, how such names are mapped to names other JREs accept, and which name is given for the JRE
 * found in java.vendor. The answers depend on the vendor property, so each test saves and restores
 * the system properties.
 */
package com.ibm.rational.test.lt.models.wscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQJCipherUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQOpenJ9CipherConverter;

import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MQCipherNamesTest {

	private final Properties saved = (Properties) System.getProperties().clone();

	@AfterEach
	void restore() {
		System.setProperties(saved);
	}

	@Test
	void ibmOnlySuitesAreFoundAndStripped() {
		assertTrue(MQJCipherUtil.isOnlyIbm("SSL_RSA_FIPS_WITH_DES_CBC_SHA"));
		assertFalse(MQJCipherUtil.isOnlyIbm("SSL_RSA_WITH_DES_CBC_SHA"));
		// Stripping drops the vendor-only token, EXPORT1024 or FIPS, and keeps the rest of the
		// name; a name without such a token, as in the last line, throws rather than coming back
		// unchanged.
		assertEquals("SSL_RSA_WITH_DES_CBC_SHA", MQJCipherUtil.removePureIbmTokens("SSL_RSA_EXPORT1024_WITH_DES_CBC_SHA"));
		assertEquals("SSL_RSA_WITH_3DES_EDE_CBC_SHA", MQJCipherUtil.removePureIbmTokens("SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA"));
		assertThrows(UnsupportedOperationException.class, () -> MQJCipherUtil.removePureIbmTokens("SSL_RSA_WITH_NULL_MD5"));
	}

	@Test
	void suitesAreNamedForTheJre() {
		System.setProperty("java.vendor", "Eclipse Adoptium");
		// Under this vendor the suite list leaves out the FIPS-only suite, and an SSL_ECDHE name
		// comes back with a TLS_ prefix while the older RSA name keeps SSL_.
		assertTrue(Arrays.asList(MQJCipherUtil.CIPHER_SUITES).contains("SSL_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384"));
		assertFalse(Arrays.asList(MQJCipherUtil.CIPHER_SUITES).contains("SSL_RSA_FIPS_WITH_DES_CBC_SHA"));
		assertEquals("SSL_RSA_WITH_RC4_128_MD5", MQJCipherUtil.getCipherSuiteNameByJre("SSL_RSA_WITH_RC4_128_MD5"));
		assertEquals("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384",
				MQJCipherUtil.getCipherSuiteNameByJre("SSL_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384"));
		// Under this vendor value the SSL_ECDHE name is kept as it is, so the mapping follows the
		// vendor read at call time.
		System.setProperty("java.vendor", "IBM Corporation");
		assertEquals("SSL_ECDHE_RSA_WITH_NULL_SHA", MQJCipherUtil.getCipherSuiteNameByJre("SSL_ECDHE_RSA_WITH_NULL_SHA"));
	}

	@Test
	void ibmOnlyNameIsConvertedForOtherJres() {
		System.setProperty("java.vendor", "Eclipse OpenJ9");
		// An empty name counts as needing conversion, and null converts to
		// SSL_RSA_WITH_DES_CBC_SHA rather than failing.
		assertTrue(MQOpenJ9CipherConverter.needsToConvert(""));
		assertEquals("SSL_RSA_WITH_DES_CBC_SHA", MQOpenJ9CipherConverter.convertIBMMQCipherToOracle(null));
		assertTrue(MQOpenJ9CipherConverter.needsToConvert("SSL_RSA_EXPORT1024_WITH_RC4_56_SHA"));
		// Conversion is a fixed mapping, not a strip: the 56-bit export RC4 name becomes the
		// 128-bit RC4 name.
		assertEquals("SSL_RSA_WITH_RC4_128_SHA", MQOpenJ9CipherConverter.convertIBMMQCipherToOracle("SSL_RSA_EXPORT1024_WITH_RC4_56_SHA"));
		assertFalse(MQOpenJ9CipherConverter.needsToConvert("SSL_RSA_WITH_AES_128_CBC_SHA"));
		// A name that needs no conversion throws when converted, so needsToConvert has to be asked
		// first.
		assertThrows(UnsupportedOperationException.class,
				() -> MQOpenJ9CipherConverter.convertIBMMQCipherToOracle("SSL_RSA_WITH_AES_128_CBC_SHA"));
		System.setProperty("java.vendor", "IBM Corporation");
		// Under this vendor value even a FIPS-only name needs no conversion.
		assertFalse(MQOpenJ9CipherConverter.needsToConvert("SSL_RSA_FIPS_WITH_DES_CBC_SHA"));
	}
}
