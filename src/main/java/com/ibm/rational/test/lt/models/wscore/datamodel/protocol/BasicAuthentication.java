/*
 * Holds a user name and a password as a mutable bean with no checks, so either stays null until it
 * is set.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

public class BasicAuthentication {

	private String userName;

	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
