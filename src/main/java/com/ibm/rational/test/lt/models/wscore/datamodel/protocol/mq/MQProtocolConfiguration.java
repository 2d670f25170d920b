/*
 * Mutable settings for sending over MQ: queue manager name, address, port and channel, send and
 * reply queue names, and flags for local queue managers, temporary objects, SOAP over MQ,
 * message-id passing and correlation. It also holds MQSCP and basic authentication choices, SSL
 * choices and a message descriptor. Each value is stored as given with no validation. Each flag is
 * independent of the object it names, so setting useBasicAuth or useSSLConfiguration does not
 * create the matching object.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.BasicAuthentication;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.SSLConnection;

/** The JMS MQ protocol configuration. */
public class MQProtocolConfiguration {

	private String sendQueueManagerName;

	private boolean useLocalQueueManager;

	/**
	 * Null until set; no address format is checked.
	 */
	private String remoteQueueManagerAdress;

	/**
	 * Starts at 0 and takes any int, with no port-range check.
	 */
	private int remoteQueueManagerPort;

	/**
	 * The send example stores its channel name through this oddly named field's setter.
	 */
	private String removeClientChannel;

	private String sendQueueName;

	/**
	 * Null until set; the send example leaves it unset and turns on useTemporaryObjects instead.
	 */
	private String replyToQueueName;

	private boolean useTemporaryObjects;

	private boolean useSOAPoverMQ;

	private String targetService;

	private boolean passMessageId;

	private boolean noCorrelation;

	/**
	 * Created eagerly, so getMQMessageDescriptor returns a usable object on a new configuration
	 * unless it was set to null.
	 */
	private MQMessageDescriptor mqMessageDescriptor = new MQMessageDescriptor();

	private boolean useMQSCPAuth;

	private boolean useBasicAuth;

	/**
	 * Null until set; the useBasicAuth flag above does not create or require it.
	 */
	private BasicAuthentication basicAuthentication;

	private boolean useSSLConfiguration;

	private String sslCypherSuiteName;

	/**
	 * Null until set, and independent of the useSSLConfiguration flag and the cipher suite name.
	 */
	private SSLConnection sslConnection;

	public String getSendQueueManagerName() {
		return sendQueueManagerName;
	}

	public void setSendQueueManagerName(String sendQueueManagerName) {
		this.sendQueueManagerName = sendQueueManagerName;
	}

	public boolean isUseLocalQueueManager() {
		return useLocalQueueManager;
	}

	public void setUseLocalQueueManager(boolean useLocalQueueManager) {
		this.useLocalQueueManager = useLocalQueueManager;
	}

	public String getRemoteQueueManagerAdress() {
		return remoteQueueManagerAdress;
	}

	public void setRemoteQueueManagerAdress(String remoteQueueManagerAdress) {
		this.remoteQueueManagerAdress = remoteQueueManagerAdress;
	}

	public int getRemoteQueueManagerPort() {
		return remoteQueueManagerPort;
	}

	public void setRemoteQueueManagerPort(int remoteQueueManagerPort) {
		this.remoteQueueManagerPort = remoteQueueManagerPort;
	}

	public String getRemoveClientChannel() {
		return removeClientChannel;
	}

	public void setRemoveClientChannel(String removeClientChannel) {
		this.removeClientChannel = removeClientChannel;
	}

	public String getSendQueueName() {
		return sendQueueName;
	}

	public void setSendQueueName(String sendQueueName) {
		this.sendQueueName = sendQueueName;
	}

	public String getReplyToQueueName() {
		return replyToQueueName;
	}

	public void setReplyToQueueName(String replyToQueueName) {
		this.replyToQueueName = replyToQueueName;
	}

	public boolean isUseTemporaryObjects() {
		return useTemporaryObjects;
	}

	public void setUseTemporaryObjects(boolean useTemporaryObjects) {
		this.useTemporaryObjects = useTemporaryObjects;
	}

	public boolean isUseSOAPoverMQ() {
		return useSOAPoverMQ;
	}

	public void setUseSOAPoverMQ(boolean useSOAPoverMQ) {
		this.useSOAPoverMQ = useSOAPoverMQ;
	}

	public String getTargetService() {
		return targetService;
	}

	public void setTargetService(String targetService) {
		this.targetService = targetService;
	}

	public boolean isPassMessageId() {
		return passMessageId;
	}

	public void setPassMessageId(boolean passMessageId) {
		this.passMessageId = passMessageId;
	}

	/**
	 * The only boolean getter here named with get rather than is; callers must use this exact
	 * name.
	 */
	public boolean getNoCorrelation() {
		return noCorrelation;
	}

	public void setNoCorrelation(boolean noCorrelation) {
		this.noCorrelation = noCorrelation;
	}

	public MQMessageDescriptor getMQMessageDescriptor() {
		return mqMessageDescriptor;
	}

	/**
	 * Replaces the whole descriptor. References taken earlier from the getter keep pointing at the
	 * old object, and changes to that object no longer reach this configuration.
	 */
	public void setMQMessageDescriptor(MQMessageDescriptor mqMessageDescriptor) {
		this.mqMessageDescriptor = mqMessageDescriptor;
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

	public boolean isUseSSLConfiguration() {
		return useSSLConfiguration;
	}

	public void setUseSSLConfiguration(boolean useSSLConfiguration) {
		this.useSSLConfiguration = useSSLConfiguration;
	}

	public String getSslCypherSuiteName() {
		return sslCypherSuiteName;
	}

	public void setSslCypherSuiteName(String sslCypherSuiteName) {
		this.sslCypherSuiteName = sslCypherSuiteName;
	}

	public SSLConnection getSSLConnection() {
		return sslConnection;
	}

	public void setSSLConnection(SSLConnection sslConnection) {
		this.sslConnection = sslConnection;
	}
}
