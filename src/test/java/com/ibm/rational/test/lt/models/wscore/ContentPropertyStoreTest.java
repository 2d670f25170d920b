/*
 * Checks how a DataContent stores named properties. Ordinary values go into its container
 * properties as one SimpleProperty per name, with the value Base64-encoded from UTF-8. The
 * execution-only keys stay in memory and never reach that list. The two clean methods drop the STS
 * and MEX keys of their own kind and leave the low-level HTTP keys alone.
 */
package com.ibm.rational.test.lt.models.wscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.ContentFactory;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.DataContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.impl.DataContentImpl;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class ContentPropertyStoreTest {

	/**
	 * JUnit builds a new instance for each test method, so every test starts with an empty content
	 * and no property carries over.
	 */
	private final DataContent content = ContentFactory.eINSTANCE.createDataContent();

	@Test
	void valuesAreStoredAsBase64SimpleProperties() {
		content.setProperty("name", "first");
		// The second set on the same name replaces the first instead of adding a property, hence
		// the size of one below; the accented and symbol characters check the UTF-8 round trip
		// through Base64.
		content.setProperty("name", "d\u00e9j\u00e0 \u2713");
		assertEquals("d\u00e9j\u00e0 \u2713", content.getProperty("name"));
		assertEquals(1, content.getContainerProperties().size());
		SimpleProperty stored = (SimpleProperty) content.getContainerProperties().get(0);
		assertEquals("name", stored.getName());
		assertEquals(Base64.getEncoder().encodeToString("d\u00e9j\u00e0 \u2713".getBytes(StandardCharsets.UTF_8)), stored.getValue());
		// A null value is stored and read back as an empty string, unlike a name never set, which
		// gives null.
		content.setProperty("empty", null);
		assertEquals("", content.getProperty("empty"));
		assertNull(content.getProperty("missing"));
	}

	@Test
	void executionKeysStayInMemory() {
		// Key names are built by kind and number, false giving the STS key and true the MEX key;
		// their exact text is not relied on here.
		String sts = content.getExecutionNamePropertyForMexOrSTSByNumber(false, 1);
		String mex = content.getExecutionNamePropertyForMexOrSTSByNumber(true, 2);
		content.setProperty(DataContentImpl.EXECUTION_ONLY_TEMPORARY_LOWLEVELHTTPVALUE, "raw");
		content.setProperty(sts, "sts value");
		content.setProperty(mex, "mex value");
		// None of the three keys, the low-level HTTP one included, lands in the container
		// properties, yet each reads back its value.
		assertEquals(0, content.getContainerProperties().size());
		assertEquals("raw", content.getProperty(DataContentImpl.EXECUTION_ONLY_TEMPORARY_LOWLEVELHTTPVALUE));
		assertEquals("sts value", content.getProperty(sts));
		assertEquals("mex value", content.getProperty(mex));
		content.cleanSTSOrMexExecutionProperties();
		assertNull(content.getProperty(sts));
		assertNull(content.getProperty(mex));
	}

	@Test
	void persistedStsAndMexPropertiesAreCleaned() {
		// UI-name keys are persisted, unlike the execution ones, so after cleaning only the
		// PERSISTED_BY_UI_ONLY low-level HTTP value may remain in the list.
		content.setProperty(content.getUINamePropertyForMexOrSTSByNumber(false, 1), "sts");
		content.setProperty(content.getUINamePropertyForMexOrSTSByNumber(true, 3), "mex");
		content.setProperty(DataContentImpl.PERSISTED_BY_UI_ONLY_LOWLEVELHTTPVALUE, "kept");
		content.cleanSTSOrMexUIProperties();
		assertEquals(1, content.getContainerProperties().size());
		assertEquals("kept", content.getProperty(DataContentImpl.PERSISTED_BY_UI_ONLY_LOWLEVELHTTPVALUE));
		assertNull(content.getProperty(content.getUINamePropertyForMexOrSTSByNumber(true, 3)));
	}
}
