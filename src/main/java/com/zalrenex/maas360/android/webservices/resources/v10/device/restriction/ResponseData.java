/*
 * Top of the restriction response tree: a list of SettingsItem entries tagged with the Alias name
 * "settings", exposed only through a getter.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.restriction;

import java.util.List;

import unnamed.Alias;

public class ResponseData {

	@Alias("settings")
	private List<SettingsItem> settings;

	public List<SettingsItem> getSettings() {
		return settings;
	}

	@Override
	public String toString() {
		return "Settings [settings=" + settings + "]";
	}
}
