// Stand-in for an IBM MQ queue manager: an embedded ActiveMQ broker named after the queue manager, on 127.0.0.1.
package standin;

import org.apache.activemq.broker.BrokerService;

public class StandInQueueManager {

	private final BrokerService broker = new BrokerService();

	/** Port 0 takes a free port. */
	public StandInQueueManager(String name, int port) throws Exception {
		broker.setBrokerName(name);
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:" + port);
	}

	public void start() throws Exception {
		broker.start();
	}

	public int getPort() throws Exception {
		return broker.getTransportConnectors().get(0).getConnectUri().getPort();
	}

	public void stop() throws Exception {
		broker.stop();
		broker.waitUntilStopped();
	}

	/** Arguments: queue manager name (QM1), port (1414). */
	public static void main(String[] args) throws Exception {
		StandInQueueManager queueManager = new StandInQueueManager(args.length > 0 ? args[0] : "QM1",
				args.length > 1 ? Integer.parseInt(args[1]) : 1414);
		queueManager.start();
		queueManager.broker.waitUntilStopped();
	}
}
