// Stand-in for the IBM MQ JMS client's Nojndi initial-context factory. Its context answers queue URIs
// (queue:///NAME?...) with the stand-in queue manager's queue NAME, and connection-factory names
// (connectQueueManager(QM)[clientConnection(host:port)clientChannel(CH)][sslCipherSuite(...)]) with a connection
// factory on the stand-in queue manager at that host and port (127.0.0.1:1414 for a local queue manager).
package com.ibm.mq.jms;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.apache.activemq.command.ActiveMQQueue;

public class Nojndi implements InitialContextFactory {

	private static final String QUEUE = "queue:///";

	private static final String CLIENT_CONNECTION = "clientConnection(";

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return new InitialContext(true) {
			public Object lookup(String name) throws NamingException {
				if (name.startsWith(QUEUE)) {
					int end = name.indexOf('?');
					return new ActiveMQQueue(name.substring(QUEUE.length(), end == -1 ? name.length() : end));
				}
				if (name.startsWith("connectQueueManager(")) {
					// Only host and port are used here. MQ's Nojndi also applies the queue manager
					// name, channel and sslCipherSuite.
					int start = name.indexOf(CLIENT_CONNECTION);
					String address = start == -1 ? "127.0.0.1:1414"
							: name.substring(start + CLIENT_CONNECTION.length(), name.indexOf(')', start));
					return new MQQueueConnectionFactory("tcp://" + address);
				}
				throw new NameNotFoundException(name);
			}
		};
	}
}
