/*
 * Mutable holder for MQ message descriptor settings: persistence type, priority, type, format,
 * encoding, character set, header customization, two folder strings and an open property list.
 * Each value is stored and returned unchanged with no checks; ints start at 0, the boolean at
 * false and the strings at null.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import java.util.ArrayList;
import java.util.List;

public class MQMessageDescriptor {

	/**
	 * Created once and final: getSimpleProperty returns this live list, so properties are added by
	 * changing it, and there is no setter to replace it.
	 */
	private final List<SimpleProperty> simpleProperty = new ArrayList<SimpleProperty>();

	/**
	 * Any int is accepted, including negatives; nothing here checks ranges for this or the other
	 * int fields.
	 */
	private int messagePersistanceType;

	private int messagePriority;

	/**
	 * Stored only; nothing in this class uses the flag to enable or ignore the folder or property
	 * values.
	 */
	private boolean customizeMessageHeader;

	private String usrFolder;

	private String mcdFolder;

	private int messageType;

	/**
	 * A free string; the send example stores MQSTR here through the descriptor obtained from its
	 * configuration.
	 */
	private String messageFormat;

	private int messageEncoding;

	private int messageCharacterSet;

	public int getMessagePersistanceType() {
		return messagePersistanceType;
	}

	public void setMessagePersistanceType(int messagePersistanceType) {
		this.messagePersistanceType = messagePersistanceType;
	}

	public int getMessagePriority() {
		return messagePriority;
	}

	public void setMessagePriority(int messagePriority) {
		this.messagePriority = messagePriority;
	}

	public boolean isCustomizeMessageHeader() {
		return customizeMessageHeader;
	}

	public void setCustomizeMessageHeader(boolean customizeMessageHeader) {
		this.customizeMessageHeader = customizeMessageHeader;
	}

	public String getUSRFolder() {
		return usrFolder;
	}

	public void setUSRFolder(String usrFolder) {
		this.usrFolder = usrFolder;
	}

	public String getMCDFolder() {
		return mcdFolder;
	}

	public void setMCDFolder(String mcdFolder) {
		this.mcdFolder = mcdFolder;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getMessageFormat() {
		return messageFormat;
	}

	public void setMessageFormat(String messageFormat) {
		this.messageFormat = messageFormat;
	}

	public int getMessageEncoding() {
		return messageEncoding;
	}

	public void setMessageEncoding(int messageEncoding) {
		this.messageEncoding = messageEncoding;
	}

	public int getMessageCharacterSet() {
		return messageCharacterSet;
	}

	public void setMessageCharacterSet(int messageCharacterSet) {
		this.messageCharacterSet = messageCharacterSet;
	}

	/** The message's open properties. */
	public List<SimpleProperty> getSimpleProperty() {
		return simpleProperty;
	}
}
