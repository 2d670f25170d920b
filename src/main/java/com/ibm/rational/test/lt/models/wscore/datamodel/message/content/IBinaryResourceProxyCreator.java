package com.ibm.rational.test.lt.models.wscore.datamodel.message.content;

/** Given by the host to create proxies of binary resources of answers. */
public interface IBinaryResourceProxyCreator {
}
