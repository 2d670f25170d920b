package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

/** The name under which a protocol configuration is registered. */
public class ProtocolConfigurationAlias {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
