package com.ibm.rational.test.lt.models.wscore.transport.mq.impl;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MQUtil {

	/** The descriptor's open properties replace the send properties of the same name, but for the non-overridable ones. */
	public static void overridePropertiesWithDescriptorOpenProperties(Map<String, Object> properties,
			List<SimpleProperty> descriptorProperties, String[] nonOverridable) {
		for (SimpleProperty property : descriptorProperties) {
			if (!Arrays.asList(nonOverridable).contains(property.getName()))
				properties.put(property.getName(), property.getValue());
		}
	}
}
