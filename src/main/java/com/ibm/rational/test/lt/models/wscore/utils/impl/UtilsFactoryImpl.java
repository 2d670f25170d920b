/*
 * Backs UtilsFactory.eINSTANCE, making each new property a SimplePropertyImpl with null name and
 * value.
 */
package com.ibm.rational.test.lt.models.wscore.utils.impl;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.UtilsFactory;

public class UtilsFactoryImpl implements UtilsFactory {

	public SimpleProperty createSimpleProperty() {
		return new SimplePropertyImpl();
	}
}
