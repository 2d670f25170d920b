/*
 * Wraps one started queue connection together with the settings its senders need. Each
 * createSender call opens a new non-transacted, auto-acknowledged session and builds a JMSSender
 * on it, so each sender owns its session while all senders share the connection. stop and close
 * act on the connection and therefore affect every sender made from it.
 */
package com.ibm.rational.test.lt.models.wscore.transport.jms.impl;

import com.ibm.rational.test.lt.models.wscore.transport.impl.MQTransporterImpl;

import java.util.HashMap;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.apache.axis.components.jms.JMSVendorAdapter;

public class JMSConnector implements IJMSConnector {

	private final QueueConnection connection;

	private final HashMap<String, Object> connectorInfo;

	private final JMSVendorAdapter adapter;

	private final String replyEndpoints;

	private boolean closed;

	public JMSConnector(QueueConnection connection, HashMap<String, Object> connectorInfo, JMSVendorAdapter adapter,
			String replyEndpoints) {
		this.connection = connection;
		this.connectorInfo = connectorInfo;
		this.adapter = adapter;
		this.replyEndpoints = replyEndpoints;
	}

	/** The reply queue is a temporary queue for MQ_NONE, else the first of the reply endpoints. */
	public IJMSSender createSender(String endPoint) throws Exception {
		connection.start();
		QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
		// Otherwise the text before the first semicolon names the reply queue; for example,
		// replyEndpoints "Q1;Q2" gives Q1.
		Queue replyQueue = MQTransporterImpl.MQ_NONE.equals(replyEndpoints) ? session.createTemporaryQueue()
				: adapter.getQueue(session, replyEndpoints.split(";")[0]);
		// Priority and delivery mode are read as strings from the connector information, so a
		// missing or non-numeric value makes parseInt throw NumberFormatException.
		return new JMSSender(session, adapter.getQueue(session, endPoint), replyQueue,
				Integer.parseInt((String) connectorInfo.get("transport.jms.priority")),
				Integer.parseInt((String) connectorInfo.get("transport.jms.deliveryMode")));
	}

	public void stop() throws Exception {
		connection.stop();
	}

	public void close() throws Exception {
		// The flag is set before closing, so isClosed reports true even when connection.close
		// throws.
		closed = true;
		connection.close();
	}

	public boolean isClosed() {
		return closed;
	}
}
