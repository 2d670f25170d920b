package com.ibm.rational.test.lt.models.wscore.transport.impl;

import com.ibm.rational.test.lt.models.wscore.transport.RPTWebServiceConfiguration;
import com.ibm.rational.test.lt.models.wscore.transport.TransportContext;

/** The context of a send made by a virtual tester, with its web-service message. */
public class TransportContextByVT extends TransportContext {

	private final Object webServiceMessage;

	public TransportContextByVT(RPTWebServiceConfiguration configuration, Object webServiceMessage) {
		setRPTWebServiceConfiguration(configuration);
		this.webServiceMessage = webServiceMessage;
	}

	public Object getWebServiceMessage() {
		return webServiceMessage;
	}
}
