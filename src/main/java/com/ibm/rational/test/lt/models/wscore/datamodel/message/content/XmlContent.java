/*
 * Content whose payload is one XmlElement tree, added on top of the DataContent property
 * operations.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.content;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;

public interface XmlContent extends DataContent {

	XmlElement getXmlElement();

	void setXmlElement(XmlElement value);
}
