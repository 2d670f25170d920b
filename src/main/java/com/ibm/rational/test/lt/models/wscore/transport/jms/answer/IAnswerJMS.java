package com.ibm.rational.test.lt.models.wscore.transport.jms.answer;

import java.util.HashMap;

/** A message received in answer to a request. */
public interface IAnswerJMS {

	int BYTES = 1;

	int TEXT = 2;

	String getId();

	/** BYTES or TEXT. */
	int getType();

	byte[] getBytesOfMessage();

	String getStringofMessage();

	/** The message's properties as strings. */
	HashMap<String, String> getProperties();

	/** The time from the send to the reception. */
	long getReceptionTimeNano();
}
