/*
 * Plain holder for a resource name with a count and a limit, each with a getter and setter and no
 * checks between them.
 */
package com.zalrenex.maas360.android.webservices.resources.webservicelimit;

public class WebserviceLimitModel {
	private String resourceName;
	private int count;
	private int limit;

	public int getCount() {
		return count;
	}

	public int getLimit() {
		return limit;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
}
