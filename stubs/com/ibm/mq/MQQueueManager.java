// Stand-in for the IBM MQ client's MQQueueManager: connects through the ActiveMQ client to the stand-in queue
// manager (standin.StandInQueueManager), whose broker is named after the queue manager. SSL properties are
// taken but the link is plain TCP.
package com.ibm.mq;

import com.ibm.mq.constants.CMQC;

import java.util.Hashtable;
import java.util.UUID;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

public class MQQueueManager {

	private static final int MQRC_HCONN_ERROR = 2018;
	private static final int MQRC_Q_MGR_NAME_ERROR = 2058;
	private static final int MQRC_Q_MGR_NOT_AVAILABLE = 2059;

	private final String name;

	private final Connection connection;

	private boolean connected;

	public MQQueueManager(String queueManagerName, Hashtable properties, MQSimpleConnectionManager connectionManager)
			throws MQException {
		name = queueManagerName;
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(
				"tcp://" + properties.get(CMQC.HOST_NAME_PROPERTY) + ":" + properties.get(CMQC.PORT_PROPERTY));
		Object password = properties.get(CMQC.PASSWORD_PROPERTY);
		try {
			connection = password == null ? factory.createConnection()
					: factory.createConnection((String) properties.get(CMQC.USER_ID_PROPERTY), (String) password);
			connection.start();
		} catch (JMSException e) {
			throw new MQException(MQException.MQCC_FAILED, MQRC_Q_MGR_NOT_AVAILABLE, e.getMessage());
		}
		if (!queueManagerName.equals(((ActiveMQConnection) connection).getBrokerName())) {
			disconnect();
			throw new MQException(MQException.MQCC_FAILED, MQRC_Q_MGR_NAME_ERROR, queueManagerName);
		}
		connected = true;
	}

	public String getName() {
		return name;
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() throws MQException {
		connected = false;
		try {
			connection.close();
		} catch (JMSException e) {
			throw new MQException(MQException.MQCC_FAILED, MQRC_HCONN_ERROR, e.getMessage());
		}
	}

	/** Opens a queue; a dynamic name ending in '*' gets a unique suffix in place of the '*'. */
	public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName, String dynamicQueueName,
			String alternateUserId) throws MQException {
		if (!connected)
			throw new MQException(MQException.MQCC_FAILED, MQRC_HCONN_ERROR, queueName);
		String opened = queueName;
		if (dynamicQueueName != null && !dynamicQueueName.isEmpty()) {
			opened = dynamicQueueName;
			if (opened.endsWith("*"))
				opened = opened.substring(0, opened.length() - 1)
						+ UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
		}
		return new MQQueue(opened, openOptions);
	}
}
