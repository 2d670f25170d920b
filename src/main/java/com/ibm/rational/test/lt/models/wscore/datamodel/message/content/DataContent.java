/*
 * Interface for message content as an EMF EObject. It offers a container property list, string
 * properties read and written by minimal name, and lookups and cleanups of MEX or STS properties
 * by number.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.content;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DataContent extends EObject {

	EList getContainerProperties();

	String getProperty(String minimalName);

	void setProperty(String minimalName, String value);

	String getUINamePropertyForMexOrSTSByNumber(boolean isMEX, int byNumberOffSet);

	String getExecutionNamePropertyForMexOrSTSByNumber(boolean isMEX, int byNumberOffSet);

	void cleanSTSOrMexExecutionProperties();

	void cleanSTSOrMexUIProperties();
}
