/*
 * Top of the security event structure: a single list of SecurityEvents under the events tag,
 * marked with @ListSerializationWithoutParent, and null until setEvents is called.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mtd;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;

import java.util.List;

import unnamed.Alias;

public class SecurityEventPayload {

	private final static String EVENT_TAG = "events";

	@Alias(EVENT_TAG)
	@ListSerializationWithoutParent
	private List<SecurityEvents> events = null;

	public List<SecurityEvents> getEvents() {
		return events;
	}

	public void setEvents(List<SecurityEvents> events) {
		this.events = events;
	}
}
