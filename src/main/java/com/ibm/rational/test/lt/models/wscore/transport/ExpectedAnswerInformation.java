/*
 * Holds one expected answer kind, XML (0) or TEXT (1), fixed at construction. The constructor
 * accepts any int without checking it.
 */
package com.ibm.rational.test.lt.models.wscore.transport;

/** The kind of answer a caller expects. */
public class ExpectedAnswerInformation {

	public static final int XML = 0;

	public static final int TEXT = 1;

	private final int typeExpected;

	public ExpectedAnswerInformation(int typeExpected) {
		this.typeExpected = typeExpected;
	}

	public int getTypeExpected() {
		return typeExpected;
	}
}
