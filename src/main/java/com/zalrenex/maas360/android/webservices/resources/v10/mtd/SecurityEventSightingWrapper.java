/*
 * Groups one sighting with its list of courses of action and its observed data, each under the tag
 * named by its constant. Both lists stay null until set.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mtd;

import java.util.HashMap;
import java.util.List;

import unnamed.Alias;

public class SecurityEventSightingWrapper {
	
	private final static String SIGHTING_TAG = "sighting";
	private final static String COURSE_OF_ACTION_TAG = "courseOfAction";
	private final static String OBSERVED_DATA_TAG = "observedData";
	
	@Alias(SIGHTING_TAG)
	private SecurityEventSighting sighting;
	
	@Alias(COURSE_OF_ACTION_TAG)
	private List<SecurityEventCourseOfAction> courseOfAction = null;
	
	/**
	 * Each list element maps string keys to type-and-value pairs, so one entry can carry several
	 * named values. The declared type is HashMap, not just Map.
	 */
	@Alias(OBSERVED_DATA_TAG)
	private List<HashMap<String, SecurityEventTypeAndValue>> observedData = null;

	public List<SecurityEventCourseOfAction> getCourseOfAction() {
		return courseOfAction;
	}

	public List<HashMap<String, SecurityEventTypeAndValue>> getObservedData() {
		return observedData;
	}

	public SecurityEventSighting getSighting() {
		return sighting;
	}

	public void setCourseOfAction(List<SecurityEventCourseOfAction> courseOfAction) {
		this.courseOfAction = courseOfAction;
	}

	public void setObservedData(List<HashMap<String, SecurityEventTypeAndValue>> observedData) {
		this.observedData = observedData;
	}

	public void setSighting(SecurityEventSighting sighting) {
		this.sighting = sighting;
	}
}
