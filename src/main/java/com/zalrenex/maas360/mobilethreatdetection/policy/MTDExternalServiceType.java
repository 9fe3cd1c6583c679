package com.zalrenex.maas360.mobilethreatdetection.policy;

import unnamed.Alias;

/**
 * The kinds of external service an MTD policy can name.
 */
public enum MTDExternalServiceType {
	/**
	 * Cloud service that rates the reputation of apps and links.
	 */
	@Alias(value="REPUTATION_SERVICE")
	REPUTATION_SERVICE
}
