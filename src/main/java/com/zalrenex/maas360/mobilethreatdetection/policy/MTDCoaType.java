package com.zalrenex.maas360.mobilethreatdetection.policy;

import unnamed.Alias;

/**
 * The courses of action a threat indicator of the MTD policy can carry. The Alias is the label the
 * policy and the security events use for the action.
 */
public enum MTDCoaType {
	@Alias(value="NOTIFY_USER")
	NOTIFY_USER,
	@Alias(value="NOTIFY_ADMIN")
	NOTIFY_ADMIN,
	@Alias(value="BLOCK_CORPORATE_ACCESS")
	BLOCK_CORPORATE_ACCESS,
	@Alias(value="DELETE_EVENT")
	DELETE_EVENT
}
