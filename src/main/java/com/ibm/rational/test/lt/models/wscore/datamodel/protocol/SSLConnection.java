package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

/** The SSL configuration a protocol uses, by its alias in the SSL store. */
public class SSLConnection {

	private String storeAlias;

	public String getStoreAlias() {
		return storeAlias;
	}

	public void setStoreAlias(String storeAlias) {
		this.storeAlias = storeAlias;
	}
}
