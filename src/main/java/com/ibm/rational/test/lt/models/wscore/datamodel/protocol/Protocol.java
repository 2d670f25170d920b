/*
 * Carries the configuration alias a request is sent with, which starts null until set. The send
 * example sets it on an MQProtocol, passing the same alias used to register the configuration.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationAlias;

public class Protocol {

	private ProtocolConfigurationAlias protocolConfigurationAlias;

	public ProtocolConfigurationAlias getProtocolConfigurationAlias() {
		return protocolConfigurationAlias;
	}

	public void setProtocolConfigurationAlias(ProtocolConfigurationAlias protocolConfigurationAlias) {
		this.protocolConfigurationAlias = protocolConfigurationAlias;
	}
}
