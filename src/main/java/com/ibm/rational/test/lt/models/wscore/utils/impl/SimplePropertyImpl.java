/*
 * Stores one property's name and value as plain strings on an EMF object whose class is the shared
 * SIMPLE_PROPERTY literal.
 */
package com.ibm.rational.test.lt.models.wscore.utils.impl;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.UtilsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class SimplePropertyImpl extends EObjectImpl implements SimpleProperty {

	protected String name = null;

	protected String value = null;

	/**
	 * The constructor is protected, so outside this package and its subclasses, instances come
	 * from UtilsFactoryImpl.
	 */
	protected SimplePropertyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UtilsPackage.Literals.SIMPLE_PROPERTY;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		name = newName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		value = newValue;
	}
}
