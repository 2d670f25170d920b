/*
 * Tests XMLUtil's parsing, which skips text, whitespace, the prolog and the DTD around the root
 * element and honours the declared encoding. It also checks prolog and DTD extraction, child
 * lookup by name and namespace, one-level XML escaping, and serialization.
 */
package com.ibm.rational.test.lt.models.wscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.serialization.impl.XMLUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XmlHelpersTest {

	private static final String PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final String DTD = "<!DOCTYPE a SYSTEM \"a.dtd\">";
	private static final String DOC = "<a xmlns:n=\"urn:n\"><n:b>1</n:b><b>2</b><c/></a>";

	private static Document parse(String text) throws Exception {
		return XMLUtil.cleanStreamToDocument(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void documentsAreParsedWithoutWhatSurroundsThem() throws Exception {
		// Leading spaces, the prolog, the DTD and the trailing text are all skipped. The three
		// children are n:b, b and c.
		Element a = XMLUtil.stringToElement("  " + PROLOG + "\n" + DTD + "\n" + DOC + " trailing text", true);
		assertEquals("a", a.getNodeName());
		assertEquals(3, a.getChildNodes().getLength());
		assertEquals("a", parse(" leading " + PROLOG + DOC + "\ntrailing").getDocumentElement().getNodeName());
		assertEquals("a", parse(DTD + DOC).getDocumentElement().getNodeName());
		// The ISO-8859-1 declaration does not change the returned text: é comes back unchanged.
		assertEquals("\u00e9", XMLUtil.stringToElement("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><a>\u00e9</a>").getTextContent());
		// Empty input gives null rather than an exception, while mismatched tags throw.
		assertNull(parse(""));
		assertThrows(Exception.class, () -> parse("<a><b></a>"));
		// Prolog and DTD come back joined, without the newline that separated them.
		assertEquals(PROLOG + DTD, XMLUtil.ExtractPrologAndDTD(PROLOG + "\n" + DTD + DOC));
		// A declaration inside CDATA is not taken for a prolog.
		assertEquals("", XMLUtil.ExtractPrologAndDTD("<a><![CDATA[<?xml version=\"1.0\"?>]]></a>"));
	}

	@Test
	void childrenAreFoundByNameAndNamespace() throws Exception {
		Element a = XMLUtil.stringToElement(DOC);
		// With the flag false, both b elements match whatever their namespace. With the flag true,
		// the namespace must match, and a null namespace matches only the unqualified b.
		assertEquals(2, XMLUtil.locateChildsElementWithName(a, null, "b", false).size());
		assertEquals("1", XMLUtil.locateChildsElementWithName(a, "urn:n", "b", true).get(0).getTextContent());
		assertEquals("2", XMLUtil.locateChildsElementWithName(a, null, "b", true).get(0).getTextContent());
		// A null parent gives an empty list.
		assertTrue(XMLUtil.locateChildsElementWithName(null, null, "b", false).isEmpty());
	}

	@Test
	void escapingRoundTrips() {
		String text = "<a href='x'>\"&amp;lt;\"</a>";
		// All five special characters are escaped, and an existing &amp; is escaped again to
		// &amp;amp;. Unescaping reverses exactly one level, so &amp;lt; becomes &lt;.
		String escaped = XMLUtil.escapeCharactersInXML(text);
		assertEquals("&lt;a href=&apos;x&apos;&gt;&quot;&amp;amp;lt;&quot;&lt;/a&gt;", escaped);
		assertEquals(text, XMLUtil.unEscapeCharactersInXML(escaped));
		assertEquals("&lt;", XMLUtil.unEscapeCharactersInXML("&amp;lt;"));
		// Null input escapes to the empty string.
		assertEquals("", XMLUtil.escapeCharactersInXML(null));
	}

	@Test
	void elementsAreSerialized() throws Exception {
		Element a = XMLUtil.stringToElement(DOC);
		// Output matches the source exactly, with no XML declaration added; a null element
		// serializes to null.
		assertEquals(DOC, XMLUtil.serialize(a));
		assertNull(XMLUtil.serialize(null));
	}
}
