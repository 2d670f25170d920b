/*
 * Holds, in plain fields with getters and setters, what was obtained for one answer: its id, how
 * long the execution took, whether it timed out, the response obtained, and the bytes received.
 */
package com.ibm.rational.test.lt.models.wscore.transport.listener;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;

/** What a transporter obtained for one answer. */
public class ExecutionItemInformation {

	private String executionItemID;

	private long timeForTheExecution;

	/**
	 * No setter checks its argument, so any value, including null for the id or response, is
	 * stored as given.
	 */
	private boolean timeOut;

	private Response responseObtainedIfNoIssues;

	private int bytesReceivedDuringExecution;

	public String getExecutionItemID() {
		return executionItemID;
	}

	public void setExecutionItemID(String executionItemID) {
		this.executionItemID = executionItemID;
	}

	public long getTimeForTheExecution() {
		return timeForTheExecution;
	}

	public void setTimeForTheExecution(long timeForTheExecution) {
		this.timeForTheExecution = timeForTheExecution;
	}

	public boolean isTimeOut() {
		return timeOut;
	}

	public void setTimeOut(boolean timeOut) {
		this.timeOut = timeOut;
	}

	public Response getResponseObtainedIfNoIssues() {
		return responseObtainedIfNoIssues;
	}

	public void setResponseObtainedIfNoIssues(Response responseObtainedIfNoIssues) {
		this.responseObtainedIfNoIssues = responseObtainedIfNoIssues;
	}

	public int getBytesReceivedDuringExecution() {
		return bytesReceivedDuringExecution;
	}

	public void setBytesReceivedDuringExecution(int bytesReceivedDuringExecution) {
		this.bytesReceivedDuringExecution = bytesReceivedDuringExecution;
	}
}
