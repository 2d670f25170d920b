package com.ibm.rational.test.lt.models.wscore.transport;

/** What a transporter needs to know of a virtual tester's web-service message. */
public class WebServiceMessageInformationExtractor {

	private final Object virtualTester;

	public WebServiceMessageInformationExtractor(Object virtualTester) {
		this.virtualTester = virtualTester;
	}

	/** The object on which JMS and MQ connectors are kept. */
	public Object targetForJMSMQConnectors() {
		return virtualTester;
	}
}
