/*
 * Turns a list of properties into a HashMap from name to value.
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtendedPropertyUtil {

	public static Map<String, String> convert(List<SimpleProperty> properties) {
		Map<String, String> map = new HashMap<String, String>();
		// When two properties share a name, the later one in the list wins.
		for (SimpleProperty property : properties)
			map.put(property.getName(), property.getValue());
		return map;
	}
}
