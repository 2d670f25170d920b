/*
 * Builds model objects in one call each: a property with name and value, a named XML element, a
 * text node, and a named EClass with given supertypes, each through its model's shared factory
 * instance.
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlFactory;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.UtilsFactory;

import java.util.Arrays;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;

public class UtilsCreationUtil {

	public static SimpleProperty createSimpleProperty(String name, String value) {
		// The factory yields a property with null fields, so both setters are needed before it is
		// returned.
		SimpleProperty property = UtilsFactory.eINSTANCE.createSimpleProperty();
		property.setName(name);
		property.setValue(value);
		return property;
	}

	public static XmlElement createXmlElement(String name) {
		XmlElement element = XmlFactory.eINSTANCE.createXmlElement();
		element.setName(name);
		return element;
	}

	public static TextNodeElement createTextNodeElement(String text) {
		TextNodeElement element = XmlFactory.eINSTANCE.createTextNodeElement();
		element.setText(text);
		return element;
	}

	public static EClass createEClass(String name, EClass... superTypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		// With no superTypes passed, the varargs array is empty and no supertypes are added, as in
		// UtilsPackage.
		eClass.getESuperTypes().addAll(Arrays.asList(superTypes));
		return eClass;
	}
}
