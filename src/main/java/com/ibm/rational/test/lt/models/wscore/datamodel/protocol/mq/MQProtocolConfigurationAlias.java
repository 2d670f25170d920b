/*
 * A configuration alias that also carries an MQ message descriptor and a SOAP action string. The
 * send example sets only the name and SOAP action.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfigurationAlias;

public class MQProtocolConfigurationAlias extends ProtocolConfigurationAlias {

	/**
	 * Null by default, unlike the configuration's descriptor, which is created eagerly; callers
	 * must set one before reading its fields.
	 */
	private MQMessageDescriptor mqMessageDescriptor;

	/**
	 * The send example stores urn:hello here.
	 */
	private String soapAction;

	public MQMessageDescriptor getMQMessageDescriptor() {
		return mqMessageDescriptor;
	}

	public void setMQMessageDescriptor(MQMessageDescriptor mqMessageDescriptor) {
		this.mqMessageDescriptor = mqMessageDescriptor;
	}

	public String getSoapAction() {
		return soapAction;
	}

	public void setSoapAction(String soapAction) {
		this.soapAction = soapAction;
	}
}
