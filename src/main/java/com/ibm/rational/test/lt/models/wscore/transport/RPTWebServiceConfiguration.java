/*
 * Bundles the protocol configurations and the SSL configuration manager that a transport context
 * carries. Both fields start as new empty instances, so the getters return non-null objects unless
 * a setter is given null. The setters replace the held objects outright.
 */
package com.ibm.rational.test.lt.models.wscore.transport;

import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfigurationManager;

/** The web-service configuration of a test: its protocol configurations and SSL store. */
public class RPTWebServiceConfiguration {

	private ProtocolConfigurations protocolConfigurations = new ProtocolConfigurations();

	private SSLConfigurationManager sslStore = new SSLConfigurationManager();

	public ProtocolConfigurations getProtocolConfigurations() {
		return protocolConfigurations;
	}

	public void setProtocolConfigurations(ProtocolConfigurations protocolConfigurations) {
		this.protocolConfigurations = protocolConfigurations;
	}

	public SSLConfigurationManager getSslStore() {
		return sslStore;
	}

	public void setSslStore(SSLConfigurationManager sslStore) {
		this.sslStore = sslStore;
	}
}
