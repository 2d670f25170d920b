/*
 * Factory interface whose shared eINSTANCE, an XmlFactoryImpl, creates element and text nodes.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.impl.XmlFactoryImpl;

public interface XmlFactory {

	XmlFactory eINSTANCE = new XmlFactoryImpl();

	XmlElement createXmlElement();

	TextNodeElement createTextNodeElement();
}
