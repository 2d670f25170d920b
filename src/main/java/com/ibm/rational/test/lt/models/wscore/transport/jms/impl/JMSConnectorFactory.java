/*
 * Opens a queue connection for a connector. It gets the factory from the vendor adapter, applies
 * SSL on MQ factories, connects with or without credentials, starts the connection and wraps it in
 * a JMSConnector.
 */
package com.ibm.rational.test.lt.models.wscore.transport.jms.impl;

import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.rational.test.lt.models.wscore.utils.util.StringUtil;

import java.util.HashMap;

import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.net.ssl.SSLSocketFactory;

import org.apache.axis.components.jms.JMSVendorAdapter;

public class JMSConnectorFactory {

	public static final JMSConnectorFactory INSTANCE = new JMSConnectorFactory();

	/** A started connection on the adapter's queue connection factory; type is "queue", the only one served. */
	public IJMSConnector createConnector(String type, HashMap<String, Object> connectionFactoryConfig,
			HashMap<String, Object> connectorInfo, JMSVendorAdapter adapter, String user, String password,
			String replyEndpoints, SSLSocketFactory sslSocketFactory) throws Exception {
		QueueConnectionFactory factory = adapter.getQueueConnectionFactory(connectionFactoryConfig);
		// The SSL socket factory is applied only to MQQueueConnectionFactory instances; any other
		// factory proceeds without it.
		if (sslSocketFactory != null && factory instanceof MQQueueConnectionFactory)
			((MQQueueConnectionFactory) factory).setSSLSocketFactory(sslSocketFactory);
		// When StringUtil.emptyString judges the user empty, the connection opens without
		// credentials and the password is not used.
		QueueConnection connection = StringUtil.emptyString(user) ? factory.createQueueConnection()
				: factory.createQueueConnection(user, password);
		// createSender starts the connection again, and JMS ignores start on a connection that is
		// already started.
		connection.start();
		return new JMSConnector(connection, connectorInfo, adapter, replyEndpoints);
	}
}
