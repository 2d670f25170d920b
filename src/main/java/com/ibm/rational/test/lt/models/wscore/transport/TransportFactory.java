/*
 * Exposes one shared factory, made when the interface initializes, that creates MQ transporters.
 */
package com.ibm.rational.test.lt.models.wscore.transport;

import com.ibm.rational.test.lt.models.wscore.transport.impl.TransportFactoryImpl;

public interface TransportFactory {

	TransportFactory eINSTANCE = new TransportFactoryImpl();

	MQTransporter createMQTransporter();
}
