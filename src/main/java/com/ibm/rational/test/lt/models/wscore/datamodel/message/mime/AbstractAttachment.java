package com.ibm.rational.test.lt.models.wscore.datamodel.message.mime;

/** An attachment of a message. */
public abstract class AbstractAttachment {
}
