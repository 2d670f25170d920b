// Stand-in for the IBM MQ client's com.ibm.mq.constants.CMQC: the constants this project uses, with values of its own.
package com.ibm.mq.constants;

public interface CMQC {

	String HOST_NAME_PROPERTY = "hostname";
	String PORT_PROPERTY = "port";
	String CHANNEL_PROPERTY = "channel";
	String USER_ID_PROPERTY = "userID";
	String PASSWORD_PROPERTY = "password";
	String TRANSPORT_PROPERTY = "transport";
	String TRANSPORT_MQSERIES_CLIENT = "MQSeries Client";
	String CONNECT_OPTIONS_PROPERTY = "connectOptions";
	String SSL_PEER_NAME_PROPERTY = "SSL Peer Name";
	String SSL_CIPHER_SUITE_PROPERTY = "SSL Cipher Suite";
	String SSL_FIPS_REQUIRED_PROPERTY = "SSL Fips Required";
	String SSL_RESET_COUNT_PROPERTY = "KeyResetCount";
	String SSL_SOCKET_FACTORY_PROPERTY = "SSL Socket Factory";
}
