/*
 * A named element node with containment lists of attributes and of child tree elements.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import org.eclipse.emf.common.util.EList;

public interface XmlElement extends TreeElement {

	String getName();

	void setName(String value);

	EList<SimpleProperty> getAttributes();

	EList<TreeElement> getChildren();
}
