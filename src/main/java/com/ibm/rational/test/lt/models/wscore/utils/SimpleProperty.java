/*
 * A pair of string name and value, modelled as an EMF object.
 */
package com.ibm.rational.test.lt.models.wscore.utils;

import org.eclipse.emf.ecore.EObject;

public interface SimpleProperty extends EObject {

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);
}
