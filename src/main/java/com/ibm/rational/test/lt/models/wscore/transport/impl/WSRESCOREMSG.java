/*
 * Holds the fixed log texts for the stages of a transport send. These cover extracting connector
 * information, starting and ending the send, converting the request to a string, and starting and
 * ending answer creation. They are plain constants with no formatting arguments.
 */
package com.ibm.rational.test.lt.models.wscore.transport.impl;

/** The messages the transporters log. */
public class WSRESCOREMSG {

	public static final String WS_MQ_TRANSPORT_EXTRACT_CONNECTOR_INFORMATION = "MQ transport: extracting the connector information";
	public static final String WS_MQ_TRANSPORT_START_SEND_OPERATION = "MQ transport: send started";
	public static final String WS_SOA_TRANSPORT_START_XML_CONVERSION_TO_STRING_DONE = "Transport: request converted to a string";
	public static final String WS_MQ_TRANSPORT_SEND_OPERATION_DONE = "MQ transport: send done";
	public static final String WS_MQ_TRANSPORT_START_ANWSER_CREATION = "MQ transport: answer creation started";
	public static final String WS_MQ_TRANSPORT_ANWSER_CREATION_DONE = "MQ transport: answer creation done";
}
