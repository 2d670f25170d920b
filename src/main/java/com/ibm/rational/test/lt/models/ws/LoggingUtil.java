/*
 * Sends errors and messages to java.util.logging through a logger named after the source class.
 * Errors are logged at SEVERE with the throwable attached; messages are logged at FINE.
 */
package com.ibm.rational.test.lt.models.ws;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingUtil {

	public static final LoggingUtil INSTANCE = new LoggingUtil();

	public void error(Class<?> source, Throwable t) {
		Logger.getLogger(source.getName()).log(Level.SEVERE, t.getMessage(), t);
	}

	public void write(String message, Class<?> source) {
		Logger.getLogger(source.getName()).fine(message);
	}
}
