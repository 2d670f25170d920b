package com.ibm.rational.test.lt.models.wscore.transport;

/** Whether a transporter keeps its connectors for the virtual tester or closes them itself when a send fails. */
public class ExecutionScopePolicy {

	public static final int KEEP_CONNECTORS = 0;

	public static final int CLOSE_CONNECTORS_LOCALLY = 1;

	public static final ExecutionScopePolicy INSTANCE = new ExecutionScopePolicy();

	private int policy = KEEP_CONNECTORS;

	public int getPolicy() {
		return policy;
	}

	public void setPolicy(int policy) {
		this.policy = policy;
	}

	public static boolean shouldCloseConnectorsLocally(int policy) {
		return policy == CLOSE_CONNECTORS_LOCALLY;
	}
}
