/*
 * Builds MQ queue managers from a protocol configuration. createQueueManager merges the connection
 * table from createProperties with the table from createSslProperties. It then opens the queue
 * manager through one connection manager that is created when the class loads and shared by every
 * call. isConfigurationWorking runs that same path once as a test. It keeps any failure in a
 * static field that getException reads back, and disconnects any queue manager it opened.
 */
package com.ibm.rational.test.lt.models.wscore.transport.mqn.impl;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.MQSimpleConnectionManager;
import com.ibm.rational.test.lt.models.ws.LoggingUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQJCipherUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQNProtocolConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQNProtocolSSL;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQNProtocolSettings;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQOpenJ9CipherConverter;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfigurationManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.ssl.SSLContextUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.util.JreVendorUtil;
import com.ibm.rational.test.lt.models.wscore.transport.impl.MQCompatibilityInitializer;
import com.ibm.rational.test.lt.models.wscore.transport.mq.impl.JMS_MQ_CONSTANT;
import com.ibm.rational.test.lt.models.wscore.utils.util.ExtendedPropertyUtil;
import com.ibm.rational.test.lt.models.wscore.utils.util.StringUtil;

import java.util.Hashtable;

import javax.net.ssl.SSLSocketFactory;

/**
 * Factory to create queue managers sharing one connection manager.
 */
public class MQNQUEUEMANAGERCreator {

	/**
	 * One field for the whole class, so it holds the outcome of the most recent check from any
	 * caller, not one per configuration.
	 */
	private static Throwable ex;

	/**
	 * 
	 * @return the exception being thrown on last check isConfigurationWorking.
	 *         Null if no error occured or not yet issue check.
	 */
	public static Throwable getException() {
		return ex;
	}

	/**
	 * Quick test to verify if the configuration is working.
	 * 
	 * @return true if working
	 */
	public static boolean isConfigurationWorking(
			MQNProtocolConfiguration config, SSLConfigurationManager sslConfigurations) {
		MQQueueManager qm = null;
		// Cleared before each check, so a stale error from an earlier run is never reported for a
		// successful one.
		ex = null;
		try { 
			// The compatibility properties are set before the queue manager is created, so the
			// connection is built with them in place.
			MQCompatibilityInitializer.setJMS_And_Ciphers_Property();
			qm = createQueueManager(config, sslConfigurations);
			return qm.isConnected();
		} catch (Throwable e) {
			ex = e;
			LoggingUtil.INSTANCE.error(MQNQUEUEMANAGERCreator.class, e);
			return false;
		} finally {
			// The test connection is closed whether or not it succeeded; an error while
			// disconnecting is ignored so it cannot replace the result.
			if (qm != null)
				try {
					qm.disconnect();
				} catch (MQException e) {
					/* EMPTY */
				}
		}
	}

	public static Hashtable createProperties(MQNProtocolSettings settings) {
		Hashtable properties = new Hashtable();

		// An empty address falls back to the local loopback host, and a port of zero falls back to
		// 1414.
		String host = StringUtil.emptyString(settings.getQueueManagerAdress()) ? "127.0.0.1"
				: settings.getQueueManagerAdress();
		properties.put(com.ibm.mq.constants.CMQC.HOST_NAME_PROPERTY,
				host);
		int port = settings.getQueueManagerPort() == 0 ? 1414
				: settings.getQueueManagerPort();
		properties.put(com.ibm.mq.constants.CMQC.PORT_PROPERTY, port);
		String channel = settings.getQueueManagerChannel();
		properties.put(com.ibm.mq.constants.CMQC.CHANNEL_PROPERTY, channel);
		properties.put("Use MQCSP authentication",
				settings.isUseMQSCPAuth());
		if (settings.isUseBasicAuth()) {
			String userName = settings.getBasicAuthentication().getUserName();
			properties.put(com.ibm.mq.constants.CMQC.USER_ID_PROPERTY,
					userName);
			String password = settings.getBasicAuthentication().getPassword();
			properties.put(com.ibm.mq.constants.CMQC.PASSWORD_PROPERTY,
					password);
		} else
			properties.put(com.ibm.mq.constants.CMQC.USER_ID_PROPERTY,
					extractTheUserIdForNoAuthSettings(settings));
		// always use client
		properties.put(com.ibm.mq.constants.CMQC.TRANSPORT_PROPERTY,
				com.ibm.mq.constants.CMQC.TRANSPORT_MQSERIES_CLIENT);
		// reconnect connect option
		properties
				.put(com.ibm.mq.constants.CMQC.CONNECT_OPTIONS_PROPERTY,
						16777216);
		// The extra configured properties are added last, so any of them with the same key
		// replaces a value set above.
		if (settings.getConfigProperties().size() > 0)
			properties.putAll(ExtendedPropertyUtil.convert(settings
					.getConfigProperties()));
		return properties;

	}

	private static Object extractTheUserIdForNoAuthSettings(
			MQNProtocolSettings settings) {
		// When there is no basic authentication or its user name is empty, a single space is sent
		// as the user id instead of an empty value.
		if (settings.getBasicAuthentication() == null
				|| StringUtil.emptyString(settings.getBasicAuthentication()
						.getUserName()))
			return " ";
		else
			return settings.getBasicAuthentication().getUserName();
	}

	/**
	 * Create the map that can be used by MQ to define the property to be used to
	 * connect to the mq queue manager.
	 */
	public static Hashtable createSslProperties(MQNProtocolSSL ssl, final SSLConfigurationManager sslConfigs)
			throws Exception {
		Hashtable properties = new Hashtable();

		// Without an SSL configuration the returned table is empty, and merging it into the
		// connection properties changes nothing.
		if (ssl.isUseSSLConfiguration()) {
			if (!StringUtil.emptyString(ssl.getPeerName())) {
				properties.put(
						com.ibm.mq.constants.CMQC.SSL_PEER_NAME_PROPERTY,
						ssl.getPeerName());
			}

			if (!StringUtil.emptyString(ssl.getSslCypherSuiteName())) {
				final String cipherAlias;
				String suite = ssl.getSslCypherSuiteName();
				// Some suite names are first converted to another naming; the log line records the
				// runtime vendor with the old and new names, for example vendor A/B. The result is
				// then mapped again to the name this runtime expects.
				if (MQOpenJ9CipherConverter.needsToConvert(suite)) {
					final String previous = suite;
					suite = MQOpenJ9CipherConverter.convertIBMMQCipherToOracle(suite);
					LoggingUtil.INSTANCE.write(new StringBuilder().append(JreVendorUtil.getJreName()).append(" ").append(previous).append("/").append(suite).toString(),
							MQNQUEUEMANAGERCreator.class);
				}
				cipherAlias = MQJCipherUtil.getCipherSuiteNameByJre(suite);
				properties.put(
						com.ibm.mq.constants.CMQC.SSL_CIPHER_SUITE_PROPERTY,
						cipherAlias);
			}

			properties.put(
					com.ibm.mq.constants.CMQC.SSL_FIPS_REQUIRED_PROPERTY,
					ssl.isUseFipsforSSL());

			properties.put(
					com.ibm.mq.constants.CMQC.SSL_RESET_COUNT_PROPERTY,
					ssl.getKeyResetCount());
			
			SSLConfiguration conf = null;
			// conf stays null when there is no SSL connection or no store alias; that null is
			// passed unchanged to the socket factory lookup.
			if (ssl.getSSLConnection() != null && ssl.getSSLConnection().getStoreAlias() != null)
				conf = sslConfigs.getSSLConfiguration(ssl.getSSLConnection().getStoreAlias()); 
			
			SSLSocketFactory socketFactory = SSLContextUtil.SSLCreationUtil.getSocketFactory(conf);
			properties.put(com.ibm.mq.constants.CMQC.SSL_SOCKET_FACTORY_PROPERTY, socketFactory);

		}
		return properties;
	}

	/**
	 * Create a queue manager but also made sure to associer the SSL property
	 * as part of the queue manager. Note that in case of SSL the socket
	 * properties are not the same to it is needed to have one queue manager
	 * different than the regular one.
	 */
	public static synchronized MQQueueManager createQueueManager(
			MQNProtocolConfiguration config, final SSLConfigurationManager sslConfigs) throws Exception {

		// Properties from the protocol
		MQNProtocolSettings settings = config.getSettings();
		Hashtable properties = createProperties(settings);

		// SSL Properties
		MQNProtocolSSL ssl = config.getSsl();
		Hashtable sslProperties = createSslProperties(ssl, sslConfigs);
		// The SSL entries are merged after the connection entries, so an SSL key overrides the
		// same key from the general properties.
		properties.putAll(sslProperties);
		// Every queue manager is opened through the shared connection manager, so connections are
		// governed by its limits and timeout.
		return new MQQueueManager(settings
				.getQueueManagerName(), properties, manager);

	}
	/**
	 * Static fields are set in the order they appear, so this manager is ready once the class has
	 * loaded, before any queue manager is created.
	 */
	private static final MQSimpleConnectionManager manager=createTheConnectionManager();

	private static final MQSimpleConnectionManager createTheConnectionManager() {
		MQSimpleConnectionManager mgr = new MQSimpleConnectionManager();
		mgr.setMaxConnections((int)JMS_MQ_CONSTANT.getLengthForMAX_CONNECTION());
		mgr.setMaxUnusedConnections((int)JMS_MQ_CONSTANT.getLengthForMAX_UNUSED_CONNECTION());
		mgr.setTimeout(JMS_MQ_CONSTANT.getLengthForCONNECTION_TIMEOUT());
		// active mode
		mgr.setActive(1);
		return mgr;
	}
}
