/*
 * One security event as two lists, identities and sighting wrappers, each tagged through @Alias
 * and null until its setter is called. It sits inside SecurityEventPayload and holds
 * SecurityEventSightingWrapper items.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mtd;

import java.util.List;

import unnamed.Alias;

public class SecurityEvents  {

	private final static String IDENTITY_TAG = "identity";
	
	private final static String SIGHTINGS_TAG = "sightings";
	
	
	@Alias(IDENTITY_TAG)
	private List<SecurityEventIdentity> identity = null;

	@Alias(SIGHTINGS_TAG)
	private List<SecurityEventSightingWrapper> sightings = null;

	public List<SecurityEventIdentity> getIdentity() {
		return identity;
	}

	public List<SecurityEventSightingWrapper> getSightings() {
		return sightings;
	}

	public void setIdentity(List<SecurityEventIdentity> identity) {
		this.identity = identity;
	}

	public void setSightings(List<SecurityEventSightingWrapper> sightings) {
		this.sightings = sightings;
	}
}
