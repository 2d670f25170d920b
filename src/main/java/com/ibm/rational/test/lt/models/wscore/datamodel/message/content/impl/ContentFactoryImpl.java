/*
 * Implements ContentFactory by constructing a new implementation object on every call, with no
 * caching or sharing. Two calls therefore never return the same content object.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.content.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.ContentFactory;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.DataContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;

public class ContentFactoryImpl implements ContentFactory {

	public DataContent createDataContent() {
		return new DataContentImpl();
	}

	public XmlContent createXmlContent() {
		return new XmlContentImpl();
	}
}
