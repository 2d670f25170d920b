/*
 * Creates SimpleProperty objects through one shared factory instance held in eINSTANCE.
 */
package com.ibm.rational.test.lt.models.wscore.utils;

import com.ibm.rational.test.lt.models.wscore.utils.impl.UtilsFactoryImpl;

public interface UtilsFactory {

	UtilsFactory eINSTANCE = new UtilsFactoryImpl();

	SimpleProperty createSimpleProperty();
}
