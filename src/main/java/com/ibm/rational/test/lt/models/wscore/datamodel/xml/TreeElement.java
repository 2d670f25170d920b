package com.ibm.rational.test.lt.models.wscore.datamodel.xml;

import org.eclipse.emf.ecore.EObject;

/** A node of an XML tree: an element or a text. */
public interface TreeElement extends EObject {
}
