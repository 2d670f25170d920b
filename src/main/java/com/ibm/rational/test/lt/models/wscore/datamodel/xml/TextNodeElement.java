/*
 * A tree node that holds only a text string and has no children or name.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml;

public interface TextNodeElement extends TreeElement {

	String getText();

	void setText(String value);
}
