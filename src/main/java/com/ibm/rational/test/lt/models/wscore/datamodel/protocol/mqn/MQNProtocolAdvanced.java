/*
 * Holds three advanced native-MQ values: a model queue name, open options as a long, and a queue
 * prefix. The strings start null and the options start at 0.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn;

public class MQNProtocolAdvanced {

	private String modelQueue;

	/**
	 * Any long is accepted and kept as is; nothing here combines or checks the bits.
	 */
	private long openOptions;

	private String queuePrefix;

	public String getModelQueue() {
		return modelQueue;
	}

	public void setModelQueue(String modelQueue) {
		this.modelQueue = modelQueue;
	}

	public long getOpenOptions() {
		return openOptions;
	}

	public void setOpenOptions(long openOptions) {
		this.openOptions = openOptions;
	}

	public String getQueuePrefix() {
		return queuePrefix;
	}

	public void setQueuePrefix(String queuePrefix) {
		this.queuePrefix = queuePrefix;
	}
}
