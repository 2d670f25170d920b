/*
 * Pairs a received stream with the charset name used to decode it. createSoapAnswer reads the
 * stream and, for text answers, decodes it with this encoding.
 */
package com.ibm.rational.test.lt.models.wscore.transport.http.impl;

import java.io.InputStream;

/** A received answer's stream and its encoding. */
public class ReceivedObject {

	private final InputStream inputStream;

	private final String encoding;

	public ReceivedObject(InputStream inputStream, String encoding) {
		this.inputStream = inputStream;
		this.encoding = encoding;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public String getEncoding() {
		return encoding;
	}
}
