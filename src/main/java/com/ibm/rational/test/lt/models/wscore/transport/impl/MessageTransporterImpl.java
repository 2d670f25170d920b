/*
 * Holds what every transporter shares: the transport context, the reception listener of the
 * current send with its execution item and error, and two timers. setUpReceptionListener resets
 * the per-send state, the timers measure the connection and the exchange,
 * getXmlOrOtherContentTurnedIntoStream turns a request into UTF-8 bytes, and createSoapAnswer
 * builds a response from a received answer. Those two helpers convert between the XmlElement tree
 * and a DOM document through toElement and toTree. These carry CDATA sections and comments as
 * marked text nodes, so such nodes survive the round trip. Each send overwrites the per-send
 * fields, so one instance holds only one send's state at a time.
 */
package com.ibm.rational.test.lt.models.wscore.transport.impl;

import com.ibm.rational.test.lt.models.ws.Versions;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Request;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.Response;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.ContentFactory;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.DataContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.IBinaryResourceProxyCreator;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.XmlContent;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.content.impl.DataContentImpl;
import com.ibm.rational.test.lt.models.wscore.datamodel.message.mime.AbstractAttachment;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TextNodeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TreeElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.XmlElement;
import com.ibm.rational.test.lt.models.wscore.datamodel.xml.serialization.impl.XMLUtil;
import com.ibm.rational.test.lt.models.wscore.transport.ReceptionListener;
import com.ibm.rational.test.lt.models.wscore.transport.TransportContext;
import com.ibm.rational.test.lt.models.wscore.transport.http.impl.ReceivedObject;
import com.ibm.rational.test.lt.models.wscore.transport.listener.ExecutionItemInformation;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;
import com.ibm.rational.test.lt.models.wscore.utils.util.ZipUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** The base of the transporters: context, reception listener, timers and the conversions of contents. */
public abstract class MessageTransporterImpl extends EObjectImpl {

	/**
	 * Closing markers paired with XMLUtil.startOfCDATA and XMLUtil.startComment. toTree wraps
	 * CDATA and comment text between a start marker and one of these, and toElement strips both
	 * markers by their lengths.
	 */
	private static final String END_OF_CDATA = "]]>";

	private static final String END_OF_COMMENT = "-->";

	protected TransportContext context = null;

	/**
	 * Per-send state. setUpReceptionListener replaces the listener and the item and clears the
	 * error, so a new send does not inherit the previous send's error.
	 */
	private ReceptionListener receptionListener;

	private Throwable transportException;

	private ExecutionItemInformation currentExecutionItem;

	private ValueToSend valueSent;

	/**
	 * The nanosecond start gives an elapsed connection time that wall-clock changes do not affect.
	 * The millisecond start records when the connection began as a wall-clock time.
	 */
	private long startConnectionNano;

	private long startConnectionMilliSec;

	private long startNano;

	protected MessageTransporterImpl() {
		super();
	}

	public TransportContext getContext() {
		return context;
	}

	public void setContext(TransportContext context) {
		this.context = context;
	}

	public abstract Boolean send(Request message, ReceptionListener reception, boolean oneWay, long localTimeOut,
			Protocol protocolInformation);

	/** Makes the context a virtual tester's, so that its connectors are kept for it. */
	public Boolean send(Request message, ReceptionListener reception, boolean oneWay, long localTimeOut,
			Protocol protocolInformation, Object wsMessage) {
		// The current context must already be set, since its configuration is carried over into
		// the new TransportContextByVT. From then on, isExecutionMode returns true until
		// setContext replaces the context.
		context = new TransportContextByVT(context.getRPTWebServiceConfiguration(), wsMessage);
		return Boolean.TRUE;
	}

	public abstract boolean connect(ReceptionListener receptListener, boolean oneWay, Protocol protocolInformation,
			Object virtualUser, long timeOut);

	public abstract boolean finish_NIO_Send(IBinaryResourceProxyCreator creator);

	/** Starts a send: a new execution item and no error yet. */
	protected void setUpReceptionListener(ReceptionListener listener) {
		receptionListener = listener;
		currentExecutionItem = new ExecutionItemInformation();
		transportException = null;
	}

	protected ReceptionListener getReceptionListener() {
		return receptionListener;
	}

	protected void setTransportException(Throwable exception) {
		transportException = exception;
	}

	protected Throwable getTransportException() {
		return transportException;
	}

	protected void startMesureTimeConnection() {
		startConnectionNano = System.nanoTime();
		startConnectionMilliSec = System.currentTimeMillis();
	}

	protected long getElapsedTimeConnection() {
		// Integer division of nanoseconds by 1,000,000 gives whole milliseconds, truncated; for
		// example, 2,700,000 ns elapsed returns 2.
		return (System.nanoTime() - startConnectionNano) / 1000000;
	}

	protected long getStartTimeConnectionMilliSec() {
		return startConnectionMilliSec;
	}

	protected void startMesureTime() {
		startNano = System.nanoTime();
	}

	protected long getElapsedTime() {
		// startMesureTime must run first, because until then startNano is 0 and the difference is
		// not an elapsed time.
		return (System.nanoTime() - startNano) / 1000000;
	}

	protected ExecutionItemInformation getCurrentExecutionItem() {
		return currentExecutionItem;
	}

	protected void setCurrentExecutionItem(ExecutionItemInformation item) {
		currentExecutionItem = item;
	}

	protected void setValueSent(ValueToSend value) {
		valueSent = value;
	}

	/**
	 * Adds to the listener's running total, so several calls for one send sum their counts.
	 */
	protected void processByteSent(ReceptionListener listener, int bytes) {
		listener.addBytesSent(bytes);
	}

	/** A send is an execution when a virtual tester makes it. */
	protected boolean isExecutionMode() {
		return context instanceof TransportContextByVT;
	}

	/** The request's content as UTF-8: an XML content's tree serialized, another content its text. */
	protected InputStream getXmlOrOtherContentTurnedIntoStream(Request message, TransportContext localContext,
			boolean executionMode) throws Exception {
		DataContent content = message.getContent();
		String text;
		// An XmlContent is rebuilt as a DOM element in a new document and serialized. Any other
		// content is sent as its stored text property, and both cases are encoded as UTF-8.
		if (content instanceof XmlContent) {
			text = XMLUtil.serialize(toElement(XMLUtil.createNewDocument(null), ((XmlContent) content).getXmlElement()));
		} else {
			text = content.getProperty(DataContentImpl.PERSISTED_BY_UI_ONLY_XML_OR_TEXT_STRINGVALUE);
		}
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	/** The response made of a received answer: its XML tree, already unescaped, or its text. */
	protected Response createSoapAnswer(TransportContext localContext, Request request, ReceivedObject received,
			List<SimpleProperty> properties, AbstractAttachment[] attachments, String mime, boolean isText,
			boolean generateAll, IBinaryResourceProxyCreator creator) throws Exception {
		Response response = new Response();
		// A text answer is read whole and decoded with the received encoding. That encoding must
		// name a charset Java supports, or the String constructor throws
		// UnsupportedEncodingException.
		if (isText) {
			DataContent content = ContentFactory.eINSTANCE.createDataContent();
			content.setProperty(DataContentImpl.PERSISTED_BY_UI_ONLY_XML_OR_TEXT_STRINGVALUE,
					new String(ZipUtil.loadBytes(received.getInputStream()), received.getEncoding()));
			response.setContent(content);
		} else {
			XmlContent content = ContentFactory.eINSTANCE.createXmlContent();
			content.setProperty(DataContentImpl.VERSION, Versions.CURRENT);
			Document document = XMLUtil.cleanStreamToDocument(received.getInputStream());
			// When cleanStreamToDocument returns null, the content is left without an XML element
			// and the response is still returned, with the given properties appended.
			if (document != null)
				content.setXmlElement(toTree(document.getDocumentElement()));
			response.setContent(content);
		}
		response.getProperties().addAll(properties);
		return response;
	}

	/**
	 * Rebuilds a DOM element from the tree recursively, copying attributes by name and value and
	 * keeping child order. A text child that starts with a start marker becomes a CDATA section or
	 * a comment, with both markers cut off by length, so such text must end with the matching
	 * closing marker. For example, text made of the CDATA start marker, then x<y, then ]]> yields
	 * a section holding x<y.
	 */
	private static Element toElement(Document document, XmlElement element) {
		Element result = document.createElement(element.getName());
		for (SimpleProperty attribute : element.getAttributes())
			result.setAttribute(attribute.getName(), attribute.getValue());
		for (TreeElement child : element.getChildren()) {
			if (child instanceof XmlElement) {
				result.appendChild(toElement(document, (XmlElement) child));
				continue;
			}
			// Every child that is not an XmlElement is cast to TextNodeElement, so any other
			// TreeElement kind would throw ClassCastException.
			String text = ((TextNodeElement) child).getText();
			if (text.startsWith(XMLUtil.startOfCDATA))
				result.appendChild(document.createCDATASection(
						text.substring(XMLUtil.startOfCDATA.length(), text.length() - END_OF_CDATA.length())));
			else if (text.startsWith(XMLUtil.startComment))
				result.appendChild(document.createComment(
						text.substring(XMLUtil.startComment.length(), text.length() - END_OF_COMMENT.length())));
			else
				result.appendChild(document.createTextNode(text));
		}
		return result;
	}

	/**
	 * Builds the tree from a DOM element recursively, taking attributes in NamedNodeMap order.
	 * Element children recurse, CDATA and comment children become text nodes wrapped in their
	 * start and closing markers, and text children are copied as they are. The default case drops
	 * every other node type, such as processing instructions.
	 */
	private static XmlElement toTree(Element element) {
		XmlElement result = UtilsCreationUtil.createXmlElement(element.getNodeName());
		NamedNodeMap attributes = element.getAttributes();
		for (int index = 0; index < attributes.getLength(); index++) {
			Attr attribute = (Attr) attributes.item(index);
			result.getAttributes().add(UtilsCreationUtil.createSimpleProperty(attribute.getName(), attribute.getValue()));
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			switch (child.getNodeType()) {
				case Node.ELEMENT_NODE:
					result.getChildren().add(toTree((Element) child));
					break;
				case Node.CDATA_SECTION_NODE:
					result.getChildren().add(UtilsCreationUtil.createTextNodeElement(
							XMLUtil.startOfCDATA + child.getNodeValue() + END_OF_CDATA));
					break;
				case Node.COMMENT_NODE:
					result.getChildren().add(UtilsCreationUtil.createTextNodeElement(
							XMLUtil.startComment + child.getNodeValue() + END_OF_COMMENT));
					break;
				case Node.TEXT_NODE:
					result.getChildren().add(UtilsCreationUtil.createTextNodeElement(child.getNodeValue()));
					break;
				default:
			}
		}
		return result;
	}
}
