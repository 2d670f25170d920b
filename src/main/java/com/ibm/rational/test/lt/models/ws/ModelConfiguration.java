/*
 * Holds one process-wide, mutable set of settings reached through getInstance, so a value set by
 * one caller is seen by every other.
 */
package com.ibm.rational.test.lt.models.ws;

/** Settings the host tool gives the model. */
public class ModelConfiguration {

	/**
	 * Created eagerly when the class loads; there is no synchronization around the setters.
	 */
	private static final ModelConfiguration INSTANCE = new ModelConfiguration();

	/**
	 * Starts false; the SSL protocol value starts null until the host sets it.
	 */
	private boolean appScanMode;

	private String sslProtocolForAppScan;

	public static ModelConfiguration getInstance() {
		return INSTANCE;
	}

	public boolean isAppScanMode() {
		return appScanMode;
	}

	public void setAppScanMode(boolean appScanMode) {
		this.appScanMode = appScanMode;
	}

	public String getSSLProtocolForAppScan() {
		return sslProtocolForAppScan;
	}

	public void setSSLProtocolForAppScan(String sslProtocolForAppScan) {
		this.sslProtocolForAppScan = sslProtocolForAppScan;
	}
}
