/*
 * Copies a received JMS message into plain fields at construction: its id, a TEXT or BYTES type
 * with the matching body, its properties as strings, and the reception time it is given. Nothing
 * reads the message after the constructor, and the body field of the other type stays null.
 */
package com.ibm.rational.test.lt.models.wscore.transport.jms.answer;

import java.util.Enumeration;
import java.util.HashMap;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

public class AnswerJMS implements IAnswerJMS {

	private final String id;

	private final int type;

	private byte[] bytes;

	private String text;

	private final HashMap<String, String> properties = new HashMap<String, String>();

	private final long receptionTimeNano;

	public AnswerJMS(Message message, long receptionTimeNano) throws JMSException {
		this.id = message.getJMSMessageID();
		this.receptionTimeNano = receptionTimeNano;
		if (message instanceof TextMessage) {
			type = TEXT;
			text = ((TextMessage) message).getText();
		} else {
			type = BYTES;
			// Any message that is not a TextMessage must be a BytesMessage, or this cast throws
			// ClassCastException out of the constructor.
			BytesMessage bytesMessage = (BytesMessage) message;
			bytes = new byte[(int) bytesMessage.getBodyLength()];
			bytesMessage.readBytes(bytes);
		}
		for (Enumeration<?> names = message.getPropertyNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			// String.valueOf turns each property value into its text; an int property of 5, for
			// example, is stored as "5".
			properties.put(name, String.valueOf(message.getObjectProperty(name)));
		}
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public byte[] getBytesOfMessage() {
		return bytes;
	}

	public String getStringofMessage() {
		return text;
	}

	public HashMap<String, String> getProperties() {
		return properties;
	}

	public long getReceptionTimeNano() {
		return receptionTimeNano;
	}
}
