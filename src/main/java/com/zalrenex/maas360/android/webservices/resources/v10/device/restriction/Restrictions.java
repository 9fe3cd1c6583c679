/*
 * One named restriction inside a SettingsItem, holding a list of RestrictionData entries; its
 * toString labels the output "Restricted Apps".
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.restriction;

import java.util.List;

import unnamed.Alias;

public class Restrictions {

	@Alias("name")
	private String restrictionName;

	@Alias("data")
	private List<RestrictionData> data;

	public List<RestrictionData> getData() {
		return data;
	}

	public String getRestrictionName() {
		return restrictionName;
	}
	@Override
	public String toString() {
		return "Restricted Apps [name=" + restrictionName + ",data=" + data + "]";
	}
}
