package com.zalrenex.maas360.mobilethreatdetection.policy;

import unnamed.Alias;

/**
 * One course of action of an MTD indicator, with its additional information (for NOTIFY_ADMIN,
 * the admin email addresses as comma-separated text).
 */
public class MTDCoa {
	@Alias(value="label")
	private MTDCoaType label;
	@Alias(value="addlInfo")
	private Object addlInfo;

	public MTDCoaType getLabel() {
		return label;
	}

	public Object getAddlInfo() {
		return addlInfo;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MTDCoa)) {
			return false;
		}
		MTDCoa other = (MTDCoa) obj;
		return label == other.label
				&& (addlInfo == null ? other.addlInfo == null : addlInfo.equals(other.addlInfo));
	}

	@Override
	public int hashCode() {
		return 31 * (label == null ? 0 : label.hashCode()) + (addlInfo == null ? 0 : addlInfo.hashCode());
	}

	@Override
	public String toString() {
		return "MTDCoa [label=" + label + ", addlInfo=" + addlInfo + "]";
	}
}
