package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn;

import com.ibm.rational.test.lt.models.wscore.datamodel.util.JreVendorUtil;
import com.ibm.rational.test.lt.models.wscore.utils.util.StringUtil;

public final class MQOpenJ9CipherConverter {
	/**
	 * An empty name always needs converting. An IBM JRE never needs it, and a non-IBM JRE needs it
	 * only for IBM-only names.
	 */
	public static boolean needsToConvert(final String cipher) {
		if (StringUtil.emptyString(cipher)) {
			return true;
		}
		if (!JreVendorUtil.isIBMJre()) {
			return (MQJCipherUtil.isOnlyIbm(cipher));
		}
		return false;
	}

	/**
	 * Converts an IBM-only cipher suite name by removing its '_EXPORT1024' or '_FIPS' token,
	 * e.g. 'SSL_RSA_EXPORT1024_WITH_DES_CBC_SHA'.
	 * SSL_RSA_WITH_RC4_56_SHA is mapped to SSL_RSA_WITH_RC4_128_SHA.
	 * @param cipher the IBM cipher suite name
	 * @return the converted name, or SSL_RSA_WITH_DES_CBC_SHA for an empty name
	 */
	public static String convertIBMMQCipherToOracle(final String cipher) {
		if (StringUtil.emptyString(cipher)) {
			return MQJCipherUtil.SSL_RSA_WITH_DES_CBC_SHA;
		}
		if (!MQJCipherUtil.isOnlyIbm(cipher)) {
			throw new UnsupportedOperationException();
		}
		String result = MQJCipherUtil.removePureIbmTokens(cipher);

		return adjust(result);
	}

	private static String adjust(String ibmSuite) {
		// SSL_RSA_EXPORT1024_WITH_RC4_56_SHA arrives here as SSL_RSA_WITH_RC4_56_SHA after token
		// removal.
		if (ibmSuite.equals("SSL_RSA_WITH_RC4_56_SHA")) {
			return "SSL_RSA_WITH_RC4_128_SHA";
		}
		return ibmSuite;
	}
}
