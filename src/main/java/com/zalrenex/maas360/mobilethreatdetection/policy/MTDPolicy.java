/*
 * Holds one threat-detection policy (a list of indicators, a list of external services, a template
 * id and an activation code) and answers questions about it. Most queries first find an indicator
 * through getIndicatorByType. They then inspect either its courses of action, found with
 * getCoaByType, or its additional-info object. An indicator missing from the list counts as
 * disabled, and the query answers null, false or an empty string. Service lookups scan
 * externalServices by type and default flag. Display labels come from getLabelForEnum, which reads
 * the @Alias value off an enum constant by reflection. Only the activation code has a setter, and
 * equals and hashCode cover all four fields.
 */
package com.zalrenex.maas360.mobilethreatdetection.policy;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Alias;
import unnamed.FileLogger;

/**
 * <code>MTDPolicy</code> object represents the MTD configuration as POJO objects.
 */

public class MTDPolicy {
	/**
	 * Log tag passed to FileLogger when the annotation lookup or the admin-email cast fails.
	 */
	private static final String TAG = MTDPolicy.class.getSimpleName();
	@Alias(value="indicators")
	private List<MTDIndicator> indicators;
	@Alias(value="externalServices")
	private List<MTDExternalService> externalServices;
	@Alias(value="templateId")
	private String templateId;
	@Alias(value="mtdActivationCode")
	private String mtdActivationCode;
	
	/**
	 * Appends the type only when isEnabled finds an indicator for it, so the order of the calls
	 * made by the caller sets the order of the list.
	 */
	private void checkAndPopulateEnabledList(MTDIndicatorType indicatorType, ArrayList<MTDIndicatorType> listToPopulate) {
		if(isEnabled(indicatorType)) {
			listToPopulate.add(indicatorType);
		}
	}

	/**
	 * Method to get all labels for the indicators with evaluation type as "State Based" 
	 */
	public static ArrayList<String> getAllStateBasedIndicatorLabels() {
		// Iterates MTDIndicatorType.values(), so labels come out in enum declaration order. A
		// state-based constant without an @Alias adds an empty string rather than being skipped.
		ArrayList<String> labels = new ArrayList<String>();
		for(MTDIndicatorType indicator:MTDIndicatorType.values()) {
			if(indicator.isStateBased()) {
				labels.add(getLabelForEnum(indicator));
			}
		}
		return labels;
	}

	/**
	 * Used for retrieving the {@link MTDIndicator} object from all present indicators, based on
	 * the {@link MTDIndicatorType} that is passed.
	 */
	private MTDIndicator getIndicatorByType(MTDIndicatorType indicatorType) {
		// A null indicator list is treated like an empty one.
		if(indicators != null) {
			for(MTDIndicator indicator:indicators) {
				// Compares by enum identity. If two indicators share a type, the first in list
				// order wins, and no match yields null, which callers read as not enabled.
				if(indicator.getLabel() == indicatorType) {
					return indicator;
				}
			}
		}
		return null;
	}
	
	/**
	 * Method used for retrieving the annotation in each enum.
	 */
	public static String getLabelForEnum(Enum<?> enumName) {
		// The empty string is the result for a null argument, a constant with no @Alias, or a
		// reflection failure.
		String label = "";
		if(enumName == null) {
			return label;
		}
		try {
			// Each enum constant is a public static field of its enum named after the constant, so
			// getField(name()) reaches it and its annotations. For MTDSightingStatusType.MITIGATED
			// this yields "MIT".
			Alias labelAnnotation = enumName.getClass().getField(enumName.name()).getAnnotation(Alias.class);
			if(labelAnnotation != null) {
				label = labelAnnotation.value();
			}
		} catch (Exception ex) {
			// The reflection error is logged and not rethrown, so the caller receives the empty
			// string instead of an exception.
			FileLogger.logWarningWithDetails(TAG, ex, "Could not retrieve annotation for enum "+enumName.name());
		}
		return label;
	}
	
	/**
	 * Null-tolerant equality over the same four fields hashCode uses. List comparison is
	 * order-sensitive, so the same indicators in another order are not equal, and instanceof lets
	 * a subclass instance compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof MTDPolicy)) {
			return false;
		}
		MTDPolicy other = (MTDPolicy) obj;
		if (externalServices == null) {
			if (other.externalServices != null) {
				return false;
			}
		} else if (!externalServices.equals(other.externalServices)) {
			return false;
		}
		if (indicators == null) {
			if (other.indicators != null) {
				return false;
			}
		} else if (!indicators.equals(other.indicators)) {
			return false;
		}
		if (templateId == null) {
			if (other.templateId != null) {
				return false;
			}
		} else if (!templateId.equals(other.templateId)) {
			return false;
		}
		if (mtdActivationCode == null) {
			if (other.mtdActivationCode != null) {
				return false;
			}
		} else if (!mtdActivationCode.equals(other.mtdActivationCode)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Method used for retrieving the default {@link MTDExternalService} object from all the external services present for the
	 * {@link MTDExternalServiceType} that is passed.
	 */
	public MTDExternalService getDefaultExternalService(MTDExternalServiceType serviceType) {
		// Returns the first service matching both type and default flag. It returns null when the
		// list is absent or has no default of that type.
		if(externalServices != null) {
			for(MTDExternalService externalService:externalServices) {
				if(externalService.getType() == serviceType && externalService.isDefault()) {
					return externalService;
				}
			}
		}
		return null;
	}
	
	/**
	 * Method used for retrieving all the external services present for the
	 * {@link MTDExternalServiceType} that is passed.
	 */
	public List<MTDExternalService> getExternalServices(MTDExternalServiceType serviceType) {
		// Builds a fresh list on each call, so the result is empty rather than null when nothing
		// matches. The local name shadows the field, which is why the field is reached through
		// this.
		List<MTDExternalService> externalServices = new ArrayList<MTDExternalService>();
		if(this.externalServices != null) {
			for(MTDExternalService externalService : this.externalServices) {
				if(externalService.getType() == serviceType) {
					externalServices.add(externalService);
				}
			}
		}
		return externalServices;
	}
	
	/**
	 * Method to get default base url for the given {@link MTDExternalServiceType}.
	 */
	public String getDefaultBaseUrl(MTDExternalServiceType serviceType) {
		// Null when no default service of this type exists; otherwise the default's base URL as
		// stored.
		MTDExternalService defaultExternalService = getDefaultExternalService(serviceType);
		if(defaultExternalService != null) {
			return defaultExternalService.getBaseUrl();
		}
		return null;
	}
	
	public String[] getEmailPhishingAdminEmails() {
		// Admin addresses are read from the additional info of the NOTIFY_ADMIN action on the
		// MALICIOUS_EMAIL indicator, held as one comma-separated string.
		MTDIndicator emailPhishingIndicator = getIndicatorByType(MTDIndicatorType.MALICIOUS_EMAIL);
		if(emailPhishingIndicator != null) {
			MTDCoa notifyAdminCoa = emailPhishingIndicator.getCoaByType(MTDCoaType.NOTIFY_ADMIN);
			if(notifyAdminCoa != null) {
				try {
					// The cast sits inside the try, so a value that is not a String is logged and
					// ends in a null result instead of a ClassCastException.
					String emailsAsCsv = (String) notifyAdminCoa.getAddlInfo();
					if(!TextUtils.isEmpty(emailsAsCsv)) {
						// Split does not trim: "p, q" gives "p" and " q", and trailing empty
						// pieces are dropped.
						return emailsAsCsv.split(",");
					}
				} catch (Exception ex) {
					FileLogger.logWarningWithDetails(TAG, ex, "Could not get admin email list from MTD policy for email phishing");
				}
			}
			
		}
		// Null covers a missing indicator, a missing action, an empty string and a failed cast
		// alike.
		return null;
	}
	
	public ArrayList<MTDIndicatorType> getEnabledAppPermissionTypes() {
		// The result holds only the permission types that have an indicator, in the fixed order of
		// the calls below, and is empty when none are present.
		ArrayList<MTDIndicatorType> appPermissionTypes = new ArrayList<MTDIndicatorType>();
		checkAndPopulateEnabledList(MTDIndicatorType.APP_PERMISSION_DEVICE_ADMIN, appPermissionTypes);
		checkAndPopulateEnabledList(MTDIndicatorType.APP_PERMISSION_SMS, appPermissionTypes);
		checkAndPopulateEnabledList(MTDIndicatorType.APP_PERMISSION_CALL_LOGS, appPermissionTypes);
		checkAndPopulateEnabledList(MTDIndicatorType.APP_PERMISSION_CAMERA, appPermissionTypes);
		checkAndPopulateEnabledList(MTDIndicatorType.APP_PERMISSION_MICROPHONE, appPermissionTypes);
		checkAndPopulateEnabledList(MTDIndicatorType.APP_PERMISSION_LOCATION, appPermissionTypes);
		checkAndPopulateEnabledList(MTDIndicatorType.APP_PERMISSION_BLUETOOTH, appPermissionTypes);
		return appPermissionTypes;
	}
	
	/**
	 * Null when the indicator or its additional info is missing or the exempt list is empty;
	 * otherwise the comma-separated package list is split as is, without trimming.
	 */
	public String[] getExemptedApps(MTDIndicatorType indicatorType) {
		MTDIndicator indicator = getIndicatorByType(indicatorType);
		if(indicator != null) {
			AdditionalInfoObject addlInfoObject = indicator.getAddlInfoObject(); 
			if(addlInfoObject != null) {
				String exemptedAppsAsCsv = addlInfoObject.getExemptedApps();
				if(!TextUtils.isEmpty(exemptedAppsAsCsv)) {
					return exemptedAppsAsCsv.split(",");
				}
			}
		}
		return null;
	}
	
	/**
	 * Same lookup chain as getExemptedApps, applied to the exempted SSID string.
	 */
	public String[] getExemptedSsids(MTDIndicatorType indicatorType) {
		MTDIndicator indicator = getIndicatorByType(indicatorType);
		if(indicator != null) {
			AdditionalInfoObject addlInfoObject = indicator.getAddlInfoObject(); 
			if(addlInfoObject != null) {
				String exemptedSsidsAsCsv = addlInfoObject.getExemptedSsids();
				if(!TextUtils.isEmpty(exemptedSsidsAsCsv)) {
					return exemptedSsidsAsCsv.split(",");
				}
			}
		}
		return null;
	}

	/**
	 * Returns the field itself, which is null when the policy carried no services, unlike the
	 * filtered overload, whose result is never null.
	 */
	public List<MTDExternalService> getExternalServices() {
		return externalServices;
	}

	public String getIndicatorLabel(MTDIndicatorType indicatorType) {
		MTDIndicator indicator = getIndicatorByType(indicatorType);
		return indicator != null ? getLabelForEnum(indicatorType) : "";
	}

	public List<MTDIndicator> getIndicators() {
		return indicators;
	}

	public String getMtdActivationCode() {
		return mtdActivationCode;
	}

	/**
	 * NOTIFY_USER takes precedence: the admin action's label is returned only when the indicator
	 * has no user notification. The result is empty when neither action exists or the indicator is
	 * absent.
	 */
	public String getNotifyCoaLabel(MTDIndicatorType indicatorType) {
		MTDIndicator indicator = getIndicatorByType(indicatorType);
		if(indicator != null) {
			MTDCoa coa = indicator.getCoaByType(MTDCoaType.NOTIFY_USER);
			if(coa != null) {
				return getLabelForEnum(coa.getLabel());
			}
			coa = indicator.getCoaByType(MTDCoaType.NOTIFY_ADMIN);
			if(coa != null) {
				return getLabelForEnum(coa.getLabel());
			}
		}
		return "";
	}

	public String getSightingStatus(MTDSightingStatusType sightingStatus) {
		for(MTDSightingStatusType mtdSightingStatusType: MTDSightingStatusType.values()) {
			if(mtdSightingStatusType == sightingStatus) {
				return getLabelForEnum(sightingStatus);
			}
		}
		return "";
	}

	public String getTemplateId() {
		return templateId;
	}
	
	/**
	 * Folds the same four fields as equals with the multiplier 31, a null field adding 0. With all
	 * four null the result is 31^4 = 923521.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((externalServices == null) ? 0 : externalServices.hashCode());
		result = prime * result + ((indicators == null) ? 0 : indicators.hashCode());
		result = prime * result + ((templateId == null) ? 0 : templateId.hashCode());
		result = prime * result + ((mtdActivationCode == null) ? 0 : mtdActivationCode.hashCode());
		return result;
	}
	
	public boolean isDefaultExternalServicePresent(MTDExternalServiceType serviceType) {
		return getDefaultExternalService(serviceType) != null;
	}

	/**
	 * Checks whether the given indicator is enabled or not. Enabled implies, the MTDIndicator is present in the indicators
	 * present as part of the policy.
	 */
	public boolean isEnabled(MTDIndicatorType indicatorType) {
		// Enabled means only that an indicator of this type is present in the policy; no flag on
		// the indicator is consulted.
		return getIndicatorByType(indicatorType) != null ? true : false;
	}

	/**
	 * False when the indicator or its additional info is missing, so an absent indicator exempts
	 * nothing.
	 */
	public boolean isExemptAppCatalogApps(MTDIndicatorType indicatorType) {
		MTDIndicator indicator = getIndicatorByType(indicatorType);
		if(indicator != null) {
			AdditionalInfoObject addlInfoObject = indicator.getAddlInfoObject(); 
			if(addlInfoObject != null) {
				return addlInfoObject.isExemptAppCatalogApps();
			}
		}
		return false;
	}

	public boolean isExemptSystemApps(MTDIndicatorType indicatorType) {
		MTDIndicator indicator = getIndicatorByType(indicatorType);
		if(indicator != null) {
			AdditionalInfoObject addlInfoObject = indicator.getAddlInfoObject(); 
			if(addlInfoObject != null) {
				return addlInfoObject.isExemptSystemApps();
			}
		}
		return false;
	}

	public void setMtdActivationCode(String mtdActivationCode) {
		this.mtdActivationCode = mtdActivationCode;
	}

	/**
	 * True only when an indicator of the given type is present and carries a
	 * BLOCK_CORPORATE_ACCESS action. Any indicator type may be passed.
	 */
	public boolean shouldBlockCorporateAccess(MTDIndicatorType indicatorType) {
		MTDIndicator wifiRuleIndicator = getIndicatorByType(indicatorType);
		return (wifiRuleIndicator != null && 
				wifiRuleIndicator.getCoaByType(MTDCoaType.BLOCK_CORPORATE_ACCESS) != null);
	}

	/**
	 * Like shouldNotifyUser below, this is true only when the indicator exists and carries the
	 * matching notify action.
	 */
	public boolean shouldNotifyAdmin(MTDIndicatorType indicatorType) {
		MTDIndicator pucIndicator = getIndicatorByType(indicatorType);
		return pucIndicator != null && pucIndicator.getCoaByType(MTDCoaType.NOTIFY_ADMIN) != null;
	}

	public boolean shouldNotifyUser(MTDIndicatorType wifiRuleAdaption) {
		MTDIndicator pucIndicator = getIndicatorByType(wifiRuleAdaption);
		return pucIndicator != null && pucIndicator.getCoaByType(MTDCoaType.NOTIFY_USER) != null;
	}

	@Override
	public String toString() {
		return "MTDPolicy [indicators=" + indicators
				+ ", externalServices=" + externalServices
				+ ", templateId=" + templateId
				+ ", mtdActivationCode=" + mtdActivationCode + "]";
	}
}
