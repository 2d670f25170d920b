/*
 * Looks up, reads, removes and builds SimpleProperty lists by name, with the first property of a
 * name winning on lookup.
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UtilsSimpleProperty {

	public static SimpleProperty getSimplePropertyObject(List<? extends SimpleProperty> list, String name) {
		for (SimpleProperty property : list) {
			// equals is called on name, so name must not be null; a property whose own name is
			// null never matches, and the first match in list order is returned.
			if (name.equals(property.getName()))
				return property;
		}
		return null;
	}

	/** The value of the property of that name, or null. */
	public static String getSimpleProperty(List<? extends SimpleProperty> list, String name) {
		SimpleProperty property = getSimplePropertyObject(list, name);
		return property == null ? null : property.getValue();
	}

	public static void removePropertiesThatStartWithThisName(List<? extends SimpleProperty> list, String prefix) {
		// Properties with a null name are kept; an empty prefix removes every other one.
		list.removeIf(property -> property.getName() != null && property.getName().startsWith(prefix));
	}

	public static List<SimpleProperty> createListFromMap(Map<String, String> map) {
		List<SimpleProperty> list = new ArrayList<SimpleProperty>();
		for (Map.Entry<String, String> entry : map.entrySet())
			list.add(UtilsCreationUtil.createSimpleProperty(entry.getKey(), entry.getValue()));
		return list;
	}
}
