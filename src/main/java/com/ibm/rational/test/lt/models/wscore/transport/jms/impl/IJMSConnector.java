package com.ibm.rational.test.lt.models.wscore.transport.jms.impl;

/** A started JMS connection to a queue manager. */
public interface IJMSConnector {

	/** A sender to the endpoint, a queue URI. */
	IJMSSender createSender(String endPoint) throws Exception;

	void stop() throws Exception;

	void close() throws Exception;

	boolean isClosed();
}
