/*
 * Gives the MQ connection pool sizes through static getters over private constants.
 */
package com.ibm.rational.test.lt.models.wscore.transport.mq.impl;

/** Sizes of the MQ connection pool. */
public class JMS_MQ_CONSTANT {

	private static final long MAX_CONNECTION = 100;

	private static final long MAX_UNUSED_CONNECTION = 10;

	/**
	 * 30 * 60 * 1000 is worked in int and fits, giving 1,800,000; the unit is not stated here.
	 */
	private static final long CONNECTION_TIMEOUT = 30 * 60 * 1000;

	public static long getLengthForMAX_CONNECTION() {
		return MAX_CONNECTION;
	}

	public static long getLengthForMAX_UNUSED_CONNECTION() {
		return MAX_UNUSED_CONNECTION;
	}

	public static long getLengthForCONNECTION_TIMEOUT() {
		return CONNECTION_TIMEOUT;
	}
}
