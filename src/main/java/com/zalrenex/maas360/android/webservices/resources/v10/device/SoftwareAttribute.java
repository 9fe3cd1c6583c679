/*
 * Generic attribute whose parse step is overridden to do nothing.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

public class SoftwareAttribute extends GenericAttribute {

	@Override
	public void parse() {
	}

}
