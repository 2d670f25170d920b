/*
 * Connection and authentication settings for a native MQ queue manager: name, address, port,
 * channel, MQSCP and basic authentication flags, a basic authentication object and extra client
 * properties. Each value is stored as given with no validation.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.BasicAuthentication;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import java.util.ArrayList;
import java.util.List;

public class MQNProtocolSettings {

	private String queueManagerName;

	private String queueManagerAdress;

	/**
	 * Starts at 0 and takes any int, with no port-range check.
	 */
	private int queueManagerPort;

	private String queueManagerChannel;

	private boolean useMQSCPAuth;

	/**
	 * Does not create basicAuthentication; the flag and the object are set separately.
	 */
	private boolean useBasicAuth;

	/**
	 * Null until set.
	 */
	private BasicAuthentication basicAuthentication;

	/**
	 * Created once and final; getConfigProperties hands out this live list, so entries are added
	 * by changing it, and there is no setter.
	 */
	private final List<SimpleProperty> configProperties = new ArrayList<SimpleProperty>();

	public String getQueueManagerName() {
		return queueManagerName;
	}

	public void setQueueManagerName(String queueManagerName) {
		this.queueManagerName = queueManagerName;
	}

	public String getQueueManagerAdress() {
		return queueManagerAdress;
	}

	public void setQueueManagerAdress(String queueManagerAdress) {
		this.queueManagerAdress = queueManagerAdress;
	}

	public int getQueueManagerPort() {
		return queueManagerPort;
	}

	public void setQueueManagerPort(int queueManagerPort) {
		this.queueManagerPort = queueManagerPort;
	}

	public String getQueueManagerChannel() {
		return queueManagerChannel;
	}

	public void setQueueManagerChannel(String queueManagerChannel) {
		this.queueManagerChannel = queueManagerChannel;
	}

	public boolean isUseMQSCPAuth() {
		return useMQSCPAuth;
	}

	public void setUseMQSCPAuth(boolean useMQSCPAuth) {
		this.useMQSCPAuth = useMQSCPAuth;
	}

	public boolean isUseBasicAuth() {
		return useBasicAuth;
	}

	public void setUseBasicAuth(boolean useBasicAuth) {
		this.useBasicAuth = useBasicAuth;
	}

	public BasicAuthentication getBasicAuthentication() {
		return basicAuthentication;
	}

	public void setBasicAuthentication(BasicAuthentication basicAuthentication) {
		this.basicAuthentication = basicAuthentication;
	}

	/** The queue manager's extra client properties. */
	public List<SimpleProperty> getConfigProperties() {
		return configProperties;
	}
}
