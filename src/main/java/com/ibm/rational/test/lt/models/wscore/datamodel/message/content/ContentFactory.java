/*
 * Factory interface whose shared eINSTANCE, a ContentFactoryImpl, creates content objects for
 * callers such as the send example.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.message.content;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.impl.ContentFactoryImpl;

public interface ContentFactory {

	ContentFactory eINSTANCE = new ContentFactoryImpl();

	DataContent createDataContent();

	XmlContent createXmlContent();
}
