/*
 * Opens MQ queues on an already connected queue manager. Write and read queues take their open
 * options from the configuration and use a default when the configured value is zero. Dynamic read
 * queues open a model queue and can ask for a name built from a prefix. Each failure to open is
 * logged with the options and names, then thrown again.
 */
package com.ibm.rational.test.lt.models.wscore.transport.mqn.impl;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.rational.test.lt.models.ws.LoggingUtil;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mqn.MQNProtocolConfiguration;
import com.ibm.rational.test.lt.models.wscore.utils.util.StringUtil;

public class MQNQUEUECreator {

	/**
	 * 
	 * Classic way to create a queue with build in option.
	 * 
	 */

	public static MQQueue createWriteQueue(MQQueueManager qm, MQNProtocolConfiguration config,
			String queueName) throws MQException {
		MQQueue queue = null;
		// default open options when none are configured
		long openOptions = config.getOptions().getWrite().getOpen();
		// A configured value of zero means no options were set, so the fixed default is used
		// instead.
		if (openOptions == 0)
			openOptions = 8208L;
		try {
			queue = qm.accessQueue(queueName, (int) openOptions, "", null,
					null);
		} catch (Exception e) {
			LoggingUtil.INSTANCE
					.error(MQNQUEUECreator.class, new Exception(
							"Issue on open fixed options " + openOptions + " "
									+ queueName + " " + qm.getName()));
			// Rethrowing the caught Exception still lets the method declare only MQException,
			// because the compiler sees that only checked MQException can come out of the try.
			throw e;
		}

		return queue;

	}

	public static MQQueue createReadQueue(MQQueueManager qm, MQNProtocolConfiguration config,
			String queueName) throws MQException {
		MQQueue queue = null;
		int readOptions = (int) config.getOptions().getRead().getOpen();
		if (readOptions == 0)
			readOptions = 8194;
		// The options are resolved first, but an empty queue name returns null without contacting
		// the queue manager, so callers must handle a null queue.
		if (StringUtil.emptyString(queueName)) {
			return null;
		}
		try {
			queue = qm.accessQueue(queueName, readOptions, "", null, null);
		} catch (Exception e) {
			LoggingUtil.INSTANCE
					.error(MQNQUEUECreator.class,
							new Exception("Issue on read fixed options "
									+ readOptions + " " + queueName + " "
									+ qm.getName()));
			throw e;
		}

		return queue;

	}

	public static MQQueue createDynamicReadQueue(MQQueueManager qm, MQNProtocolConfiguration config)
			throws MQException {
		MQQueue queue = null;
		String queueName = config.getAdvanced().getModelQueue();
		int readOptions = (int) config.getAdvanced().getOpenOptions();
		if (!StringUtil.emptyString(config.getAdvanced().getQueuePrefix())) {
			// The prefix is turned into a name pattern; for example, prefix REPLY gives REPLY.*
			// for the queue created from the model queue.
			String dynamicQueueName = config.getAdvanced().getQueuePrefix()
					+ "." + "*";
			try {
				queue = qm.accessQueue(queueName, readOptions,
						qm.getName(), dynamicQueueName, null);
			} catch (MQException e) {
				LoggingUtil.INSTANCE.error(MQNQUEUECreator.class, new Exception(
						dynamicQueueName + " " + qm.getName()));
				throw e;
			}
		} else {
			try {
				queue = qm.accessQueue(queueName, readOptions,
						"", null,
						null);
			} catch (Exception e) {
				LoggingUtil.INSTANCE.error(MQNQUEUECreator.class, new Exception(
						queueName + " " + qm.getName()));
				throw e;
			}

		}

		return queue;

	}

}
