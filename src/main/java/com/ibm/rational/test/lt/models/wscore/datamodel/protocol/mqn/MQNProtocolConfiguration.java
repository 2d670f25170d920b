/*
 * Groups native MQ settings into four sub-objects: settings, SSL, options and advanced. Each one
 * is created eagerly, so the getters return usable objects on a new instance. A setter replaces a
 * whole group, and references taken earlier keep the old one.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn;

/** The native MQ protocol configuration. */
public class MQNProtocolConfiguration {

	private MQNProtocolSettings settings = new MQNProtocolSettings();

	private MQNProtocolSSL ssl = new MQNProtocolSSL();

	private MQNProtocolOptions options = new MQNProtocolOptions();

	private MQNProtocolAdvanced advanced = new MQNProtocolAdvanced();

	public MQNProtocolSettings getSettings() {
		return settings;
	}

	/**
	 * Accepts null, after which getSettings returns null; the same holds for the other three
	 * setters.
	 */
	public void setSettings(MQNProtocolSettings settings) {
		this.settings = settings;
	}

	public MQNProtocolSSL getSsl() {
		return ssl;
	}

	public void setSsl(MQNProtocolSSL ssl) {
		this.ssl = ssl;
	}

	public MQNProtocolOptions getOptions() {
		return options;
	}

	public void setOptions(MQNProtocolOptions options) {
		this.options = options;
	}

	public MQNProtocolAdvanced getAdvanced() {
		return advanced;
	}

	public void setAdvanced(MQNProtocolAdvanced advanced) {
		this.advanced = advanced;
	}
}
