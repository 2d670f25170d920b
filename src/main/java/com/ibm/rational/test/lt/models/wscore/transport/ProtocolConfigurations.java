/*
 * Stores configurations keyed by the alias's name rather than the alias object, so two aliases
 * with the same name share one entry. Setting replaces any earlier value, and getting an unset
 * name returns null.
 */
package com.ibm.rational.test.lt.models.wscore.transport;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationAlias;

import java.util.HashMap;
import java.util.Map;

/** The protocol configurations of a test, by alias name. */
public class ProtocolConfigurations {

	private final Map<String, Object> configurations = new HashMap<String, Object>();

	public Object getConfiguration(ProtocolConfigurationAlias alias) {
		return configurations.get(alias.getName());
	}

	public void setConfiguration(ProtocolConfigurationAlias alias, Object configuration) {
		configurations.put(alias.getName(), configuration);
	}
}
