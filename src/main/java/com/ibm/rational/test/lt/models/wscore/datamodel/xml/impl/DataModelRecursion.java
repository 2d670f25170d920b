/*
 * Walks a TreeElement tree and calls a visitor before and after each node, which lets the visitor
 * produce paired output such as opening and closing tags.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TreeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;

public class DataModelRecursion {

	public interface TreeElementVisitor {

		void visit(TreeElement element);

		void finishVisit(TreeElement element);
	}

	/** Visits the element, then its children depth-first, then finishes it. */
	public static void visitTreeElement(TreeElement element, TreeElementVisitor visitor) {
		// A null tree produces no visitor calls at all.
		if (element == null)
			return;
		visitor.visit(element);
		if (element instanceof XmlElement) {
			// Children are visited in list order. The recursion goes as deep as the tree does, so
			// a very deep tree can overflow the stack.
			for (TreeElement child : ((XmlElement) element).getChildren())
				visitTreeElement(child, visitor);
		}
		visitor.finishVisit(element);
	}
}
