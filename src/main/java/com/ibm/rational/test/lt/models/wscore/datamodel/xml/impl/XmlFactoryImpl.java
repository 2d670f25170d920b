/*
 * Builds the nodes of the XML tree. Every call to either method returns a new XmlElementImpl or
 * TextNodeElementImpl, so no created node is shared between callers.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlFactory;

public class XmlFactoryImpl implements XmlFactory {

	public XmlElement createXmlElement() {
		return new XmlElementImpl();
	}

	public TextNodeElement createTextNodeElement() {
		return new TextNodeElementImpl();
	}
}
