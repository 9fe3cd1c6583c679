/*
 * Holds one external service entry with value equality over type, base URL and default flag. The
 * instanceof check in equals also lets subclass instances compare equal.
 */
package com.zalrenex.maas360.mobilethreatdetection.policy;

import unnamed.Alias;

/**
 * One external service of the MTD policy: its type, base URL and whether it is the default of its
 * type.
 */
public class MTDExternalService {
	@Alias(value="type")
	private MTDExternalServiceType type;
	@Alias(value="baseUrl")
	private String baseUrl;
	@Alias(value="isDefault")
	private boolean isDefault;

	public MTDExternalServiceType getType() {
		return type;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public boolean isDefault() {
		return isDefault;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MTDExternalService)) {
			return false;
		}
		MTDExternalService other = (MTDExternalService) obj;
		// The enum type is compared by identity, which suffices for enum constants. The URL is
		// compared as exact text, so a trailing slash makes two entries differ.
		return type == other.type && isDefault == other.isDefault
				&& (baseUrl == null ? other.baseUrl == null : baseUrl.equals(other.baseUrl));
	}

	@Override
	public int hashCode() {
		int result = type == null ? 0 : type.hashCode();
		result = 31 * result + (baseUrl == null ? 0 : baseUrl.hashCode());
		// With a null type, a null URL and isDefault true, the hash is 31*(31*0+0)+1 = 1.
		return 31 * result + (isDefault ? 1 : 0);
	}

	@Override
	public String toString() {
		return "MTDExternalService [type=" + type + ", baseUrl=" + baseUrl + ", isDefault=" + isDefault + "]";
	}
}
