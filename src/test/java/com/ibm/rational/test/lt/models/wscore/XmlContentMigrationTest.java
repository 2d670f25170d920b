/*
 * Tests how XmlContent migrates an element tree that carries no version property: after the first
 * read, text nodes are unescaped by one level and the content is stamped with Versions.CURRENT,
 * while content that already has a version is left untouched. It also checks that the content
 * holds its element through EMF containment. Each test starts with a fresh content and root
 * element.
 */
package com.ibm.rational.test.lt.models.wscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.rational.test.lt.models.ws.Versions;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.ContentFactory;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.impl.DataContentImpl;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

import org.junit.jupiter.api.Test;

class XmlContentMigrationTest {

	private final XmlContent content = ContentFactory.eINSTANCE.createXmlContent();

	private final XmlElement root = UtilsCreationUtil.createXmlElement("root");

	private TextNodeElement add(XmlElement parent, String text) {
		TextNodeElement node = UtilsCreationUtil.createTextNodeElement(text);
		parent.getChildren().add(node);
		return node;
	}

	@Test
	void contentWithoutVersionIsUnescapedOnce() {
		XmlElement child = UtilsCreationUtil.createXmlElement("child");
		root.getChildren().add(child);
		// One level of entities is decoded: &lt; becomes <, &gt; becomes >, and &amp;amp;lt;
		// becomes &amp;lt;. CDATA and comment text are kept as written.
		TextNodeElement escaped = add(child, "&lt;a&gt; &amp;amp;lt;");
		TextNodeElement cdata = add(child, "<![CDATA[&lt;]]>");
		TextNodeElement comment = add(root, "<!--&amp;-->");
		content.setXmlElement(root);
		// The same root comes back, so the migration changes the existing nodes in place.
		assertSame(root, content.getXmlElement());
		assertEquals("<a> &amp;lt;", escaped.getText());
		assertEquals("<![CDATA[&lt;]]>", cdata.getText());
		assertEquals("<!--&amp;-->", comment.getText());
		assertEquals(Versions.CURRENT, content.getProperty(DataContentImpl.VERSION));
		// A second read leaves the text as it is, because the version stamped by the first read
		// stops a second unescape.
		content.getXmlElement();
		assertEquals("<a> &amp;lt;", escaped.getText());
	}

	@Test
	void contentWithVersionIsLeftAlone() {
		TextNodeElement escaped = add(root, "&lt;");
		content.setProperty(DataContentImpl.VERSION, Versions.CURRENT);
		content.setXmlElement(root);
		content.getXmlElement();
		assertEquals("&lt;", escaped.getText());
	}

	@Test
	void contentContainsItsElement() {
		content.setXmlElement(root);
		assertSame(content, root.eContainer());
		XmlElement other = UtilsCreationUtil.createXmlElement("other");
		// Setting another element detaches the previous one, so its container becomes null.
		content.setXmlElement(other);
		assertNull(root.eContainer());
		assertSame(content, other.eContainer());
		XmlContent second = ContentFactory.eINSTANCE.createXmlContent();
		// Containment is single-owner: moving the element to a second content removes it from the
		// first.
		second.setXmlElement(other);
		assertSame(second, other.eContainer());
		assertNull(content.getXmlElement());
	}
}
