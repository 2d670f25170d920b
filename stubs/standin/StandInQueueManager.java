// Stand-in for an IBM MQ queue manager: an embedded ActiveMQ broker named after the queue manager, on 127.0.0.1.
// Given a service queue it also stands in for the service under test: each message on that queue is answered to its
// JMSReplyTo, with the request's message id as correlation id and the request's body as body.
package standin;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

public class StandInQueueManager {

	private final BrokerService broker = new BrokerService();

	private final String serviceQueue;

	private Connection serviceConnection;

	/** Port 0 takes a free port; serviceQueue may be null. */
	public StandInQueueManager(String name, int port, String serviceQueue) throws Exception {
		this.serviceQueue = serviceQueue;
		broker.setBrokerName(name);
		// Messages live only in memory and are lost on stop, unlike persistent messages on an MQ
		// queue manager.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:" + port);
	}

	public void start() throws Exception {
		broker.start();
		if (serviceQueue == null)
			return;
		serviceConnection = new ActiveMQConnectionFactory(broker.getVmConnectorURI()).createConnection();
		Session session = serviceConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageProducer producer = session.createProducer(null);
		session.createConsumer(session.createQueue(serviceQueue)).setMessageListener(request -> {
			try {
				if (request.getJMSReplyTo() != null)
					producer.send(request.getJMSReplyTo(), answer(session, request));
			} catch (JMSException e) {
				e.printStackTrace();
			}
		});
		serviceConnection.start();
	}

	private static Message answer(Session session, Message request) throws JMSException {
		Message answer;
		if (request instanceof TextMessage) {
			answer = session.createTextMessage(((TextMessage) request).getText());
		} else {
			BytesMessage bytes = (BytesMessage) request;
			byte[] body = new byte[(int) bytes.getBodyLength()];
			bytes.readBytes(body);
			BytesMessage bytesAnswer = session.createBytesMessage();
			bytesAnswer.writeBytes(body);
			answer = bytesAnswer;
		}
		answer.setJMSCorrelationID(request.getJMSMessageID());
		return answer;
	}

	public int getPort() throws Exception {
		return broker.getTransportConnectors().get(0).getConnectUri().getPort();
	}

	public void stop() throws Exception {
		if (serviceConnection != null)
			serviceConnection.close();
		broker.stop();
		broker.waitUntilStopped();
	}

	/** Arguments: queue manager name (QM1), port (1414), service queue (none). */
	public static void main(String[] args) throws Exception {
		StandInQueueManager queueManager = new StandInQueueManager(args.length > 0 ? args[0] : "QM1",
				args.length > 1 ? Integer.parseInt(args[1]) : 1414, args.length > 2 ? args[2] : null);
		queueManager.start();
		queueManager.broker.waitUntilStopped();
	}
}
