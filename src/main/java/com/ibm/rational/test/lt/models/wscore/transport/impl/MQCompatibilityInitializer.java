package com.ibm.rational.test.lt.models.wscore.transport.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.ssl.FIPSContextUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.util.JreVendorUtil;

public class MQCompatibilityInitializer {

	/** Makes the MQ client read cipher-suite names as MQJCipherUtil gives them for this JRE. */
	public static final String USE_IBM_CIPHER_MAPPINGS = "com.ibm.mq.cfg.useIBMCipherMappings";

	public static void setJMS_And_Ciphers_Property() {
		System.setProperty(USE_IBM_CIPHER_MAPPINGS, String.valueOf(JreVendorUtil.isIBMJre()));
		FIPSContextUtil.setupJavaSSLPropertiesIfFips();
	}
}
