/*
 * Sends one SOAP request over MQ through the model's transport layer and prints each answer. An MQ
 * configuration is filled in and registered in a web-service configuration under an alias, and
 * that configuration is placed in a TransportContext given to a new MQTransporter. The request
 * content is an XML tree built by hand. The same alias object is then set on the MQProtocol passed
 * to send, next to a ReceptionListener. The program polls finish_NIO_Send until it returns true,
 * then reads errors and per-item results from the listener and turns each response tree into text
 * with the nested Printer visitor.
 */
package example;

import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.ContentFactory;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocolConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq.MQProtocolConfigurationAlias;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TreeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.impl.DataModelRecursion;
import com.ibm.rational.test.lt.models.wscore.transport.MQTransporter;
import com.ibm.rational.test.lt.models.wscore.transport.RPTWebServiceConfiguration;
import com.ibm.rational.test.lt.models.wscore.transport.ReceptionListener;
import com.ibm.rational.test.lt.models.wscore.transport.TransportContext;
import com.ibm.rational.test.lt.models.wscore.transport.TransportFactory;
import com.ibm.rational.test.lt.models.wscore.transport.listener.ExecutionItemInformation;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

/** Plays the host tool's part: sends a SOAP request over MQ and prints the answer. Arguments: port (1414), queue (SERVICE.IN). */
public class MQSendExample {

	public static void main(String[] args) throws Exception {
		// 1. the MQ configuration, registered under an alias in the context's web-service configuration
		MQProtocolConfiguration configuration = new MQProtocolConfiguration();
		configuration.setSendQueueManagerName("QM1");
		configuration.setRemoteQueueManagerAdress("127.0.0.1");
		// A non-numeric first argument makes Integer.parseInt throw NumberFormatException before
		// any connection is made; with no arguments the port stays 1414.
		configuration.setRemoteQueueManagerPort(args.length > 0 ? Integer.parseInt(args[0]) : 1414);
		configuration.setRemoveClientChannel("SYSTEM.DEF.SVRCONN");
		// Only a second argument overrides the queue name, so passing just a port still sends to
		// SERVICE.IN.
		configuration.setSendQueueName(args.length > 1 ? args[1] : "SERVICE.IN");
		configuration.setUseTemporaryObjects(true);
		configuration.setUseSOAPoverMQ(true);
		// The descriptor already exists on a new configuration, so it is changed in place rather
		// than replaced.
		configuration.getMQMessageDescriptor().setMessageFormat("MQSTR");
		configuration.getMQMessageDescriptor().setMessageCharacterSet(1208);
		MQProtocolConfigurationAlias alias = new MQProtocolConfigurationAlias();
		alias.setName("mq");
		alias.setSoapAction("urn:hello");
		RPTWebServiceConfiguration webServiceConfiguration = new RPTWebServiceConfiguration();
		// The alias object is the key here, and this same instance is later set on the MQProtocol
		// given to send.
		webServiceConfiguration.getProtocolConfigurations().setConfiguration(alias, configuration);
		TransportContext context = new TransportContext();
		context.setRPTWebServiceConfiguration(webServiceConfiguration);

		// 2. the transporter
		MQTransporter transporter = TransportFactory.eINSTANCE.createMQTransporter();
		// The context must already hold the web-service configuration, because the transporter is
		// given the context object itself.
		transporter.setContext(context);

		// 3. a request holding a SOAP envelope
		XmlElement envelope = UtilsCreationUtil.createXmlElement("soapenv:Envelope");
		// This attribute declares the soapenv prefix that both the Envelope and Body element names
		// use.
		envelope.getAttributes().add(UtilsCreationUtil.createSimpleProperty("xmlns:soapenv", "http://schemas.xmlsoap.org/soap/envelope/"));
		XmlElement body = UtilsCreationUtil.createXmlElement("soapenv:Body");
		XmlElement hello = UtilsCreationUtil.createXmlElement("hello");
		hello.getChildren().add(UtilsCreationUtil.createTextNodeElement("world"));
		body.getChildren().add(hello);
		// The finished tree is Envelope, then Body, then hello, then the text node world. Children
		// are appended in the order they should be written.
		envelope.getChildren().add(body);
		XmlContent content = ContentFactory.eINSTANCE.createXmlContent();
		content.setXmlElement(envelope);
		Request request = new Request();
		request.setContent(content);
		MQProtocol protocol = new MQProtocol();
		protocol.setProtocolConfigurationAlias(alias);
		ReceptionListener listener = new ReceptionListener();
		// The listener is what the program reads afterwards: results and errors arrive there
		// rather than as a return value.
		transporter.send(request, listener, false, 10000, protocol);

		// 4. wait for the answer, then read it
		while (!transporter.finish_NIO_Send(null))
			Thread.sleep(10);
		// This check runs only after polling has finished. A recorded failure is rethrown wrapped
		// in a plain Exception, so no answers are printed.
		if (listener.getExecutionErrorInformation() != null)
			throw new Exception(listener.getExecutionErrorInformation().getThrowable());
		for (ExecutionItemInformation item : listener.getAllItems()) {
			StringBuilder answer = new StringBuilder();
			// Timed-out items skip the tree walk and leave answer empty. Other items are expected
			// to carry XmlContent; any other content type would throw ClassCastException on the
			// cast.
			if (!item.isTimeOut())
				DataModelRecursion.visitTreeElement(((XmlContent) item.getResponseObtainedIfNoIssues().getContent()).getXmlElement(),
						new Printer(answer));
			// For an answer tree like the request, this prints "answer <id>: <soapenv:Envelope
			// xmlns:soapenv=...><soapenv:Body><hello>world</hello></soapenv:Body></soapenv:Envelope>
			// (<n> ms)".
			System.out.println("answer " + item.getExecutionItemID() + (item.isTimeOut() ? " timed out" : ": " + answer)
					+ " (" + item.getTimeForTheExecution() + " ms)");
		}
		// the transporter stops its connector but leaves the connection to the host, whose threads would keep this JVM up
		System.exit(0);
	}

	/**
	 * Writes a tree as tag text into a shared StringBuilder. visit writes the opening tag or the
	 * text, and finishVisit writes the closing tag. Text and attribute values are appended as they
	 * are, with no escaping.
	 */
	private static class Printer implements DataModelRecursion.TreeElementVisitor {

		private final StringBuilder out;

		Printer(StringBuilder out) {
			this.out = out;
		}

		public void visit(TreeElement element) {
			// Text nodes have no tags, so the method returns early, and finishVisit adds nothing
			// for them either.
			if (element instanceof TextNodeElement) {
				out.append(((TextNodeElement) element).getText());
				return;
			}
			// Every element that is not a text node is cast to XmlElement; any other TreeElement
			// type would throw ClassCastException here.
			out.append('<').append(((XmlElement) element).getName());
			for (SimpleProperty attribute : ((XmlElement) element).getAttributes())
				out.append(' ').append(attribute.getName()).append("=\"").append(attribute.getValue()).append('"');
			out.append('>');
		}

		public void finishVisit(TreeElement element) {
			// Only XmlElements are closed, so <hello> with the text world becomes
			// "<hello>world</hello>".
			if (element instanceof XmlElement)
				out.append("</").append(((XmlElement) element).getName()).append('>');
		}
	}
}
