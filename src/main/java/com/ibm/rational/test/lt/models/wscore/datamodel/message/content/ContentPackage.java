/*
 * Gives numeric feature IDs and EClass literals for content types. XML_CONTENT is built with
 * DATA_CONTENT as its supertype.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.content;

import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

import org.eclipse.emf.ecore.EClass;

public interface ContentPackage {

	int DATA_CONTENT__CONTAINER_PROPERTIES = 0;

	int XML_CONTENT__XML_ELEMENT = 1;

	interface Literals {

		EClass DATA_CONTENT = UtilsCreationUtil.createEClass("DataContent");

		/**
		 * Depends on DATA_CONTENT being declared above it, since interface constants are
		 * initialized in textual order.
		 */
		EClass XML_CONTENT = UtilsCreationUtil.createEClass("XmlContent", DATA_CONTENT);
	}
}
