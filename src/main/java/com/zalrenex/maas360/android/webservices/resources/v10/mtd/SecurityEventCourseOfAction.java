/*
 * Holds one course-of-action entry as four strings and a long actionTime, each field paired
 * through @Alias with the tag name constant declared above it. It is a plain holder with no
 * checks.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mtd;

import unnamed.Alias;

public class SecurityEventCourseOfAction {

	private final static String COA_BY_TYPE_TAG = "coaByType";

	private final static String COA_LABEL_TAG = "coaLabel";

	private final static String COA_BY_TAG = "coaBy";

	private final static String ACTION_TIME_TAG = "actionTime";

	private final static String SIGHTING_STATUS = "sightingStatus";

	@Alias(COA_BY_TYPE_TAG)
	private String coaByType;

	@Alias(COA_LABEL_TAG)
	private String coaLabel;

	@Alias(COA_BY_TAG)
	private String coaBy;

	/**
	 * A primitive long, so it reads 0 until set and is never null; the unit of the value is not
	 * fixed here.
	 */
	@Alias(ACTION_TIME_TAG)
	private long actionTime;

	@Alias(SIGHTING_STATUS)
	private String sightingStatus;

	public long getActionTime() {
		return actionTime;
	}

	public String getCoaBy() {
		return coaBy;
	}

	public String getCoaByType() {
		return coaByType;
	}

	public String getCoaLabel() {
		return coaLabel;
	}

	public String getSightingStatus() {
		return sightingStatus;
	}

	public void setActionTime(long actionTime) {
		this.actionTime = actionTime;
	}

	public void setCoaBy(String coaBy) {
		this.coaBy = coaBy;
	}

	public void setCoaByType(String coaByType) {
		this.coaByType = coaByType;
	}

	public void setCoaLabel(String coaLabel) {
		this.coaLabel = coaLabel;
	}

	public void setSightingStatus(String sightingStatus) {
		this.sightingStatus = sightingStatus;
	}
}
