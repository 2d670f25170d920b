/*
 * Gives the XML model's feature IDs and EClass literals; both element literals use TREE_ELEMENT as
 * their supertype.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml;

import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

import org.eclipse.emf.ecore.EClass;

public interface XmlPackage {

	/**
	 * XmlElementImpl uses these IDs both to create its two containment lists and to pick the list
	 * in eInverseRemove.
	 */
	int XML_ELEMENT__ATTRIBUTES = 0;

	int XML_ELEMENT__CHILDREN = 1;

	interface Literals {

		EClass TREE_ELEMENT = UtilsCreationUtil.createEClass("TreeElement");

		/**
		 * Relies on TREE_ELEMENT being initialized above it, since interface constants initialize
		 * in textual order.
		 */
		EClass XML_ELEMENT = UtilsCreationUtil.createEClass("XmlElement", TREE_ELEMENT);

		EClass TEXT_NODE_ELEMENT = UtilsCreationUtil.createEClass("TextNodeElement", TREE_ELEMENT);
	}
}
