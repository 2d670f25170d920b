/*
 * Adds nothing to Protocol; its configuration alias selects the MQ settings.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.mq;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;

public class MQProtocol extends Protocol {
}
