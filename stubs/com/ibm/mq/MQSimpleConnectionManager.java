// Stand-in for the IBM MQ client's MQSimpleConnectionManager: it keeps the pool settings it is given.
package com.ibm.mq;

public class MQSimpleConnectionManager {

	private int maxConnections;

	private int maxUnusedConnections;

	private long timeout;

	private int active;

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public void setMaxUnusedConnections(int maxUnusedConnections) {
		this.maxUnusedConnections = maxUnusedConnections;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void setActive(int active) {
		this.active = active;
	}
}
