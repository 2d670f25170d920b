/*
 * Holds the EClass that SimpleProperty objects report as their class, built by name without
 * supertypes.
 */
package com.ibm.rational.test.lt.models.wscore.utils;

import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

import org.eclipse.emf.ecore.EClass;

public interface UtilsPackage {

	interface Literals {

		EClass SIMPLE_PROPERTY = UtilsCreationUtil.createEClass("SimpleProperty");
	}
}
