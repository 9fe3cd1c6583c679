package com.zalrenex.maas360.mobilethreatdetection.policy;

import java.util.List;

import unnamed.Alias;

/**
 * One threat indicator enabled by the MTD policy: its type, its courses of action and its
 * additional settings.
 */
public class MTDIndicator {
	@Alias(value="label")
	private MTDIndicatorType label;
	@Alias(value="coas")
	private List<MTDCoa> coas;
	@Alias(value="addlInfoObject")
	private AdditionalInfoObject addlInfoObject;

	public MTDIndicatorType getLabel() {
		return label;
	}

	public List<MTDCoa> getCoas() {
		return coas;
	}

	public AdditionalInfoObject getAddlInfoObject() {
		return addlInfoObject;
	}

	/**
	 * The first course of action of the given type, or null when the indicator has none.
	 */
	public MTDCoa getCoaByType(MTDCoaType coaType) {
		if (coas != null) {
			for (MTDCoa coa : coas) {
				if (coa.getLabel() == coaType) {
					return coa;
				}
			}
		}
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MTDIndicator)) {
			return false;
		}
		MTDIndicator other = (MTDIndicator) obj;
		return label == other.label
				&& (coas == null ? other.coas == null : coas.equals(other.coas))
				&& (addlInfoObject == null ? other.addlInfoObject == null : addlInfoObject.equals(other.addlInfoObject));
	}

	@Override
	public int hashCode() {
		int result = label == null ? 0 : label.hashCode();
		result = 31 * result + (coas == null ? 0 : coas.hashCode());
		return 31 * result + (addlInfoObject == null ? 0 : addlInfoObject.hashCode());
	}

	@Override
	public String toString() {
		return "MTDIndicator [label=" + label + ", coas=" + coas + ", addlInfoObject=" + addlInfoObject + "]";
	}
}
