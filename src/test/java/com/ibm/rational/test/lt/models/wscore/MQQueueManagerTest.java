/*
 * Exercises the MQN creators against a StandInQueueManager on the loopback address. It checks
 * whether a configuration connects, which connection and SSL properties are built from the
 * settings, and how queues are opened with their options. Each instance holds one
 * MQNProtocolConfiguration, which start fills with the queue manager's name, address and port. It
 * also holds one SSLConfigurationManager that maps store aliases to key-store settings. The
 * creator's last connection failure is read through the static getException right after each
 * isConfigurationWorking call.
 */
package com.ibm.rational.test.lt.models.wscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.CMQC;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.BasicAuthentication;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.SSLConnection;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQNProtocolConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQNProtocolSSL;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQNProtocolSettings;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfigurationManager;
import com.ibm.rational.test.lt.models.wscore.transport.mqn.impl.MQNQUEUECreator;
import com.ibm.rational.test.lt.models.wscore.transport.mqn.impl.MQNQUEUEMANAGERCreator;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Hashtable;

import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInQueueManager;

class MQQueueManagerTest {

	private final MQNProtocolConfiguration config = new MQNProtocolConfiguration();

	private final SSLConfigurationManager sslStore = new SSLConfigurationManager();

	MQQueueManagerTest() {
		// Every test uses this channel; the other settings keep their defaults, which
		// connectionProperties reads.
		config.getSettings().setQueueManagerChannel("SYSTEM.DEF.SVRCONN");
	}

	/**
	 * Port 0 is passed and the real port is read back with getPort, so the settings point at the
	 * queue manager only after this has run.
	 */
	private StandInQueueManager start(String name) throws Exception {
		StandInQueueManager queueManager = new StandInQueueManager(name, 0, null);
		queueManager.start();
		config.getSettings().setQueueManagerName(name);
		config.getSettings().setQueueManagerAdress("127.0.0.1");
		config.getSettings().setQueueManagerPort(queueManager.getPort());
		return queueManager;
	}

	@Test
	void configurationWorksOnlyAgainstARunningQueueManagerOfThatName() throws Exception {
		StandInQueueManager queueManager = start("QMA");
		try {
			// A running queue manager of the matching name connects and leaves no recorded
			// exception.
			assertTrue(MQNQUEUEMANAGERCreator.isConfigurationWorking(config, sslStore));
			assertNull(MQNQUEUEMANAGERCreator.getException());
			// Only the name differs here, yet the connection fails with an MQException, so the
			// name is checked as well as the address and port.
			config.getSettings().setQueueManagerName("QMB");
			assertFalse(MQNQUEUEMANAGERCreator.isConfigurationWorking(config, sslStore));
			assertInstanceOf(MQException.class, MQNQUEUEMANAGERCreator.getException());
			// The name is put back so that the check after stop fails only because the queue
			// manager is gone.
			config.getSettings().setQueueManagerName("QMA");
		} finally {
			queueManager.stop();
		}
		assertFalse(MQNQUEUEMANAGERCreator.isConfigurationWorking(config, sslStore));
		assertInstanceOf(MQException.class, MQNQUEUEMANAGERCreator.getException());
	}

	@Test
	void connectionProperties() {
		MQNProtocolSettings settings = config.getSettings();
		// With nothing set, the properties hold the loopback host, port 1414 and a single-space
		// user id.
		Hashtable properties = MQNQUEUEMANAGERCreator.createProperties(settings);
		assertEquals("127.0.0.1", properties.get(CMQC.HOST_NAME_PROPERTY));
		assertEquals(1414, properties.get(CMQC.PORT_PROPERTY));
		assertEquals(" ", properties.get(CMQC.USER_ID_PROPERTY));
		BasicAuthentication user = new BasicAuthentication();
		user.setUserName("tester");
		user.setPassword("secret");
		settings.setBasicAuthentication(user);
		// A user sets the user id but not the password; the password is passed only once
		// setUseBasicAuth is true, as the lines below show.
		assertEquals("tester", MQNQUEUEMANAGERCreator.createProperties(settings).get(CMQC.USER_ID_PROPERTY));
		assertNull(MQNQUEUEMANAGERCreator.createProperties(settings).get(CMQC.PASSWORD_PROPERTY));
		settings.setUseBasicAuth(true);
		// Extra config properties are copied into the table under their own names.
		settings.getConfigProperties().add(UtilsCreationUtil.createSimpleProperty("extra", "value"));
		properties = MQNQUEUEMANAGERCreator.createProperties(settings);
		assertEquals("secret", properties.get(CMQC.PASSWORD_PROPERTY));
		assertEquals("value", properties.get("extra"));
	}

	@Test
	void sslProperties(@TempDir Path folder) throws Exception {
		MQNProtocolSSL ssl = config.getSsl();
		// Until setUseSSLConfiguration(true) is called, the SSL properties are empty.
		assertTrue(MQNQUEUEMANAGERCreator.createSslProperties(ssl, sslStore).isEmpty());
		ssl.setUseSSLConfiguration(true);
		// The export RC4 name is converted to SSL_RSA_WITH_RC4_128_SHA. With no peer name set, no
		// peer-name key is added, yet a socket factory is built even without a store alias.
		ssl.setSslCypherSuiteName("SSL_RSA_EXPORT1024_WITH_RC4_56_SHA");
		Hashtable properties = MQNQUEUEMANAGERCreator.createSslProperties(ssl, sslStore);
		assertEquals("SSL_RSA_WITH_RC4_128_SHA", properties.get(CMQC.SSL_CIPHER_SUITE_PROPERTY));
		assertFalse(properties.containsKey(CMQC.SSL_PEER_NAME_PROPERTY));
		assertInstanceOf(SSLSocketFactory.class, properties.get(CMQC.SSL_SOCKET_FACTORY_PROPERTY));
		// A suite that needs no conversion is named for the JRE, here with the TLS_ prefix, and a
		// set peer name is passed on.
		ssl.setSslCypherSuiteName("SSL_ECDHE_RSA_WITH_AES_128_GCM_SHA256");
		ssl.setPeerName("CN=QM1");
		properties = MQNQUEUEMANAGERCreator.createSslProperties(ssl, sslStore);
		assertEquals("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", properties.get(CMQC.SSL_CIPHER_SUITE_PROPERTY));
		assertEquals("CN=QM1", properties.get(CMQC.SSL_PEER_NAME_PROPERTY));

		// Writes an empty PKCS12 store to a temporary file so the SSL configuration can point at a
		// real file protected by the same password it is given below.
		File file = folder.resolve("store.p12").toFile();
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(null, "secret".toCharArray());
		try (OutputStream out = new FileOutputStream(file)) {
			store.store(out, "secret".toCharArray());
		}
		SSLConfiguration sslConfiguration = new SSLConfiguration();
		sslConfiguration.setFile(file.getPath());
		sslConfiguration.setType("PKCS12");
		sslConfiguration.setPassword("secret");
		// The alias links the SSLConnection to this configuration; createSslProperties finds it in
		// sslStore and still yields a socket factory.
		sslStore.setSSLConfiguration("store", sslConfiguration);
		SSLConnection connection = new SSLConnection();
		connection.setStoreAlias("store");
		ssl.setSSLConnection(connection);
		assertInstanceOf(SSLSocketFactory.class,
				MQNQUEUEMANAGERCreator.createSslProperties(ssl, sslStore).get(CMQC.SSL_SOCKET_FACTORY_PROPERTY));
		// The registered configuration is changed in place and the next call throws, so the
		// password is read when the properties are built, not when the alias is registered.
		sslConfiguration.setPassword("wrong");
		assertThrows(Exception.class, () -> MQNQUEUEMANAGERCreator.createSslProperties(ssl, sslStore));
	}

	@Test
	void queuesAreOpenedWithTheirOptions() throws Exception {
		StandInQueueManager queueManager = start("QMQ");
		// A connected MQQueueManager from the creator; the queues below are opened on it with
		// options taken from config.
		MQQueueManager qm = MQNQUEUEMANAGERCreator.createQueueManager(config, sslStore);
		try {
			// With no write option set, the write queue gets the creator's default open options,
			// 8208; once setOpen is given, that value is used as it is.
			assertEquals(8208, MQNQUEUECreator.createWriteQueue(qm, config, "OUT").getOpenOptions());
			config.getOptions().getWrite().setOpen(16);
			MQQueue write = MQNQUEUECreator.createWriteQueue(qm, config, "OUT");
			assertEquals("OUT", write.getName());
			assertEquals(16, write.getOpenOptions());
			// Read queues get their own default, 8194, and an empty queue name gives null instead
			// of a queue.
			assertEquals(8194, MQNQUEUECreator.createReadQueue(qm, config, "IN").getOpenOptions());
			assertNull(MQNQUEUECreator.createReadQueue(qm, config, ""));
			// A model queue with no prefix gives a dynamic queue that still bears the model's
			// name; once a prefix is set, the name is the prefix, a dot and sixteen hex digits.
			config.getAdvanced().setModelQueue("SYSTEM.DEFAULT.MODEL.QUEUE");
			config.getAdvanced().setOpenOptions(4);
			assertEquals("SYSTEM.DEFAULT.MODEL.QUEUE", MQNQUEUECreator.createDynamicReadQueue(qm, config).getName());
			config.getAdvanced().setQueuePrefix("RPT");
			assertTrue(MQNQUEUECreator.createDynamicReadQueue(qm, config).getName().matches("RPT\\.[0-9A-F]{16}"));
			// After disconnect, opening a queue throws an MQException rather than returning null.
			qm.disconnect();
			assertThrows(MQException.class, () -> MQNQUEUECreator.createReadQueue(qm, config, "IN"));
		} finally {
			// Stopped in finally so the queue manager is shut down even when an assertion fails.
			queueManager.stop();
		}
	}
}
