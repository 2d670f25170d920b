/*
 * Holds a received answer's content, its open property list and a queue message id as plain
 * mutable state. Content and id start null.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.DataContent;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import java.util.ArrayList;
import java.util.List;

/** An answer: its content, its properties and, for MQ, its message id. */
public class Response {

	/**
	 * Created once and final: getProperties returns this live list, so callers add or remove
	 * properties on it directly, and there is no setter.
	 */
	private final List<SimpleProperty> properties = new ArrayList<SimpleProperty>();

	private DataContent content;

	private String queueID;

	public DataContent getContent() {
		return content;
	}

	public void setContent(DataContent content) {
		this.content = content;
	}

	public String getQueueID() {
		return queueID;
	}

	public void setQueueID(String queueID) {
		this.queueID = queueID;
	}

	public List<SimpleProperty> getProperties() {
		return properties;
	}
}
