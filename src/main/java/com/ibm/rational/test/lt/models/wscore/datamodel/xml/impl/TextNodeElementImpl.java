/*
 * EMF object for a text node, storing one text string that starts null.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TextNodeElementImpl extends EObjectImpl implements TextNodeElement {

	protected String text = null;

	/**
	 * Protected, so instances come from a factory or subclass rather than from outside callers.
	 */
	protected TextNodeElementImpl() {
		super();
	}

	/**
	 * EMF reflection uses this literal to report the object's class as TEXT_NODE_ELEMENT.
	 */
	protected EClass eStaticClass() {
		return XmlPackage.Literals.TEXT_NODE_ELEMENT;
	}

	public String getText() {
		return text;
	}

	public void setText(String newText) {
		text = newText;
	}
}
