/*
 * Keeps a two-level registry shared through INSTANCE: an outer map keyed by target and an inner
 * map keyed by connector name. Every method synchronizes on the instance because neither
 * WeakHashMap nor HashMap is thread-safe, and a second bind under the same name replaces the first
 * connector.
 */
package com.ibm.rational.test.lt.models.wscore.transport.http.impl;

import com.ibm.rational.test.lt.models.wscore.transport.jms.impl.IJMSConnector;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** The JMS connectors kept for each target (a virtual tester), by name. */
public class JMSTransporterMapUtil {

	public static final JMSTransporterMapUtil INSTANCE = new JMSTransporterMapUtil();

	/**
	 * Weak keys let a target's connectors go once the target is no longer strongly reachable
	 * elsewhere. Keys match by equals and hashCode.
	 */
	private final Map<Object, Map<String, IJMSConnector>> connectors = new WeakHashMap<Object, Map<String, IJMSConnector>>();

	public synchronized void bindJMSConnector(Object target, IJMSConnector connector, String name) {
		connectors.computeIfAbsent(target, key -> new HashMap<String, IJMSConnector>()).put(name, connector);
	}

	public synchronized IJMSConnector getConnector(Object target, String name) {
		Map<String, IJMSConnector> named = connectors.get(target);
		return named == null ? null : named.get(name);
	}

	public synchronized void cleanJMSConnector(Object target, String name) {
		Map<String, IJMSConnector> named = connectors.get(target);
		if (named != null)
			named.remove(name);
	}
}
