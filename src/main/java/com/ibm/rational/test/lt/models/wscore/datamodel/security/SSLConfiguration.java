/*
 * Plain holder for a key store's file path, password and type. SSLContextUtil reads all three, and
 * a null password there means the store is loaded and used without one.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security;

/** A key store: its file, password and type. */
public class SSLConfiguration {

	private String file;

	private String password;

	private String type;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
