/*
 * Sends a request over IBM MQ through a JMS connector and then collects the replies by polling.
 * send resolves the MQ configuration and message descriptor, and getConnector builds or reuses a
 * connector keyed by a binding name. The request is encoded in the descriptor's character set and
 * sent with the properties built by getSendProperties. finish_NIO_Send is then called repeatedly
 * and returns true once the exchange is over, turning replies into answers through
 * processMessagesReceived. The two phases share instance state set during send (the request,
 * connector, sender, local time-out and binding name), so send must run before finish_NIO_Send.
 */
package com.ibm.rational.test.lt.models.wscore.transport.impl;

import com.ibm.rational.test.lt.models.ws.LoggingUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.IBinaryResourceProxyCreator;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.mime.AbstractAttachment;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQMessageDescriptor;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocolConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocolConfigurationAlias;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQJCipherUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQOpenJ9CipherConverter;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfigurationManager;
import com.ibm.rational.test.lt.models.wscore.datamodel.security.util.ssl.SSLContextUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.util.JreVendorUtil;
import com.ibm.rational.test.lt.models.wscore.transport.ExecutionScopePolicy;
import com.ibm.rational.test.lt.models.wscore.transport.ExpectedAnswerInformation;
import com.ibm.rational.test.lt.models.wscore.transport.MQTransporter;
import com.ibm.rational.test.lt.models.wscore.transport.ReceptionListener;
import com.ibm.rational.test.lt.models.wscore.transport.TransportContext;
import com.ibm.rational.test.lt.models.wscore.transport.TransportPackage;
import com.ibm.rational.test.lt.models.wscore.transport.WebServiceMessageInformationExtractor;
import com.ibm.rational.test.lt.models.wscore.transport.common.impl.VWebServiceMessageInformationExtractorAccess;
import com.ibm.rational.test.lt.models.wscore.transport.http.impl.JMSTransporterMapUtil;
import com.ibm.rational.test.lt.models.wscore.transport.http.impl.ReceivedObject;
import com.ibm.rational.test.lt.models.wscore.transport.jms.answer.IAnswerJMS;
import com.ibm.rational.test.lt.models.wscore.transport.jms.impl.IJMSConnector;
import com.ibm.rational.test.lt.models.wscore.transport.jms.impl.IJMSSender;
import com.ibm.rational.test.lt.models.wscore.transport.jms.impl.JMSConnectorFactory;
import com.ibm.rational.test.lt.models.wscore.transport.jms.impl.JMSUtils;
import com.ibm.rational.test.lt.models.wscore.transport.listener.ExecutionItemInformation;
import com.ibm.rational.test.lt.models.wscore.transport.mq.impl.MQUtil;
import com.ibm.rational.test.lt.models.wscore.utils.util.StringUtil;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsSimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.util.ZipUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

import javax.naming.Context;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.axis.components.jms.JMSVendorAdapter;
import org.apache.axis.components.jms.JNDIVendorAdapter;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>MQ Transporter</b></em>'. <!-- end-user-doc -->
 */
public class MQTransporterImpl extends MessageTransporterImpl implements
		MQTransporter {

	static {
		// Runs once, when the class is loaded and before any instance exists, so the JMS and
		// cipher system settings are in place before the first connector is built.
		MQCompatibilityInitializer.setJMS_And_Ciphers_Property();
	}
	
	/**
	 * Reply endpoint handed to the connector when no reply queue is used, either because temporary
	 * objects are configured or because no reply-to queue name is set.
	 */
	public static String MQ_NONE = "MQ_NONE";
	
	/**
	 * Keys and values that fill the maps given to the connector factory and the sender: no-JNDI
	 * initial context, connection factory spec, and the SOAP-over-MQ transport properties.
	 */
	private static String PROP_NAME_INITIAL_FACTORY 			= Context.INITIAL_CONTEXT_FACTORY;
	private static String PROP_VALUE_INITIAL_FACTORY 			= "com.ibm.mq.jms.Nojndi";
	private static String PROP_NAME_CONNEXION_FACTORY 			= "transport.jms.ConnectionFactoryJNDIName";
	private static String PROP_NAME_SOAP_ACTION 				= "soapAction";
	private static String PROP_NAME_CONTENT_TYPE 				= "contentType";
	private static String PROP_VALUE_CONTENT_TYPE 				= "text/xml; charset=UTF-8";
	private static String PROP_NAME_TRANSPORT 					= "transportVersion";
	private static String PROP_VALUE_TRANSPORT 					= "1";
	private static String PROP_NAME_ENDPOINTURL 				= "endpointURL";
	private static String PROP_VALUE_ENDPOINTURL 				= "jms:/queue?destination=";
	/**
	 * Header folder keys, filled in getSendProperties from whichever descriptor has header
	 * customisation turned on.
	 */
	public static String PROP_MCD 								= "IBMMCD";
	public static String PROP_USR 								= "IBMUSR";

	private static String PROP_MESSAGE_TYPE 					= "JMS_IBM_MsgType";
	private static String PROP_MESSAGE_FORMAT 					= "JMS_IBM_Format";
	private static String PROP_MESSAGE_ENCODING 				= "JMS_IBM_Encoding";
	private static String PROP_MESSAGE_CHARSET 					= "JMS_IBM_Character_Set";
	/**
	 * Names of the four message-shape properties that getSendProperties passes to the descriptor
	 * override step as its third argument, alongside the descriptor's own properties.
	 */
	private static String[] nonOveridableProperties = { PROP_MESSAGE_TYPE,
			PROP_MESSAGE_FORMAT, PROP_MESSAGE_ENCODING, PROP_MESSAGE_CHARSET };

	private static String PROP_DISCARD_MSG 						= "JMS_IBM_Report_Discard_Msg";
	/**
	 * Report option keys and their flag values (0x80 pass message id, 0x40 pass correlation id),
	 * added by getSendProperties when permanent reply queues are used.
	 */
	public static String PROP_REPORT_PASS_MSG_ID 				= "JMS_IBM_Report_Pass_Msg_ID";
	public static String PROP_REPORT_PASS_CORREL_ID 			= "JMS_IBM_Report_Pass_Correl_ID";
	private static int PROP_VALUE_DISCARD_MSG 					= 0x08000000;
	private static int PROP_VALUE_REPORT_PASS_MSG_ID 			= 0x80;
	private static int PROP_VALUE_REPORT_PASS_CORREL_ID 		= 0x40;
	
	protected MQTransporterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the EMF class literal that identifies this model object as an MQ transporter.
		return TransportPackage.Literals.MQ_TRANSPORTER;
	}

	/**
	 * Builds the connection factory spec as concatenated clauses; for example queue manager QM1
	 * reached remotely at host h, port 1414, channel CH gives
	 * "connectQueueManager(QM1)clientConnection(h:1414)clientChannel(CH)". A local queue manager
	 * keeps only the first clause.
	 */
	private String getConnectionFactory(MQProtocolConfiguration conf) {
		String connectionFactory = "connectQueueManager("
				+ conf.getSendQueueManagerName() + ")";
		if (!conf.isUseLocalQueueManager()) {
			connectionFactory += "clientConnection("
					+ conf.getRemoteQueueManagerAdress();
			connectionFactory += ":";
			connectionFactory += conf.getRemoteQueueManagerPort();
			connectionFactory += ")";
			connectionFactory += "clientChannel("
					+ conf.getRemoveClientChannel() + ")";
		}
		
		// With SSL, a cipher suite clause is appended, using the configured suite name translated
		// to the form the running JRE expects.
		if (conf.isUseSSLConfiguration()) {	
			String suite = conf.getSslCypherSuiteName();
			// When the converter reports that the suite needs converting, the IBM MQ name is
			// replaced by its Oracle-style equivalent, and the JRE name plus the old and new names
			// are logged.
			if (MQOpenJ9CipherConverter.needsToConvert(suite)) {
				String previous = suite; 
				suite = MQOpenJ9CipherConverter.convertIBMMQCipherToOracle(suite);
				LoggingUtil.INSTANCE.write(JreVendorUtil.getJreName()+" "+
						previous +"/"+suite,  getClass());
			}
			String cipherSuite = MQJCipherUtil.getCipherSuiteNameByJre(suite);
			connectionFactory += "sslCipherSuite(" + cipherSuite + ")";
		}
				
		return connectionFactory;
	}

	private String getEndPointRequest(MQProtocolConfiguration conf, MQMessageDescriptor localDescriptor) {
		String endPoint = "queue:///";
		endPoint += conf.getSendQueueName();
		if (conf.isUseSOAPoverMQ()) {
			endPoint += "?targetClient=0";
			if (conf.isUseTemporaryObjects())
				endPoint += "&persistence=1";
		} else
			endPoint += "?targetClient=1";

		return endPoint;
	}

	private String getEndPointResponse(MQProtocolConfiguration conf) {
		String endPointList = null;
		if (conf.isUseTemporaryObjects()) {
			endPointList = MQ_NONE;
		} else {
			String queuePrefix = "queue:///";
			String endPoints = conf.getReplyToQueueName();
			if (endPoints == null) {
				endPointList = MQ_NONE;
			} else {
				for (String endPoint : endPoints.split(";")) {
					if (endPointList == null) {
						endPointList = queuePrefix + endPoint;
					} else {
						endPointList += ";";
						endPointList += queuePrefix;
						endPointList += endPoint;
					}
				}
			}
		}
		return endPointList;
	}

	/** return the hashmap to create the connection factory of jms */
	private HashMap<String, Object> getHashMapConnectionFactory(
			MQProtocolConfiguration conf) {
		HashMap<String, Object> props = new HashMap<String, Object>();
		props.put(PROP_NAME_INITIAL_FACTORY, PROP_VALUE_INITIAL_FACTORY);
		props.put(PROP_NAME_CONNEXION_FACTORY, getConnectionFactory(conf));
		// The MQCSP authentication flag is stored as a Boolean object rather than a string.
		props.put("XMSC_USER_AUTHENTICATION_MQCSP", conf.isUseMQSCPAuth());
		return props;
	}

	/**
	 * return the hashmap of to create the connector of jms,
	 * deliveryMode,priority
	 */
	private HashMap<String, Object> getHashMapConnectorInformation(
			MQProtocolConfiguration conf, MQMessageDescriptor localDescriptor) {
		// Derives the JMS delivery mode and priority from the descriptor and stores both as
		// strings.
		HashMap<String, Object> props = new HashMap<String, Object>();
		int persistence = localDescriptor.getMessagePersistanceType();
		// Persistence type is shifted by one and capped at 2: type 0 becomes deliveryMode "1",
		// type 1 becomes "2", and type 5 is capped to "2".
		persistence = persistence + 1;
		int priority = localDescriptor.getMessagePriority();
		// A negative priority is raised to 0; other values pass through unchanged.
		if (priority < 0)
			priority = 0;
		if (persistence > 2)
			persistence = 2;
		props.put("transport.jms.priority", Integer.toString(priority));
		props.put("transport.jms.deliveryMode", Integer.toString(persistence));
		return props;

	}

	/**
	 * return the properties used to send the message
	 */
	public static HashMap<String, Object> getSendProperties(
			MQProtocolConfiguration conf, MQMessageDescriptor localDescriptor,
			String soapAction) {
		// Public and static so that it can be called without a transporter instance; it only reads
		// the configuration, the descriptor and the SOAP action.
		HashMap<String, Object> props = new HashMap<String, Object>();

		// The header folders come from the request's descriptor if it customises the header,
		// otherwise from the configuration's descriptor; if neither does, no IBMUSR/IBMMCD entries
		// are added.
		if (localDescriptor.isCustomizeMessageHeader()) {
			props.put(PROP_USR, localDescriptor.getUSRFolder());
			props.put(PROP_MCD, localDescriptor.getMCDFolder());
		} else if (conf.getMQMessageDescriptor().isCustomizeMessageHeader()) {
			props.put(PROP_USR, conf.getMQMessageDescriptor().getUSRFolder());
			props.put(PROP_MCD, conf.getMQMessageDescriptor().getMCDFolder());
		}

		// For SOAP over MQ the endpoint URL is assembled. For example queue Q, manager QM1 and
		// service Svc give
		// "jms:/queue?destination=Q@QM1&connectionFactory=connectQueueManager(QM1)&targetService=Svc&initialContextFactory=com.ibm.mq.jms.Nojndi".
		// The transport version, content type and SOAP action are added with it.
		if (conf.isUseSOAPoverMQ()) {
			String endpointURL = PROP_VALUE_ENDPOINTURL;
			endpointURL += conf.getSendQueueName();
			endpointURL += "@";
			endpointURL += conf.getSendQueueManagerName();

			endpointURL += "&connectionFactory=connectQueueManager("
					+ conf.getSendQueueManagerName() + ")";

			endpointURL += "&targetService=" + conf.getTargetService();
			endpointURL += "&initialContextFactory=com.ibm.mq.jms.Nojndi";
			props.put(PROP_NAME_ENDPOINTURL, endpointURL);

			props.put(PROP_NAME_TRANSPORT, PROP_VALUE_TRANSPORT);
			props.put(PROP_NAME_CONTENT_TYPE, PROP_VALUE_CONTENT_TYPE);

			props.put(PROP_NAME_SOAP_ACTION, soapAction);

			// follow description of mq config
			props.put(PROP_MESSAGE_TYPE, localDescriptor
					.getMessageType());
			props.put(PROP_MESSAGE_FORMAT, localDescriptor.getMessageFormat());
			props.put(PROP_MESSAGE_ENCODING, localDescriptor
					.getMessageEncoding());
			props.put(PROP_MESSAGE_CHARSET, localDescriptor
					.getMessageCharacterSet());
		} else {
			// follow description of mq config
			props.put(PROP_MESSAGE_TYPE, localDescriptor
					.getMessageType());
			props.put(PROP_MESSAGE_FORMAT, localDescriptor.getMessageFormat());
			props.put(PROP_MESSAGE_ENCODING, localDescriptor
					.getMessageEncoding());
			props.put(PROP_MESSAGE_CHARSET, localDescriptor
					.getMessageCharacterSet());
		}
		// Report options apply only without temporary objects. Passing the message id takes
		// precedence over passing the correlation id. With passMessageId off and noCorrelation on,
		// neither flag is set.
		if (!conf.isUseTemporaryObjects() && conf.isPassMessageId())
			props.put(PROP_REPORT_PASS_MSG_ID,
					PROP_VALUE_REPORT_PASS_MSG_ID);
		else if (!conf.isUseTemporaryObjects() && !conf.getNoCorrelation())
			props.put(PROP_REPORT_PASS_CORREL_ID,
					PROP_VALUE_REPORT_PASS_CORREL_ID);

		// Runs last, so the descriptor's open properties are applied over everything computed
		// above, with the protected names passed alongside.
		MQUtil.overridePropertiesWithDescriptorOpenProperties(props,
				localDescriptor.getSimpleProperty(), nonOveridableProperties);

		return props;
	}

	/**
	 * Probes for the JMS API class on the classpath. If it is absent, the error is logged and
	 * false is returned, so both public send overloads return FALSE before doing any work.
	 */
	private boolean testJMSLibsForLog() {
		try {
			Class.forName("javax.jms.JMSException");
		} catch (ClassNotFoundException e) {
			LoggingUtil.INSTANCE.error(getClass(),e);
			return false;
		}
		return true;
	}

	@Override
	public Boolean send(Request message, ReceptionListener reception,
			boolean oneWay, long localTimeOut, Protocol protocolInformation,
			Object wsMessage) {
		if (!testJMSLibsForLog()) return Boolean.FALSE;
		// The overload that receives the web service message first lets the parent transporter
		// record it, then continues into the MQ-specific send using the current context.
		super.send(message, reception, oneWay, localTimeOut,
				protocolInformation, wsMessage);
		return send(message, reception, oneWay, localTimeOut,
				(MQProtocol) protocolInformation, getContext());
	}

	@Override
	public Boolean send(Request message, ReceptionListener reception,
			boolean oneWay, long localTimeOut, Protocol protocolInformation) {
		if (!testJMSLibsForLog()) return Boolean.FALSE;
		return send(message, reception, oneWay, localTimeOut,
				(MQProtocol) protocolInformation, getContext());
	}

	// keep localy the message to be used after in other methods
	private Request call = null;

	/**
	 * Stores the request for later phases: finish_NIO_Send reads it to check one-way mode, and
	 * processMessagesReceived passes it to answer creation. It is set from getConnector.
	 */
	protected void setMessageCall(Request message) {
		call = message;
	}

	protected Request getMessageCall() {
		return call;
	}

	/**
	 * Returns a connector for this request, reusing a cached open one when its binding name
	 * matches. Otherwise it creates a new one and caches it for TransportContextByVT contexts. On
	 * any exception it logs the error, stores it as the transport exception and returns null,
	 * which send treats as a failed send.
	 */
	private IJMSConnector getConnector(Request message,
			MQProtocol protocolInformation, TransportContext localContext,
			MQMessageDescriptor localDescriptor) throws Exception {
		IJMSConnector variousConnector = null;
		try {
			LoggingUtil.INSTANCE.write(
					WSRESCOREMSG.WS_MQ_TRANSPORT_EXTRACT_CONNECTOR_INFORMATION,
					getClass());
			setMessageCall(message);
			MQProtocolConfiguration configuration = (MQProtocolConfiguration) localContext
					.getRPTWebServiceConfiguration().getProtocolConfigurations()
					.getConfiguration(protocolInformation.getProtocolConfigurationAlias());
			// The configuration is kept on the instance as well as being used locally here.
			setMQProtocolConfiguration(configuration);
			String nameConfigurationToBind = protocolInformation
					.getProtocolConfigurationAlias().getName();

			HashMap connectionFactoryConfiguration = getHashMapConnectionFactory(configuration);

			HashMap connectionInfo = getHashMapConnectorInformation(
					configuration, localDescriptor);

			// The binding name is the alias name, then the send queue and the reply-to queue (null
			// ones add nothing), then a suffix derived from both maps. Requests with identical
			// settings therefore share one cached connector.
			nameConfigurationToBind += (configuration.getSendQueueName() == null ? ""
					: configuration.getSendQueueName());
			nameConfigurationToBind += (configuration
					.getReplyToQueueName() == null ? "" : configuration
					.getReplyToQueueName());
			nameConfigurationToBind += JMSUniqueBindingName
					.extractConnectorBindingName(
							connectionFactoryConfiguration, connectionInfo);

			variousConnector = getVariousConnector(localContext,
					nameConfigurationToBind);
			if (variousConnector != null)
				return variousConnector;

			// begin with ssl configuration
			SSLSocketFactory sslSocketFactory = null;
			
			// With SSL turned on, the socket factory comes from the SSL context built for the
			// store alias named in the configuration. Without SSL it stays null.
			if (configuration.isUseSSLConfiguration()) {
				SSLConfigurationManager manager = this.context
						.getRPTWebServiceConfiguration().getSslStore();
				SSLConfiguration sslConfiguration = manager
						.getSSLConfiguration(configuration.getSSLConnection()
								.getStoreAlias());
				SSLContext context = SSLContextUtil.SSLCreationUtil
						.getSSLContext(sslConfiguration);
				sslSocketFactory = context.getSocketFactory();
			}
			// basic authentication
			String userName = "";
			String password = "";

			// With basic auth turned on, both user name and password are used. Otherwise a
			// non-empty stored user name is still sent, with an empty password. Otherwise both
			// stay empty.
			if (configuration.isUseBasicAuth()) {
				userName = configuration.getBasicAuthentication()
						.getUserName();
				password = configuration.getBasicAuthentication()
						.getPassword();
			} else if (configuration.getBasicAuthentication() != null
					&& !StringUtil
							.emptyString(configuration.getBasicAuthentication()
									.getUserName())) {

				userName = configuration.getBasicAuthentication()
						.getUserName();
			}

			// creation of the connector for the queue

			variousConnector = JMSConnectorFactory.INSTANCE.createConnector(
					"queue", connectionFactoryConfiguration, connectionInfo,
					new JNDIVendorAdapter(), userName, password,
					getEndPointResponse(configuration), sslSocketFactory);

			// Only a TransportContextByVT context has a target to cache connectors on. The binding
			// name is remembered so that failure paths can remove this entry later.
			if (getContext() instanceof TransportContextByVT) {
				Object vt = ((TransportContextByVT) getContext())
						.getWebServiceMessage();
				WebServiceMessageInformationExtractor extract = VWebServiceMessageInformationExtractorAccess.INSTANCE
						.getAnExtractor(vt);
				JMSTransporterMapUtil.INSTANCE.bindJMSConnector(extract
						.targetForJMSMQConnectors(), variousConnector,
						nameConfigurationToBind);
				_nameConfigurationMapped = nameConfigurationToBind;
			}

			return variousConnector;
		} catch (Exception e) {
			LoggingUtil.INSTANCE.error(getClass(), e);
			setTransportException(e);
			return null;
		}

	}

	/**
	 * Binding name of the connector last bound by getConnector; the failure paths in send and
	 * finish_NIO_Send use it to remove the cached entry after closing the connector.
	 */
	private String _nameConfigurationMapped = null;

	/**
	 * Looks up a cached connector under the given name on the current context's target. A
	 * connector found closed is reported as absent (null), so getConnector builds a new one.
	 * Contexts that are not TransportContextByVT never have a cached connector.
	 */
	protected IJMSConnector getVariousConnector(TransportContext localContext,
			String nameConfigurationAlias) {
		if (getContext() instanceof TransportContextByVT) {
			Object vt = ((TransportContextByVT) getContext())
					.getWebServiceMessage();
			WebServiceMessageInformationExtractor extract = VWebServiceMessageInformationExtractorAccess.INSTANCE
					.getAnExtractor(vt);
			IJMSConnector connector = JMSTransporterMapUtil.INSTANCE
					.getConnector(extract.targetForJMSMQConnectors(),
							nameConfigurationAlias);
			if (connector != null && connector.isClosed())
				return null;
			return connector;
		} else
			return null;
	}

	/**
	 * Configuration resolved by the last getConnector call.
	 */
	private MQProtocolConfiguration localJMSProtocol = null;

	protected void setMQProtocolConfiguration(
			MQProtocolConfiguration conf) {
		localJMSProtocol = conf;
	}

	protected MQProtocolConfiguration getMQProtocolConfiguration() {
		return localJMSProtocol;
	}

	/**
	 * Sender created in send; finish_NIO_Send polls it for replies and closes it when the exchange
	 * ends.
	 */
	private IJMSSender _sender = null;

	protected void setSender(IJMSSender sender) {
		_sender = sender;
	}

	protected IJMSSender getSender() {
		return _sender;
	}

	/**
	 * Time-out given to send; finish_NIO_Send compares it with getElapsedTime() to decide when to
	 * stop waiting.
	 */
	long localTimeOut = 0L;

	private void setLocalTimeOut(long value) {
		localTimeOut = value;
	}

	protected long getLocalTimeOut() {
		return localTimeOut;
	}

	/**
	 * Performs the send phase and returns TRUE only when the bytes were handed to the sender.
	 * Every failure records an execution error on the reception listener and returns FALSE.
	 */
	protected Boolean send(Request message, ReceptionListener receptListener,
			boolean oneWay, long localTimeOut,
			MQProtocol protocolInformation, TransportContext localContext) {
		IJMSConnector connector = null;
		try {

			LoggingUtil.INSTANCE.write(
					WSRESCOREMSG.WS_MQ_TRANSPORT_START_SEND_OPERATION, this
							.getClass());
			setUpReceptionListener(receptListener);

			/**
			 * Set the time out that will be used locally to monitor the send
			 * action
			 */
			setLocalTimeOut(localTimeOut);

			// The connection clock starts before the connector lookup, so the connection time
			// reported below includes building or reusing the connector.
			startMesureTimeConnection();

			MQProtocolConfiguration configuration = (MQProtocolConfiguration) localContext
					.getRPTWebServiceConfiguration().getProtocolConfigurations()
					.getConfiguration(protocolInformation.getProtocolConfigurationAlias());
			MQProtocolConfigurationAlias alias = (MQProtocolConfigurationAlias) protocolInformation
					.getProtocolConfigurationAlias();
			MQMessageDescriptor localDescriptor = alias
					.getMQMessageDescriptor();
			// The descriptor on the alias takes precedence; the configuration's descriptor is the
			// fallback.
			if (localDescriptor == null)
				localDescriptor = configuration.getMQMessageDescriptor();

			// get connector
			connector = getConnector(message, protocolInformation, localContext,
					localDescriptor);
			setConnectorUsed(connector);
			// A null connector means getConnector failed and stored its exception, which is
			// reported here.
			if (connector == null) {
				getReceptionListener().setExecutionErrorInformation(
						new ReceptionListener.IExecutionErrorInformation(
								getTransportException()));
				return Boolean.FALSE;
			}

			// initialize for future local uses
			long elapsedConnection = getElapsedTimeConnection();
			getReceptionListener().setConnectionTime(elapsedConnection);
			getReceptionListener().setStartTime(
					getStartTimeConnectionMilliSec());
			/**
			 * Update end point with the endExpectedPoint that is a queue
			 */
			String endPoint = getEndPointRequest(configuration, localDescriptor);
			HashMap sendProperties = getSendProperties(configuration, localDescriptor,
					alias.getSoapAction());

			InputStream is = getXmlOrOtherContentTurnedIntoStream(message,
					localContext, isExecutionMode());

			// The whole content stream is read and decoded as UTF-8 before being re-encoded below
			// in the target character set.
			String serializedMessage = new String(ZipUtil.loadBytes(is),
					"UTF-8");

			/**
			 * In order to keep the stream that is valid we create a ValueToSend
			 */

			setValueSent(new ValueToSend(is));

			LoggingUtil.INSTANCE.write(
					WSRESCOREMSG.WS_SOA_TRANSPORT_START_XML_CONVERSION_TO_STRING_DONE,
					this.getClass());

			// The request clock starts just before the sender is created, so getElapsedTime()
			// covers sending and waiting but not the connection.
			startMesureTime();
			IJMSSender sender = connector.createSender(endPoint);
			// keep the sender for the reception
			setSender(sender);
			try {
				byte[] toSend = serializedMessage.getBytes("UTF-8");
				// MQ character set ids map to Java charsets: 37 to IBM037, 850 to IBM850, 819 to
				// ISO-8859-1, and 1200 to UTF-16. Any other id keeps UTF-8. Java's UTF-16 encoder
				// writes a byte-order mark, so "abc" under 1200 becomes 8 bytes.
				if (localDescriptor.getMessageCharacterSet() == 37) {
					toSend = serializedMessage.getBytes("IBM037");
				}
				if (localDescriptor.getMessageCharacterSet() == 850) {
					toSend = serializedMessage.getBytes("IBM850");
				}
				if (localDescriptor.getMessageCharacterSet() == 819) {
					toSend = serializedMessage.getBytes("ISO-8859-1");
				}
				if (localDescriptor.getMessageCharacterSet() == 1200) {
					toSend = serializedMessage.getBytes("UTF-16");
				}

				// One-way sends record their execution time at once. Request-reply sends go
				// through the stored sender so that finish_NIO_Send can later poll it for answers.
				if (oneWay) {
					sender.sendBytes(toSend, sendProperties);
					getCurrentExecutionItem().setTimeForTheExecution(
							getElapsedTime());
				} else {
					getSender().sendAndReceiveBytes(toSend, sendProperties);
				}

				// count the bytes sent
				processByteSent(getReceptionListener(), toSend.length);

				LoggingUtil.INSTANCE.write(
						WSRESCOREMSG.WS_MQ_TRANSPORT_SEND_OPERATION_DONE,
						this.getClass());
			} catch (Exception e) {
				LoggingUtil.INSTANCE.error(getClass(), e);
				setTransportException(e);
				getReceptionListener().setExecutionErrorInformation(
						new ReceptionListener.IExecutionErrorInformation(e));
				// The connector is closed, and its cached binding removed, only when the execution
				// scope policy asks for local closing. Clearing connectorUsed afterwards makes
				// finish_NIO_Send return true at once.
				if (getConnectorUsed() != null
						&& ExecutionScopePolicy
								.shouldCloseConnectorsLocally(ExecutionScopePolicy.INSTANCE
										.getPolicy())) {
					getConnectorUsed().close();
					if (getContext() instanceof TransportContextByVT) {
						Object vt = ((TransportContextByVT) getContext())
								.getWebServiceMessage();
						WebServiceMessageInformationExtractor extract = VWebServiceMessageInformationExtractorAccess.INSTANCE
								.getAnExtractor(vt);
						JMSTransporterMapUtil.INSTANCE.cleanJMSConnector(
								extract.targetForJMSMQConnectors(),
								_nameConfigurationMapped);
					}
				}
				setConnectorUsed(null);
				return Boolean.FALSE;
			}
		} catch (Exception e) {
			// Failures before the send itself (configuration lookup, properties, stream reading)
			// are reported here, and the elapsed time is still recorded on the execution item.
			LoggingUtil.INSTANCE.error(getClass(), e);
			setTransportException(e);
			getReceptionListener().setExecutionErrorInformation(
					new ReceptionListener.IExecutionErrorInformation(
							getTransportException()));
			getCurrentExecutionItem().setTimeForTheExecution(getElapsedTime());
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	/**
	 * Connector of the current exchange. Null means there is nothing to wait for.
	 */
	private IJMSConnector connectorUsed = null;

	private void setConnectorUsed(IJMSConnector connector) {
		connectorUsed = connector;
	}

	private IJMSConnector getConnectorUsed() {
		return connectorUsed;
	}

	private IPath currentPathForBinary;

	private JMSVendorAdapter getAdapter(boolean custom, String className)
			throws Exception {
		JMSVendorAdapter adapter = null;
		if (custom)
			adapter = (JMSVendorAdapter) Class.forName(className).newInstance();
		else
			adapter = new JNDIVendorAdapter();
		return adapter;
	}

	/**
	 * Only registers the listener and reports success; the MQ connection itself is made later, in
	 * send.
	 */
	@Override
	public boolean connect(ReceptionListener receptListener, boolean oneWay,
			Protocol protocolInformation, Object virtualUser, long timeOut) {
		setUpReceptionListener(receptListener);
		return true;
	}

	/**
	 * Polled after send; it returns true when the exchange is finished and false when more polling
	 * is needed. The checks run in this order: no connector; stop requested; one-way; stored
	 * transport error; local time-out exceeded; replies available.
	 */
	@Override
	public boolean finish_NIO_Send(IBinaryResourceProxyCreator creator) {

		if (getConnectorUsed() == null)
			return true;

		// verify if has to stop and then immediately return value
		if (getReceptionListener().hasToStop()) {
			// On a stop request the sender is closed and the connector stopped. Only when a
			// transport error is pending is the connector also closed and removed from the cache,
			// subject to the policy.
			try {
				getSender().close();
				getConnectorUsed().stop();
				if (getTransportException() != null) {
					if (getConnectorUsed() != null
							&& ExecutionScopePolicy
									.shouldCloseConnectorsLocally(ExecutionScopePolicy.INSTANCE
											.getPolicy())) {
						getConnectorUsed().close();
						if (getContext() instanceof TransportContextByVT) {
							Object vt = ((TransportContextByVT) getContext())
									.getWebServiceMessage();
							WebServiceMessageInformationExtractor extract = VWebServiceMessageInformationExtractorAccess.INSTANCE
									.getAnExtractor(vt);
							JMSTransporterMapUtil.INSTANCE
									.cleanJMSConnector(extract
											.targetForJMSMQConnectors(),
											_nameConfigurationMapped);
						}
					}
					setConnectorUsed(null);
				}
			} catch (Exception e) {
				LoggingUtil.INSTANCE.error(getClass(), e);
			}
			return true;
		}

		// One-way requests finish on the first poll, recording the elapsed time and the execution
		// item.
		if (call.isOneWay()) {
			try {
				getSender().close();
				getConnectorUsed().stop();
			} catch (Exception e) {
				LoggingUtil.INSTANCE.error(getClass(), e);
			}
			getCurrentExecutionItem().setTimeForTheExecution(getElapsedTime());
			getReceptionListener().addExecutionItem(getCurrentExecutionItem());
			return true;
		}

		if (getTransportException() != null) {
			getReceptionListener().setExecutionErrorInformation(
					new ReceptionListener.IExecutionErrorInformation(
							getTransportException()));
			return true;
		}

		// stop waiting once the local time out is exceeded
		if (getElapsedTime() > getLocalTimeOut()) {

			// On time-out the item is marked timed out with its elapsed time and added before the
			// sender and connector are shut, so the listener always receives it.
			getCurrentExecutionItem().setTimeForTheExecution(getElapsedTime());
			getCurrentExecutionItem().setTimeOut(true);
			getReceptionListener().addExecutionItem(getCurrentExecutionItem());
			try {
				getSender().close();
				getConnectorUsed().stop();
			} catch (Exception e) {
				LoggingUtil.INSTANCE.error(getClass(), e);
			}
			return true;
		}

		// verify that messages are received

		if (getSender().hasReceivedMessages()) {

			try {
				LoggingUtil.INSTANCE.write(
						WSRESCOREMSG.WS_MQ_TRANSPORT_START_ANWSER_CREATION,
						this.getClass());
				// A failure while building answers ends the exchange with an error, and the sender
				// and connector are shut down.
				processMessagesReceived(getSender(), creator);
				LoggingUtil.INSTANCE.write(
						WSRESCOREMSG.WS_MQ_TRANSPORT_ANWSER_CREATION_DONE,
						this.getClass());
			} catch (Throwable e) {
				LoggingUtil.INSTANCE.error(getClass(), e);
				getReceptionListener().setExecutionErrorInformation(
						new ReceptionListener.IExecutionErrorInformation(e));
				try {
					getSender().close();
					getConnectorUsed().stop();
				} catch (Exception ex) {
					LoggingUtil.INSTANCE.error(getClass(), ex);
				}
				return true;
			}

			// return true only when all the messages expected by the user
			// are received

			boolean isTheEnd = false;
			
			// When many messages are expected, the exchange ends only once the recorded items
			// reach the expected count; for example 3 expected with 2 recorded returns false, and
			// the next batch bringing the total to 3 returns true. An empty expected list leaves
			// isTheEnd false, so polling goes on until the time-out. In single-message mode the
			// first batch ends the exchange.
			if (getReceptionListener().doHasToWaitForManyMessages())
			{
				if (getReceptionListener().getExecutionExpectedInformation().size() != 0)
					isTheEnd = getReceptionListener().getAllItems().size() >= getReceptionListener()
						.getExecutionExpectedInformation().size();
			}
			else isTheEnd = true;

			if (isTheEnd) {
				try {
					getSender().close();
					getConnectorUsed().stop();
				} catch (Exception e) {
					LoggingUtil.INSTANCE.error(getClass(), e);
				}
			}
			return isTheEnd;
		}

		return false;
	}

	// Obtains all received messages and clears the list of the sender
	protected void processMessagesReceived(IJMSSender sender,
			IBinaryResourceProxyCreator creator) {
		// Each call takes the sender's pending answers and empties its list, so every answer is
		// handled once.
		IAnswerJMS[] all = sender.getReceivedMessagesandCleanList();
		for (int index = 0; index < all.length; index++) {
			try {

				// is the user want only few messages then retreat from the 1st
				if (getReceptionListener().getExecutionExpectedInformation()
						.size() != 0
						&& (index >= getReceptionListener()
								.getExecutionExpectedInformation().size()))
					return;

				IAnswerJMS answer = all[index];
				getCurrentExecutionItem().setExecutionItemID(answer.getId());

				HashMap<String, String> propertiesFromTheAnswer = answer.getProperties();

				// DO_LATER must be able to receive other answer type e.g Javaobject
				ReceivedObject receivedObject = null;
				byte[] returned = null;

				// Byte answers are used as they are; text answers are encoded as UTF-8. Either way
				// the content is wrapped as a UTF-8 stream.
				if (answer.getType() == IAnswerJMS.BYTES) {
					returned = answer.getBytesOfMessage();
					receivedObject = new ReceivedObject(
							new ByteArrayInputStream(returned),
							"UTF-8");
				} else if (answer.getType() == IAnswerJMS.TEXT) {
					returned = answer.getStringofMessage().getBytes("UTF-8");
					receivedObject = new ReceivedObject(
							new ByteArrayInputStream(returned), "UTF-8");
				}

				// Reception time is converted from nanoseconds to milliseconds by integer
				// division; for example 2,500,000 ns gives 2.
				getCurrentExecutionItem().setTimeForTheExecution(
						answer.getReceptionTimeNano() / 1000000);
				ExpectedAnswerInformation info = null;
				
				// The expected-answer entry is picked by the listener's processed-item count.
				// Without any entries, XML is assumed, and only a TEXT expectation asks
				// createSoapAnswer for a text answer.
				if (getReceptionListener().getExecutionExpectedInformation()
						.size() >= 1)
					info = getReceptionListener()
							.getExecutionExpectedInformation().get(getReceptionListener().itemProcessed());
				else
					info = new ExpectedAnswerInformation(
							ExpectedAnswerInformation.XML);
				
				/**
				 * DO_LATER - set the attachments
				 */

				getCurrentExecutionItem().setResponseObtainedIfNoIssues(
						createSoapAnswer(this.context, getMessageCall(),
								receivedObject, UtilsSimpleProperty
										.createListFromMap(propertiesFromTheAnswer),
								new AbstractAttachment[0], "MIME", info
										.getTypeExpected()==ExpectedAnswerInformation.TEXT,getReceptionListener()
										.doGenerateAll(), creator));
				JMSUtils.setQueueID(getCurrentExecutionItem()
						.getResponseObtainedIfNoIssues(), answer.getId());
				getCurrentExecutionItem().setBytesReceivedDuringExecution(
						returned.length);
				getReceptionListener().addExecutionItem(
						getCurrentExecutionItem());
				// A fresh execution item replaces the one just added, so the next answer does not
				// overwrite it.
				setCurrentExecutionItem(new ExecutionItemInformation());

			} catch (Throwable e) {
				LoggingUtil.INSTANCE.error(getClass(), e);
				getReceptionListener().setExecutionErrorInformation(
						new ReceptionListener.IExecutionErrorInformation(e));
			}
		}
	}

}
