/*
 * Holds the MQTransporter EClass literal, built once by UtilsCreationUtil when the nested
 * interface initializes.
 */
package com.ibm.rational.test.lt.models.wscore.transport;

import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

import org.eclipse.emf.ecore.EClass;

public interface TransportPackage {

	interface Literals {

		EClass MQ_TRANSPORTER = UtilsCreationUtil.createEClass("MQTransporter");
	}
}
