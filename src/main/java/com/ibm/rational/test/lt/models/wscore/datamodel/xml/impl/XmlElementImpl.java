/*
 * EMF object for an XML element: a name plus attribute and child lists that are created on first
 * access. Both lists are containment lists, so an added node gets this element as its container.
 * eInverseRemove uses the feature ID to pick the right list when EMF takes a contained node out.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TreeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlPackage;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class XmlElementImpl extends EObjectImpl implements XmlElement {

	protected String name = null;

	/**
	 * Both lists stay null until their getter first runs, so code in this class reaches them
	 * through the getters.
	 */
	protected EList<SimpleProperty> attributes = null;

	protected EList<TreeElement> children = null;

	protected XmlElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return XmlPackage.Literals.XML_ELEMENT;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		name = newName;
	}

	public EList<SimpleProperty> getAttributes() {
		if (attributes == null) {
			// A containment list, so adding an attribute makes this element its container and
			// detaches it from any earlier container.
			attributes = new EObjectContainmentEList<SimpleProperty>(SimpleProperty.class, this, XmlPackage.XML_ELEMENT__ATTRIBUTES);
		}
		return attributes;
	}

	public EList<TreeElement> getChildren() {
		if (children == null) {
			// Children are held the same way, so one TreeElement can belong to only one parent at
			// a time.
			children = new EObjectContainmentEList<TreeElement>(TreeElement.class, this, XmlPackage.XML_ELEMENT__CHILDREN);
		}
		return children;
	}

	/**
	 * EMF calls this when a contained object leaves this element. The feature ID chooses the list,
	 * basicRemove removes the object from it and passes the notification chain on, and any other
	 * ID goes to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case XmlPackage.XML_ELEMENT__ATTRIBUTES:
				return ((InternalEList<?>)getAttributes()).basicRemove(otherEnd, msgs);
			case XmlPackage.XML_ELEMENT__CHILDREN:
				return ((InternalEList<?>)getChildren()).basicRemove(otherEnd, msgs);
			default:
				return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}
}
