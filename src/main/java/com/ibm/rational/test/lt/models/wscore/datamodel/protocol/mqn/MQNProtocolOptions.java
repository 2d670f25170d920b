/*
 * Holds separate queue options for writing and reading. Each is a distinct instance created
 * eagerly, so changing one never affects the other.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn;

public class MQNProtocolOptions {

	private MQNQueueOptions write = new MQNQueueOptions();

	private MQNQueueOptions read = new MQNQueueOptions();

	public MQNQueueOptions getWrite() {
		return write;
	}

	public void setWrite(MQNQueueOptions write) {
		this.write = write;
	}

	public MQNQueueOptions getRead() {
		return read;
	}

	public void setRead(MQNQueueOptions read) {
		this.read = read;
	}
}
