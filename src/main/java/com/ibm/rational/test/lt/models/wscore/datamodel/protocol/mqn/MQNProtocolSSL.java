/*
 * Mutable SSL choices for native MQ: an enable flag, peer name, cipher suite name, FIPS flag, key
 * reset count and an SSL connection reference. Values are stored as given with no checks.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.SSLConnection;

public class MQNProtocolSSL {

	/**
	 * Independent of sslConnection: it can be true while the connection stays null.
	 */
	private boolean useSSLConfiguration;

	private String peerName;

	private String sslCypherSuiteName;

	private boolean useFipsforSSL;

	/**
	 * Starts at 0 and accepts any int, negatives included.
	 */
	private int keyResetCount;

	/**
	 * Null until set; it names the SSL configuration by its store alias rather than holding the
	 * key store itself.
	 */
	private SSLConnection sslConnection;

	public boolean isUseSSLConfiguration() {
		return useSSLConfiguration;
	}

	public void setUseSSLConfiguration(boolean useSSLConfiguration) {
		this.useSSLConfiguration = useSSLConfiguration;
	}

	public String getPeerName() {
		return peerName;
	}

	public void setPeerName(String peerName) {
		this.peerName = peerName;
	}

	public String getSslCypherSuiteName() {
		return sslCypherSuiteName;
	}

	public void setSslCypherSuiteName(String sslCypherSuiteName) {
		this.sslCypherSuiteName = sslCypherSuiteName;
	}

	public boolean isUseFipsforSSL() {
		return useFipsforSSL;
	}

	public void setUseFipsforSSL(boolean useFipsforSSL) {
		this.useFipsforSSL = useFipsforSSL;
	}

	public int getKeyResetCount() {
		return keyResetCount;
	}

	public void setKeyResetCount(int keyResetCount) {
		this.keyResetCount = keyResetCount;
	}

	public SSLConnection getSSLConnection() {
		return sslConnection;
	}

	public void setSSLConnection(SSLConnection sslConnection) {
		this.sslConnection = sslConnection;
	}
}
