package com.zalrenex.maas360.android.webservices.resources.v10.device.restriction;

import unnamed.Alias;

/**
 * One key and value of a restriction's data. Both stay null unless the parser sets them.
 */
public class RestrictionData {

	@Alias("key")
	private String key;

	@Alias("value")
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "RestrictionData [key=" + key + ",value=" + value + "]";
	}
}
