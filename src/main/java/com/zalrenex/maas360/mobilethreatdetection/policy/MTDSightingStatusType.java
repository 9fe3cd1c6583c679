package com.zalrenex.maas360.mobilethreatdetection.policy;

import unnamed.Alias;

/**
 * Enumeration used for listing all the sighting status types
 */
public enum MTDSightingStatusType {
	/**
	 * The issue has been mitigated
	 */
	@Alias(value="MIT")
	MITIGATED,
	/**
	 * Action is being taken on the issue
	 */
	@Alias(value="ACT")
	ACTION,
	/**
	 * The issue is deleted
	 */
	@Alias(value="DEL")
	DELETE
}
