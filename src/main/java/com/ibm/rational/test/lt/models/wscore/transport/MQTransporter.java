package com.ibm.rational.test.lt.models.wscore.transport;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.IBinaryResourceProxyCreator;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;

import org.eclipse.emf.ecore.EObject;

public interface MQTransporter extends EObject {

	void setContext(TransportContext context);

	boolean connect(ReceptionListener receptListener, boolean oneWay, Protocol protocolInformation, Object virtualUser,
			long timeOut);

	Boolean send(Request message, ReceptionListener reception, boolean oneWay, long localTimeOut,
			Protocol protocolInformation);

	/** Sends for a virtual tester, whose connectors are kept for its next sends. */
	Boolean send(Request message, ReceptionListener reception, boolean oneWay, long localTimeOut,
			Protocol protocolInformation, Object wsMessage);

	/** True once the send is over: its answers, its time-out or its error are on the reception listener. */
	boolean finish_NIO_Send(IBinaryResourceProxyCreator creator);
}
