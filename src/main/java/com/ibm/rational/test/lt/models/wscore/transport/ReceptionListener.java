/*
 * Carries one send's state between the caller and a transporter. The caller fills in the expected
 * answers and the wait, generate and stop flags. The transporter appends execution items, adds
 * sent byte counts, records the start and connection times and stores any error. The lists are
 * handed out live, so changes made through the getters alter this listener.
 */
package com.ibm.rational.test.lt.models.wscore.transport;

import com.ibm.rational.test.lt.models.wscore.transport.listener.ExecutionItemInformation;

import java.util.ArrayList;
import java.util.List;

/** What a caller expects of a send, and what the transporter obtained. */
public class ReceptionListener {

	/**
	 * Wraps the throwable a send ended with; while none has been set, the listener's error
	 * information stays null.
	 */
	public static class IExecutionErrorInformation {

		private final Throwable throwable;

		public IExecutionErrorInformation(Throwable throwable) {
			this.throwable = throwable;
		}

		public Throwable getThrowable() {
			return throwable;
		}
	}

	private IExecutionErrorInformation executionErrorInformation;

	/**
	 * Grows through addExecutionItem or the live list, and this class never clears it, so
	 * itemProcessed keeps counting every item added.
	 */
	private final List<ExecutionItemInformation> allItems = new ArrayList<ExecutionItemInformation>();

	private final List<ExpectedAnswerInformation> executionExpectedInformation = new ArrayList<ExpectedAnswerInformation>();

	private boolean hasToWaitForManyMessages;

	private boolean generateAll;

	private boolean hasToStop;

	private long connectionTime;

	private long startTime;

	private long bytesSent;

	public IExecutionErrorInformation getExecutionErrorInformation() {
		return executionErrorInformation;
	}

	public void setExecutionErrorInformation(IExecutionErrorInformation executionErrorInformation) {
		this.executionErrorInformation = executionErrorInformation;
	}

	public List<ExecutionItemInformation> getAllItems() {
		return allItems;
	}

	public void addExecutionItem(ExecutionItemInformation item) {
		allItems.add(item);
	}

	/** The number of items obtained so far: the index of the next expected answer. */
	public int itemProcessed() {
		// With two items obtained, this returns 2, which indexes the third entry of the expected
		// answers.
		return allItems.size();
	}

	/** The answers expected, in order; none means one XML answer. */
	public List<ExpectedAnswerInformation> getExecutionExpectedInformation() {
		return executionExpectedInformation;
	}

	public boolean doHasToWaitForManyMessages() {
		return hasToWaitForManyMessages;
	}

	public void setHasToWaitForManyMessages(boolean hasToWaitForManyMessages) {
		this.hasToWaitForManyMessages = hasToWaitForManyMessages;
	}

	public boolean doGenerateAll() {
		return generateAll;
	}

	public void setGenerateAll(boolean generateAll) {
		this.generateAll = generateAll;
	}

	public boolean hasToStop() {
		return hasToStop;
	}

	public void setHasToStop(boolean hasToStop) {
		this.hasToStop = hasToStop;
	}

	public void setConnectionTime(long connectionTime) {
		this.connectionTime = connectionTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getBytesSent() {
		return bytesSent;
	}

	/**
	 * Adds to the running total instead of replacing it, so after sends of 120 and 80 bytes
	 * getBytesSent returns 200.
	 */
	public void addBytesSent(long bytes) {
		bytesSent += bytes;
	}
}
