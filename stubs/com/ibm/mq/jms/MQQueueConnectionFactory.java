// Stand-in for the IBM MQ JMS client's MQQueueConnectionFactory: an ActiveMQ connection factory that keeps the SSL
// socket factory it is given, as the MQ one takes it; the link to the stand-in queue manager stays plain TCP.
package com.ibm.mq.jms;

import org.apache.activemq.ActiveMQConnectionFactory;

public class MQQueueConnectionFactory extends ActiveMQConnectionFactory {

	private Object sslSocketFactory;

	public MQQueueConnectionFactory(String brokerURL) {
		super(brokerURL);
	}

	public Object getSSLSocketFactory() {
		return sslSocketFactory;
	}

	public void setSSLSocketFactory(Object sslSocketFactory) {
		this.sslSocketFactory = sslSocketFactory;
	}
}
