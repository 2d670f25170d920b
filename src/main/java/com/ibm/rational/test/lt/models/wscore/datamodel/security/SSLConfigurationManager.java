/*
 * Stores SSL configurations in a HashMap keyed by alias. Setting an existing alias replaces the
 * old entry, and an unknown alias returns null.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

import java.util.HashMap;
import java.util.Map;

/** The SSL configurations of a test, by alias. */
public class SSLConfigurationManager {

	/**
	 * A HashMap, so a null alias is allowed as a key; the map has no synchronization.
	 */
	private final Map<String, SSLConfiguration> configurations = new HashMap<String, SSLConfiguration>();

	public SSLConfiguration getSSLConfiguration(String alias) {
		return configurations.get(alias);
	}

	public void setSSLConfiguration(String alias, SSLConfiguration configuration) {
		configurations.put(alias, configuration);
	}
}
