/*
 * Drives MQ sends end to end through MQTransporter against one StandInQueueManager started for the
 * whole class. It checks what reaches the ReceptionListener: echoed replies, text answers, one-way
 * items, time-outs, connection errors and kept connectors. Each test gets a fresh configuration,
 * alias, protocol, listener and request, linked in the constructor. The transporter helper gives
 * every transporter a context that maps the alias to the configuration. A request-reply send is
 * started with send and then polled through finish until finish_NIO_Send reports done. The
 * connector map and ExecutionScopePolicy are static singletons shared across tests.
 */
package com.ibm.rational.test.lt.models.wscore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.ContentFactory;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.DataContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.impl.DataContentImpl;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQMessageDescriptor;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocolConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocolConfigurationAlias;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.transport.ExecutionScopePolicy;
import com.ibm.rational.test.lt.models.wscore.transport.ExpectedAnswerInformation;
import com.ibm.rational.test.lt.models.wscore.transport.MQTransporter;
import com.ibm.rational.test.lt.models.wscore.transport.RPTWebServiceConfiguration;
import com.ibm.rational.test.lt.models.wscore.transport.ReceptionListener;
import com.ibm.rational.test.lt.models.wscore.transport.TransportContext;
import com.ibm.rational.test.lt.models.wscore.transport.TransportFactory;
import com.ibm.rational.test.lt.models.wscore.transport.http.impl.JMSTransporterMapUtil;
import com.ibm.rational.test.lt.models.wscore.transport.impl.MQTransporterImpl;
import com.ibm.rational.test.lt.models.wscore.transport.jms.impl.IJMSConnector;
import com.ibm.rational.test.lt.models.wscore.transport.listener.ExecutionItemInformation;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

import java.util.HashMap;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInQueueManager;

class MQTransportTest {

	private static StandInQueueManager queueManager;

	private final MQProtocolConfiguration configuration = new MQProtocolConfiguration();

	private final MQProtocolConfigurationAlias alias = new MQProtocolConfigurationAlias();

	private final MQProtocol protocol = new MQProtocol();

	private final ReceptionListener listener = new ReceptionListener();

	private final Request request = new Request();

	@BeforeAll
	static void startQueueManager() throws Exception {
		// Requests put on SERVICE.IN come back as replies, as the echo tests show, while a queue
		// such as NOBODY.IN gets no answer.
		queueManager = new StandInQueueManager("QMT", 0, "SERVICE.IN");
		queueManager.start();
	}

	@AfterAll
	static void stopQueueManager() throws Exception {
		queueManager.stop();
	}

	MQTransportTest() throws Exception {
		configuration.setSendQueueManagerName("QMT");
		configuration.setRemoteQueueManagerAdress("127.0.0.1");
		configuration.setRemoteQueueManagerPort(queueManager.getPort());
		configuration.setSendQueueName("SERVICE.IN");
		// Temporary objects are on by default; the named-reply-queue test turns them off and sets
		// REPLY.Q instead.
		configuration.setUseTemporaryObjects(true);
		alias.setName("mq");
		protocol.setProtocolConfigurationAlias(alias);
		XmlElement envelope = UtilsCreationUtil.createXmlElement("soapenv:Envelope");
		envelope.getAttributes().add(UtilsCreationUtil.createSimpleProperty("xmlns:soapenv", "http://schemas.xmlsoap.org/soap/envelope/"));
		// The text node holds already-escaped text: the text-answer test shows it is sent as it
		// stands, and assertEchoed expects it back with one level of escaping resolved.
		envelope.getChildren().add(UtilsCreationUtil.createTextNodeElement("&amp;lt;"));
		XmlContent content = ContentFactory.eINSTANCE.createXmlContent();
		content.setXmlElement(envelope);
		request.setContent(content);
	}

	/**
	 * send finds the configuration for the protocol's alias through this context, so every
	 * transporter gets one before it is used.
	 */
	private MQTransporter transporter(MQTransporter transporter) {
		RPTWebServiceConfiguration webServiceConfiguration = new RPTWebServiceConfiguration();
		webServiceConfiguration.getProtocolConfigurations().setConfiguration(alias, configuration);
		TransportContext context = new TransportContext();
		context.setRPTWebServiceConfiguration(webServiceConfiguration);
		transporter.setContext(context);
		return transporter;
	}

	/**
	 * Polls every 10 ms and fails the test after 1000 polls, about ten seconds; the proxy creator
	 * is null. Once done, no execution error may be recorded and exactly one item must be there.
	 */
	private ExecutionItemInformation finish(MQTransporter transporter) throws InterruptedException {
		for (int wait = 0; !transporter.finish_NIO_Send(null); wait++) {
			assertTrue(wait < 1000);
			Thread.sleep(10);
		}
		assertNull(listener.getExecutionErrorInformation());
		assertEquals(1, listener.getAllItems().size());
		return listener.getAllItems().get(0);
	}

	private void assertEchoed(ExecutionItemInformation item) {
		assertFalse(item.isTimeOut());
		// The response carries the item's id as its queue id, which ties the answer to the request
		// that produced it.
		Response response = item.getResponseObtainedIfNoIssues();
		assertEquals(item.getExecutionItemID(), response.getQueueID());
		XmlElement envelope = ((XmlContent) response.getContent()).getXmlElement();
		assertEquals("soapenv:Envelope", envelope.getName());
		assertEquals("xmlns:soapenv", envelope.getAttributes().get(0).getName());
		// The attribute and the escaped text survive the round trip through the queue and the XML
		// parse.
		assertEquals("&lt;", ((TextNodeElement) envelope.getChildren().get(0)).getText());
	}

	@Test
	void requestReplyWithTemporaryObjects() throws Exception {
		MQTransporter transporter = transporter(TransportFactory.eINSTANCE.createMQTransporter());
		// send returns true once the request is out; the reply is collected later through finish.
		assertTrue(transporter.send(request, listener, false, 10000, protocol));
		assertEchoed(finish(transporter));
	}

	@Test
	void requestReplyTakesTheCorrelatedAnswerFromTheReplyQueue() throws Exception {
		// With temporary objects off, the reply comes to the named queue REPLY.Q. A stray message
		// with another correlation id is put there first, and the single item must still be the
		// echoed reply, so answers are matched by correlation id.
		configuration.setUseTemporaryObjects(false);
		configuration.setReplyToQueueName("REPLY.Q");
		Connection connection = new ActiveMQConnectionFactory("tcp://127.0.0.1:" + queueManager.getPort()).createConnection();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		javax.jms.Message stray = session.createTextMessage("<stray/>");
		stray.setJMSCorrelationID("ID:other");
		session.createProducer(session.createQueue("REPLY.Q")).send(stray);
		// The connection is closed before the send, so the stray waits on the queue with no
		// consumer.
		connection.close();
		MQTransporter transporter = transporter(TransportFactory.eINSTANCE.createMQTransporter());
		assertTrue(transporter.send(request, listener, false, 10000, protocol));
		assertEchoed(finish(transporter));
	}

	@Test
	void textAnswerIsKeptAsText() throws Exception {
		// An expected answer of kind TEXT makes the reply be kept as text in the content's string
		// property, where the other tests get parsed XmlContent.
		listener.getExecutionExpectedInformation().add(new ExpectedAnswerInformation(ExpectedAnswerInformation.TEXT));
		MQTransporter transporter = transporter(TransportFactory.eINSTANCE.createMQTransporter());
		assertTrue(transporter.send(request, listener, false, 10000, protocol));
		DataContent content = finish(transporter).getResponseObtainedIfNoIssues().getContent();
		// The stored text is the request as serialized, with the escaped node text written as it
		// stands.
		assertEquals("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">&amp;lt;</soapenv:Envelope>",
				content.getProperty(DataContentImpl.PERSISTED_BY_UI_ONLY_XML_OR_TEXT_STRINGVALUE));
	}

	@Test
	void oneWayItemIsThereAtOnce() throws Exception {
		// One-way is set on both the request and the send call; finish_NIO_Send reports done at
		// once, and the single item has no response.
		request.setOneWay(true);
		MQTransporter transporter = transporter(TransportFactory.eINSTANCE.createMQTransporter());
		assertTrue(transporter.send(request, listener, true, 10000, protocol));
		assertTrue(transporter.finish_NIO_Send(null));
		assertEquals(1, listener.getAllItems().size());
		assertNull(listener.getAllItems().get(0).getResponseObtainedIfNoIssues());
	}

	@Test
	void characterSet850SendsItsCodePage() throws Exception {
		// The body read back from CP850.IN must equal the text encoded in code page 850, not in
		// UTF-8.
		configuration.setSendQueueName("CP850.IN");
		configuration.getMQMessageDescriptor().setMessageCharacterSet(850);
		DataContent text = ContentFactory.eINSTANCE.createDataContent();
		text.setProperty(DataContentImpl.PERSISTED_BY_UI_ONLY_XML_OR_TEXT_STRINGVALUE, "<a>\u00e9</a>");
		request.setContent(text);
		request.setOneWay(true);
		// A DataContent with a text property is sent as that text, encoded in the descriptor's
		// character set.
		MQTransporter transporter = transporter(TransportFactory.eINSTANCE.createMQTransporter());
		assertTrue(transporter.send(request, listener, true, 10000, protocol));
		Connection connection = new ActiveMQConnectionFactory("tcp://127.0.0.1:" + queueManager.getPort()).createConnection();
		connection.start();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// Read straight from the queue with a plain JMS consumer; receive waits up to ten seconds,
		// and a null result would make the next line throw.
		BytesMessage sent = (BytesMessage) session.createConsumer(session.createQueue("CP850.IN")).receive(10000);
		byte[] body = new byte[(int) sent.getBodyLength()];
		sent.readBytes(body);
		connection.close();
		assertArrayEquals("<a>\u00e9</a>".getBytes("IBM850"), body);
	}

	@Test
	void unansweredRequestTimesOut() throws Exception {
		configuration.setSendQueueName("NOBODY.IN");
		MQTransporter transporter = transporter(TransportFactory.eINSTANCE.createMQTransporter());
		// Nothing answers on NOBODY.IN, so with a 200 ms time-out the send still succeeds, and the
		// item finish returns is marked as timed out with no error recorded.
		assertTrue(transporter.send(request, listener, false, 200, protocol));
		assertTrue(finish(transporter).isTimeOut());
	}

	@Test
	void missingQueueManagerFailsTheSend() throws Exception {
		// Port 1 has no queue manager, so send itself returns Boolean.FALSE and the listener
		// already holds the throwable, with no polling.
		configuration.setRemoteQueueManagerPort(1);
		MQTransporter transporter = transporter(TransportFactory.eINSTANCE.createMQTransporter());
		assertEquals(Boolean.FALSE, transporter.send(request, listener, false, 10000, protocol));
		assertNotNull(listener.getExecutionErrorInformation().getThrowable());
	}

	@Test
	void virtualTesterKeepsItsConnectorUntilASendFails() throws Exception {
		String[] bound = new String[1];
		// The anonymous subclass records the binding name under which the connector is kept, so
		// the test can look it up in the shared map.
		MQTransporter transporter = transporter(new MQTransporterImpl() {
			protected IJMSConnector getVariousConnector(TransportContext localContext, String name) {
				bound[0] = name;
				return super.getVariousConnector(localContext, name);
			}
		});
		Object virtualTester = new Object();
		// The six-argument send keeps connectors per virtual tester, and the second send must
		// reuse the very same connector object.
		assertTrue(transporter.send(request, listener, false, 10000, protocol, virtualTester));
		assertEchoed(finish(transporter));
		IJMSConnector connector = JMSTransporterMapUtil.INSTANCE.getConnector(virtualTester, bound[0]);
		assertNotNull(connector);
		// Clearing the items lets finish see only the second send's item.
		listener.getAllItems().clear();
		assertTrue(transporter.send(request, listener, false, 10000, protocol, virtualTester));
		assertEchoed(finish(transporter));
		assertSame(connector, JMSTransporterMapUtil.INSTANCE.getConnector(virtualTester, bound[0]));

		// With the policy set to close connectors locally, a failing send closes the kept
		// connector and removes it from the map; the policy is a static singleton, so it is put
		// back in finally for the other tests.
		ExecutionScopePolicy.INSTANCE.setPolicy(ExecutionScopePolicy.CLOSE_CONNECTORS_LOCALLY);
		try {
			// Adding a descriptor property with an empty name makes this third send return FALSE.
			configuration.getMQMessageDescriptor().getSimpleProperty().add(UtilsCreationUtil.createSimpleProperty("", "invalid"));
			assertEquals(Boolean.FALSE, transporter.send(request, listener, false, 10000, protocol, virtualTester));
			assertTrue(connector.isClosed());
			assertNull(JMSTransporterMapUtil.INSTANCE.getConnector(virtualTester, bound[0]));
		} finally {
			ExecutionScopePolicy.INSTANCE.setPolicy(ExecutionScopePolicy.KEEP_CONNECTORS);
		}
	}

	@Test
	void sendProperties() {
		// getSendProperties is static and builds the map with no queue manager involved.
		configuration.setTargetService("Hello");
		configuration.setUseSOAPoverMQ(true);
		configuration.setUseTemporaryObjects(false);
		configuration.getMQMessageDescriptor().setMessageFormat("MQSTR");
		HashMap<String, Object> soap = MQTransporterImpl.getSendProperties(configuration, configuration.getMQMessageDescriptor(), "urn:op");
		// With SOAP over MQ, the endpoint URL is a jms:/queue URI built from the send queue, the
		// queue manager and the target service. The content type is UTF-8 XML and the
		// correlation-id report option is set to 0x40. No USR folder is set yet, so none is
		// passed.
		assertEquals("jms:/queue?destination=SERVICE.IN@QMT&connectionFactory=connectQueueManager(QMT)&targetService=Hello"
				+ "&initialContextFactory=com.ibm.mq.jms.Nojndi", soap.get("endpointURL"));
		assertEquals("urn:op", soap.get("soapAction"));
		assertEquals("text/xml; charset=UTF-8", soap.get("contentType"));
		assertEquals(0x40, soap.get(MQTransporterImpl.PROP_REPORT_PASS_CORREL_ID));
		assertFalse(soap.containsKey(MQTransporterImpl.PROP_USR));

		// Without SOAP, the endpoint and SOAP action are gone, and a customized header passes the
		// USR folder and the descriptor's simple properties.
		configuration.setUseSOAPoverMQ(false);
		configuration.setPassMessageId(true);
		configuration.getMQMessageDescriptor().setCustomizeMessageHeader(true);
		configuration.getMQMessageDescriptor().setUSRFolder("<usr>configuration</usr>");
		configuration.getMQMessageDescriptor().getSimpleProperty().add(UtilsCreationUtil.createSimpleProperty("JMS_IBM_Format", "OTHER"));
		configuration.getMQMessageDescriptor().getSimpleProperty().add(UtilsCreationUtil.createSimpleProperty("JMS_IBM_Report_Pass_Msg_ID", "1"));
		HashMap<String, Object> plain = MQTransporterImpl.getSendProperties(configuration, configuration.getMQMessageDescriptor(), "urn:op");
		assertFalse(plain.containsKey("endpointURL") || plain.containsKey("soapAction"));
		// The descriptor's OTHER does not replace the MQSTR format set through setMessageFormat.
		// PROP_REPORT_PASS_MSG_ID holds the string "1" the descriptor gives, and the SOAP
		// correlation-id option is gone.
		assertEquals("MQSTR", plain.get("JMS_IBM_Format"));
		assertEquals("1", plain.get(MQTransporterImpl.PROP_REPORT_PASS_MSG_ID));
		assertFalse(plain.containsKey(MQTransporterImpl.PROP_REPORT_PASS_CORREL_ID));
		assertEquals("<usr>configuration</usr>", plain.get(MQTransporterImpl.PROP_USR));
		// The descriptor passed in, not the configuration's own one, decides the USR folder.
		MQMessageDescriptor local = new MQMessageDescriptor();
		local.setCustomizeMessageHeader(true);
		local.setUSRFolder("<usr>alias</usr>");
		assertEquals("<usr>alias</usr>", MQTransporterImpl.getSendProperties(configuration, local, null).get(MQTransporterImpl.PROP_USR));

		// With temporary objects on, neither report option is set.
		configuration.setUseTemporaryObjects(true);
		HashMap<String, Object> temporary = MQTransporterImpl.getSendProperties(configuration, local, null);
		assertFalse(temporary.containsKey(MQTransporterImpl.PROP_REPORT_PASS_MSG_ID));
		assertFalse(temporary.containsKey(MQTransporterImpl.PROP_REPORT_PASS_CORREL_ID));
	}
}
