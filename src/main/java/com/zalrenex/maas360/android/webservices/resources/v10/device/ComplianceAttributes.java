/*
 * Holds the compliance attribute entries as a list bound, through its annotations, to elements
 * named complianceAttribute, with a plain getter and setter that store and return the same
 * reference.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

import java.util.List;

public class ComplianceAttributes {
	@ListSerializationWithoutParent
	@SerializedName("complianceAttribute")
	List<ComplianceAttribute> attributeList;

	public List<ComplianceAttribute> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<ComplianceAttribute> attributeList) {
		this.attributeList = attributeList;
	}
}
