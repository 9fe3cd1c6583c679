/*
 * Holds the exemption settings from an MTD indicator's additional info, with value equality over
 * all four fields, so two parsed copies of the same settings match.
 */
package com.zalrenex.maas360.mobilethreatdetection.policy;

import unnamed.Alias;

/**
 * Additional settings of an MTD indicator: the apps and Wi-Fi SSIDs it exempts, as
 * comma-separated text, and whether catalog and system apps are exempt.
 */
public class AdditionalInfoObject {
	@Alias(value="exemptedApps")
	private String exemptedApps;
	@Alias(value="exemptedSsids")
	private String exemptedSsids;
	@Alias(value="exemptAppCatalogApps")
	private boolean exemptAppCatalogApps;
	@Alias(value="exemptSystemApps")
	private boolean exemptSystemApps;

	public String getExemptedApps() {
		return exemptedApps;
	}

	public String getExemptedSsids() {
		return exemptedSsids;
	}

	public boolean isExemptAppCatalogApps() {
		return exemptAppCatalogApps;
	}

	public boolean isExemptSystemApps() {
		return exemptSystemApps;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Using instanceof lets a subclass instance compare equal, unlike the exact-class checks
		// in the persona policy classes, and it makes null return false.
		if (!(obj instanceof AdditionalInfoObject)) {
			return false;
		}
		AdditionalInfoObject other = (AdditionalInfoObject) obj;
		// The exempt lists are compared as whole strings, so "a,b" and "b,a", or a list with an
		// extra space, count as different.
		return exemptAppCatalogApps == other.exemptAppCatalogApps && exemptSystemApps == other.exemptSystemApps
				&& (exemptedApps == null ? other.exemptedApps == null : exemptedApps.equals(other.exemptedApps))
				&& (exemptedSsids == null ? other.exemptedSsids == null : exemptedSsids.equals(other.exemptedSsids));
	}

	@Override
	public int hashCode() {
		// Folds the four fields in order with 31, using 0 for null strings and 1 or 0 for the
		// flags. With both strings null and both flags true: 0, then 0, then 1, then 31*1+1 = 32.
		int result = exemptedApps == null ? 0 : exemptedApps.hashCode();
		result = 31 * result + (exemptedSsids == null ? 0 : exemptedSsids.hashCode());
		result = 31 * result + (exemptAppCatalogApps ? 1 : 0);
		return 31 * result + (exemptSystemApps ? 1 : 0);
	}

	@Override
	public String toString() {
		return "AdditionalInfoObject [exemptedApps=" + exemptedApps + ", exemptedSsids=" + exemptedSsids
				+ ", exemptAppCatalogApps=" + exemptAppCatalogApps + ", exemptSystemApps=" + exemptSystemApps + "]";
	}
}
