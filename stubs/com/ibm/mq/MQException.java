// Stand-in for the IBM MQ client's MQException: a completion and a reason code.
package com.ibm.mq;

public class MQException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int MQCC_FAILED = 2;

	public final int completionCode;

	public final int reasonCode;

	public MQException(int completionCode, int reasonCode, Object source) {
		super("MQJE001: Completion Code '" + completionCode + "', Reason '" + reasonCode + "'. " + source);
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
