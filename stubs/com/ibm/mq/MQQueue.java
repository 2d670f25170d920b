// Stand-in for the IBM MQ client's MQQueue: a queue opened on a queue manager, with its name and open options.
package com.ibm.mq;

public class MQQueue {

	private final String name;

	private final int openOptions;

	MQQueue(String name, int openOptions) {
		this.name = name;
		this.openOptions = openOptions;
	}

	public String getName() {
		return name;
	}

	public int getOpenOptions() {
		return openOptions;
	}
}
