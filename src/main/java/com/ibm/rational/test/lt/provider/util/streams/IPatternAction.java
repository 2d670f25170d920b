package com.ibm.rational.test.lt.provider.util.streams;

import java.io.ByteArrayOutputStream;

/** One step of the program a TokenFilterInputStream runs over its input. */
public interface IPatternAction {

	int FAILED = -1;

	int RESTART = -2;

	/** True for the mark where the program goes on when a test fails. */
	boolean isOtherBegin();

	/** Runs from position, writing what is read to output; gives the next position, FAILED or RESTART. */
	int run(byte[] input, int position, ByteArrayOutputStream output);
}
