package com.ibm.rational.test.lt.models.wscore.transport.jms.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;

public class JMSUtils {

	/** Keeps the id of the answer on the response made of it. */
	public static void setQueueID(Response response, String id) {
		response.setQueueID(id);
	}
}
