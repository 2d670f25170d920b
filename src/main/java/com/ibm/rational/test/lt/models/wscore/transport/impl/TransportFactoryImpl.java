/*
 * Implements the factory behind TransportFactory.eINSTANCE; each call returns a new, unshared
 * MQTransporterImpl.
 */
package com.ibm.rational.test.lt.models.wscore.transport.impl;

import com.ibm.rational.test.lt.models.wscore.transport.MQTransporter;
import com.ibm.rational.test.lt.models.wscore.transport.TransportFactory;

public class TransportFactoryImpl implements TransportFactory {

	public MQTransporter createMQTransporter() {
		return new MQTransporterImpl();
	}
}
