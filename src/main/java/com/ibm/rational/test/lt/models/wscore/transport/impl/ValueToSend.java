package com.ibm.rational.test.lt.models.wscore.transport.impl;

import java.io.InputStream;

/** The stream of a request's content, kept while it is sent. */
public class ValueToSend {

	private final InputStream stream;

	public ValueToSend(InputStream stream) {
		this.stream = stream;
	}
}
