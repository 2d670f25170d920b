/*
 * Sends byte messages to one queue through one session and, for request-reply, collects answers
 * from the reply queue. sendAndReceiveBytes attaches a message listener to a receiver. The
 * listener runs on the JMS provider's thread and adds each answer to a list that the polling
 * methods read and drain under the same lock. close releases the receiver, then the session, then
 * the reply queue when it is temporary.
 */
package com.ibm.rational.test.lt.models.wscore.transport.jms.impl;

import com.ibm.rational.test.lt.models.ws.LoggingUtil;
import com.ibm.rational.test.lt.models.wscore.transport.impl.MQTransporterImpl;
import com.ibm.rational.test.lt.models.wscore.transport.jms.answer.AnswerJMS;
import com.ibm.rational.test.lt.models.wscore.transport.jms.answer.IAnswerJMS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TemporaryQueue;

public class JMSSender implements IJMSSender {

	private final QueueSession session;

	private final QueueSender producer;

	private final Queue replyQueue;

	private final int priority;

	private final int deliveryMode;

	/**
	 * Filled by the listener thread and drained by getReceivedMessagesandCleanList; every access
	 * locks on the list itself.
	 */
	private final List<IAnswerJMS> received = new ArrayList<IAnswerJMS>();

	/**
	 * Null until sendAndReceiveBytes sets it, which is why close checks it before closing.
	 */
	private QueueReceiver receiver;

	public JMSSender(QueueSession session, Queue queue, Queue replyQueue, int priority, int deliveryMode)
			throws JMSException {
		this.session = session;
		this.producer = session.createSender(queue);
		this.replyQueue = replyQueue;
		this.priority = priority;
		this.deliveryMode = deliveryMode;
	}

	/**
	 * Builds and sends one bytes message. It sets every property as an object property, sets the
	 * reply-to (null for one-way sends), and sends with the configured delivery mode and priority
	 * and a time to live of zero, meaning the message never expires.
	 */
	private Message send(byte[] bytes, HashMap<String, Object> properties, Queue replyTo) throws JMSException {
		BytesMessage message = session.createBytesMessage();
		message.writeBytes(bytes);
		for (Map.Entry<String, Object> property : properties.entrySet())
			message.setObjectProperty(property.getKey(), property.getValue());
		message.setJMSReplyTo(replyTo);
		producer.send(message, deliveryMode, priority, Message.DEFAULT_TIME_TO_LIVE);
		return message;
	}

	public void sendBytes(byte[] bytes, HashMap<String, Object> properties) throws Exception {
		send(bytes, properties, null);
	}

	/** With the pass-correlation-id report only the answers correlated to the request are taken. */
	public void sendAndReceiveBytes(byte[] bytes, HashMap<String, Object> properties) throws Exception {
		// The start is taken before the send, so each answer's reception time includes the send
		// itself.
		final long start = System.nanoTime();
		String id = send(bytes, properties, replyQueue).getJMSMessageID();
		// The message id exists only after the send, so the receiver is made afterwards, and
		// replies that arrive first wait on the queue. With the correlation property, the selector
		// accepts only replies whose JMSCorrelationID equals that id; without it, any message on
		// the reply queue is taken.
		receiver = properties.containsKey(MQTransporterImpl.PROP_REPORT_PASS_CORREL_ID)
				? session.createReceiver(replyQueue, "JMSCorrelationID = '" + id + "'")
				: session.createReceiver(replyQueue);
		receiver.setMessageListener(message -> {
			try {
				IAnswerJMS answer = new AnswerJMS(message, System.nanoTime() - start);
				synchronized (received) {
					received.add(answer);
				}
			} catch (JMSException e) {
				LoggingUtil.INSTANCE.error(JMSSender.class, e);
			}
		});
	}

	public boolean hasReceivedMessages() {
		synchronized (received) {
			return !received.isEmpty();
		}
	}

	public IAnswerJMS[] getReceivedMessagesandCleanList() {
		synchronized (received) {
			// Copying and clearing happen under one lock, so each answer the listener adds is
			// returned by exactly one call.
			IAnswerJMS[] answers = received.toArray(new IAnswerJMS[0]);
			received.clear();
			return answers;
		}
	}

	public void close() throws Exception {
		if (receiver != null)
			receiver.close();
		session.close();
		if (replyQueue instanceof TemporaryQueue)
			((TemporaryQueue) replyQueue).delete();
	}
}
