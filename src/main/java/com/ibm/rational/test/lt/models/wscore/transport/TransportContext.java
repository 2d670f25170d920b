/*
 * Holds the configuration a transporter reads, null until set. The TransportContextByVT subclass
 * marks a virtual tester's send.
 */
package com.ibm.rational.test.lt.models.wscore.transport;

public class TransportContext {

	private RPTWebServiceConfiguration configuration;

	public RPTWebServiceConfiguration getRPTWebServiceConfiguration() {
		return configuration;
	}

	public void setRPTWebServiceConfiguration(RPTWebServiceConfiguration configuration) {
		this.configuration = configuration;
	}
}
