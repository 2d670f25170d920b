/*
 * Holds one queue's open options as a long, starting at 0, stored without checks.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn;

public class MQNQueueOptions {

	private long open;

	public long getOpen() {
		return open;
	}

	public void setOpen(long open) {
		this.open = open;
	}
}
