/*
 * Lists the policy kinds that can be requested; toString gives the text placed in the type query
 * parameter.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.policies;

import unnamed.Alias;

public enum PolicyType
{
	@Alias("MTD")
	MTD("MTD"),
	@Alias("PERSONA")
	PERSONA("PERSONA");

	private String type;

	private PolicyType(String type)
	{
		this.type = type;
	}

	public String toString() {
		return type;
	}
}
