package com.ibm.rational.test.lt.models.wscore.transport.impl;

import java.util.Map;
import java.util.TreeMap;

public class JMSUniqueBindingName {

	/** A name that the same connection-factory and connector settings always give. */
	public static String extractConnectorBindingName(Map<String, Object> connectionFactoryConfiguration,
			Map<String, Object> connectorInformation) {
		return new TreeMap<String, Object>(connectionFactoryConfiguration).toString()
				+ new TreeMap<String, Object>(connectorInformation);
	}
}
