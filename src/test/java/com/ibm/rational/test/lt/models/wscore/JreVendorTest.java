/*
 * Checks that JreVendorUtil reads the vendor from the java.vendor system property on every call,
 * since each set below changes the answers at once.
 */
package com.ibm.rational.test.lt.models.wscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.test.lt.models.wscore.datamodel.util.JreVendorUtil;

import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JreVendorTest {

	/**
	 * Taken when the instance is built and put back after each test, so the vendor set here does
	 * not leak into other tests.
	 */
	private final Properties saved = (Properties) System.getProperties().clone();

	@AfterEach
	void restore() {
		System.setProperties(saved);
	}

	@Test
	void vendorIsReadFromJavaVendor() {
		System.setProperty("java.vendor", "IBM Corporation");
		assertEquals("IBM Corporation", JreVendorUtil.getJreName());
		assertTrue(JreVendorUtil.isIBMJre());
		assertFalse(JreVendorUtil.isOracleJre());
		System.setProperty("java.vendor", "Eclipse OpenJ9");
		assertTrue(JreVendorUtil.isOpenJ9());
		assertFalse(JreVendorUtil.isIBMJre());
		System.setProperty("java.vendor", "Oracle Corporation");
		assertTrue(JreVendorUtil.isOracleJre());
	}
}
