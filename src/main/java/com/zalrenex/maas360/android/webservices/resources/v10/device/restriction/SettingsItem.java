/*
 * Middle level of the restriction response tree: a named setting that holds a list of
 * Restrictions, printed by toString under the label "Restrictions".
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.restriction;

import java.util.List;

import unnamed.Alias;

public class SettingsItem {

	@Alias("name")
	private String name;

	@Alias("restrictions")
	private List<Restrictions> restrictions;

	public String getName() {
		return name;
	}

	public List<Restrictions> getRestrictions() {
		return restrictions;
	}
	
	@Override
	public String toString() {
		return "Restrictions [name=" + name + ",restrictions=" + restrictions + "]";
	}
}
