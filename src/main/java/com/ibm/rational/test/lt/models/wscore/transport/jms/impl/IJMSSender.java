package com.ibm.rational.test.lt.models.wscore.transport.jms.impl;

import com.ibm.rational.test.lt.models.wscore.transport.jms.answer.IAnswerJMS;

import java.util.HashMap;

public interface IJMSSender {

	void sendBytes(byte[] bytes, HashMap<String, Object> properties) throws Exception;

	/** Sends with a reply queue and takes the answers that come to it. */
	void sendAndReceiveBytes(byte[] bytes, HashMap<String, Object> properties) throws Exception;

	boolean hasReceivedMessages();

	/** The answers received so far, which are then forgotten. */
	IAnswerJMS[] getReceivedMessagesandCleanList();

	void close() throws Exception;
}
