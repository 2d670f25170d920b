/*
 * Holds an outgoing message's content and its one-way flag as plain fields. The flag starts false
 * and the content starts null.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.DataContent;

public class Request {

	private boolean oneWay;

	private DataContent content;

	public boolean isOneWay() {
		return oneWay;
	}

	public void setOneWay(boolean oneWay) {
		this.oneWay = oneWay;
	}

	public DataContent getContent() {
		return content;
	}

	public void setContent(DataContent content) {
		this.content = content;
	}
}
