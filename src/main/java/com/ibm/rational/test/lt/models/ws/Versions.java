/*
 * Holds the model version strings as string constants.
 */
package com.ibm.rational.test.lt.models.ws;

public class Versions {

	public static final String MINOR = "0";
	
	/**
	 * XmlContentImpl stores this as the VERSION property after unescaping text nodes.
	 */
	public static final String CURRENT = "10.0";
}
