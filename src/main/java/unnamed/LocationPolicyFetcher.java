/*
 * Refreshes offline location zones and their MDM policies from web services.
 * refreshOfflineGeoPolicy checks the feature flag, billing id and context. fetchLocationPolicies
 * then requests the location list, and processPolicyList turns each entry into a ProximityZone.
 * That step keeps check-in state from the stored zone and collects policy ids that need
 * downloading. fetchPolicyDetails downloads those ids in one request. finishProcessing hands the
 * zones and checked-out policy to ConfigManager and saves the marker. policyEnabled decides
 * whether any policy ids are tracked or fetched.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy.CheckedOutPolicy;
import com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy.ConfiguredLocations;
import com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy.ConfiguredPolicies;
import com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy.ConfiguredPolicy;
import com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy.MDMPolicyList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LocationPolicyFetcher {

    private static final String TAG = "lr4";
    private final ControlApplication controlApplication;
    /**
     * When false, zones are saved without policy ids or data, and no policy request is made.
     */
    private final boolean policyEnabled;

    LocationPolicyFetcher(ControlApplication controlApplication, boolean policyEnabled) {
        this.controlApplication = controlApplication;
        this.policyEnabled = policyEnabled;
    }

    /**
     * Converts miles to metres via 1.609344 km per mile. For example, 0.5 miles becomes 804.672
     * metres.
     */
    private static float milesToMeters(float miles) {
        return 1.609344F * miles * 1000.0F;
    }

    /**
     * The only place that saves zones and the marker. It is reached either when nothing needs
     * fetching or after policy details arrive. It is skipped when a needed policy request fails.
     */
    private void finishProcessing(String marker, Map<String, ProximityZone> zones, CheckedOutPolicy2 checkedOutPolicy) {
        FileLogger.logInfoMessages(TAG, new String[]{"LOC: Finishing processing of Location Webservice ", marker});
        ConfigManager.getInstance().updateLocationPolicies(zones.values(), checkedOutPolicy);
        this.controlApplication.getSettingsManager().getSettingsStore().setValue("offline_geo_policy.marker", marker);
    }

    /**
     * Builds a geo zone from the server's text fields. A missing latitude, longitude or range
     * becomes 0, and malformed text throws NumberFormatException from the parse calls. The range
     * arrives in miles and is stored in metres.
     */
    private ProximityZone toGeoLocation(ConfiguredLocations location) {
        ProximityZone zone = new ProximityZone();
        zone.setBasicInfo(location.getId(), location.getName(), location.getDeviceGroupId(), 2, null);
        String latitudeText = location.getLatitude();
        double latitude;
        if (latitudeText != null) {
            latitude = Double.parseDouble(latitudeText);
        } else {
            latitude = 0.0D;
        }

        String longitudeText = location.getLongitude();
        double longitude;
        if (longitudeText != null) {
            longitude = Double.parseDouble(longitudeText);
        } else {
            longitude = 0.0D;
        }

        String rangeText = location.getRange();
        float range;
        if (rangeText != null) {
            range = milesToMeters(Float.parseFloat(rangeText));
        } else {
            range = 0.0F;
        }

        zone.setGeoInfo(location.getAddress(), latitude, longitude, range, 0);
        return zone;
    }

    /**
     * Builds a Wi-Fi zone identified by SSID and MAC address, without coordinates or range.
     */
    private ProximityZone toWifiLocation(ConfiguredLocations location) {
        ProximityZone zone = new ProximityZone();
        zone.setBasicInfo(location.getId(), location.getName(), location.getDeviceGroupId(), 2, null);
        zone.setWifiNetwork(location.getWifiSsid(), location.getWifiMacAddress());
        return zone;
    }

    /**
     * Downloads full policy entries for the given ids and indexes them by policy id, where a later
     * duplicate id overwrites an earlier one. It returns null when there is no billing id, the
     * response failed or is missing, or the response lists no policies.
     */
    private Map<String, ConfiguredPolicy> fetchPolicyDetails(Set<String> policyIds) {
        SettingsStore settingsStore = this.controlApplication.getSettingsManager().getSettingsStore();
        ConfiguredPolicies request = new ConfiguredPolicies();
        String billingId = settingsStore.getValue("BILLING_ID");
        if (TextUtils.isEmpty(billingId)) {
            FileLogger.logInfoMessages(TAG, new String[]{"LOC: Billing id is null. Not scheduling web service for policy xml"});
            return null;
        } else {
            FileLogger.logInfoMessages(TAG, new String[]{"LOC: Scheduling web service call to get Policy xml for location"});
            request.setBillingId(billingId);
            // Joins the ids with a trailing comma. For example, {"12","34"} gives "12,34,", in the
            // set's unspecified iteration order.
            StringBuilder builder = new StringBuilder();
            if (policyIds.size() > 0) {
                for (String policyId : policyIds) {
                    builder.append(policyId);
                    builder.append(",");
                }
            }

            String tag = TAG;
            FileLogger.logInfoMessages(tag, new String[]{"LOC: Making webservice for PolicyIds ", builder.toString()});
            request.setPolicyIdArray(builder.toString());
            WebServiceFactory webServiceFactory = this.controlApplication.getLocalization();
            request = (ConfiguredPolicies) new WebservicesResourceManager<>().applyAuthConfig(request);
            ConfiguredPolicies response = webServiceFactory.getPolicyService().fetch(request);
            // A null response and an unsuccessful one both yield null. Details are logged only
            // when a response object exists.
            if (response != null && response.isRequestSuccessful()) {
                List<ConfiguredPolicy> configuredPolicies = response.getConfiguredPolicies();
                if (configuredPolicies != null) {
                    Map<String, ConfiguredPolicy> policiesById = new HashMap<>();
                    for (ConfiguredPolicy policy : configuredPolicies) {
                        policiesById.put(policy.getPolicyId(), policy);
                    }

                    return policiesById;
                } else {
                    FileLogger.logInfoMessages(tag, new String[]{"LOC: No policies received in response"});
                    return null;
                }
            } else {
                if (response != null) {
                    FileLogger.logErrorMessages(tag, new String[]{"LOC: Error code:" + response.getErrorCode()});
                    FileLogger.logErrorMessages(tag, new String[]{"LOC: Error description", response.getErrorDescription()});
                    FileLogger.logErrorMessages(tag, new String[]{"LOC: Http  status" + response.getHttpStatusCode()});
                }

                return null;
            }
        }
    }

    /**
     * Requests the list of locations with their policy ids. Only a successful response is
     * processed; otherwise the failure is logged and nothing is stored.
     */
    private void fetchLocationPolicies(String billingId, String marker) {
        String tag = TAG;
        FileLogger.logInfoMessages(tag, new String[]{"LOC: Making web service call to get location id and policy id list"});
        MDMPolicyList request = new MDMPolicyList();
        request.setBillingId(billingId);
        WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        request = (MDMPolicyList) new WebservicesResourceManager<>().applyAuthConfig(request);
        MDMPolicyList response = webServiceFactory.getPolicyService().fetch(request);
        if (response != null && response.isRequestSuccessful()) {
            this.processPolicyList(response, marker);
        } else {
            FileLogger.logErrorMessages(tag, new String[]{"LOC: Location Policy Lists request failed"});
            if (response != null) {
                FileLogger.logErrorMessages(tag, new String[]{"LOC: Error code:" + response.getErrorCode()});
                FileLogger.logErrorMessages(tag, new String[]{"LOC: Error description", response.getErrorDescription()});
                FileLogger.logErrorMessages(tag, new String[]{"LOC: Http  status" + response.getHttpStatusCode()});
            }

        }
    }

    /**
     * Returns null when there is no checked-out policy or its id was not among the fetched
     * policies. Otherwise it combines the server's forced flag with the fetched policy's id,
     * version, name and XML.
     */
    private CheckedOutPolicy2 buildCheckedOutPolicy(CheckedOutPolicy checkedOutPolicy, Map<String, ConfiguredPolicy> policiesById) {
        if (checkedOutPolicy != null) {
            ConfiguredPolicy policy = policiesById.get(checkedOutPolicy.getPolicyConfigId());
            if (policy != null) {
                return new CheckedOutPolicy2(checkedOutPolicy.isForced(), policy.getPolicyId(), policy.getPolicyVersion(), policy.getPolicyName(), policy.getPolicyXml());
            }
        }

        return null;
    }

    /**
     * Builds zones keyed by proximity id, where a later duplicate id replaces the earlier zone. It
     * gathers the zone and checked-out policy ids that need fresh details, then saves either
     * immediately or after fetching them.
     */
    private void processPolicyList(MDMPolicyList policyList, String marker) {
        Map<String, ProximityZone> zones = new HashMap<>();
        Set<String> policyIdsToFetch = new HashSet<>();
        FileLogger.logInfoMessages(TAG, new String[]{"LOC: Location Count " + policyList.getLocationCount()});
        List configuredLocations = policyList.getConfiguredLocations();
        if (configuredLocations != null) {
            FileLogger.logInfoMessages(TAG, new String[]{"LOC: No. of received locations:" + configuredLocations.size()});
            for (ConfiguredLocations location : (List<ConfiguredLocations>) configuredLocations) {
                ProximityZone zone;
                // Type matching is exact. Types other than "SSID" and "GEO" are logged and the
                // location is dropped.
                if (location.getType().equals("SSID")) {
                    zone = this.toWifiLocation(location);
                } else if (location.getType().equals("GEO")) {
                    zone = this.toGeoLocation(location);
                } else {
                    FileLogger.logErrorMessages(TAG, new String[]{"LOC: Invalid location type"});
                    zone = null;
                }

                if (zone != null) {
                    // Check-in status, last check-in time and registration are copied from the
                    // stored zone with the same id, so a refresh does not reset them.
                    ProximityZone storedZone = ConfigManager.getInstance().getProximityZone(location.getId());
                    if (storedZone != null) {
                        zone.setCheckedInStatus(storedZone.getCheckedInStatus());
                        zone.setLastCheckInTime(storedZone.getLastCheckInTime());
                        zone.setLocationRegistered(storedZone.getLocationRegistered());
                    }

                    if (this.policyEnabled) {
                        zone.setMdmPolicyId(location.getPolicyConfigId());
                        zone.setMdmPolicyVersion(location.getPolicyVersion());
                        if (storedZone != null) {
                            // A changed policy id or version forces a download. Otherwise the
                            // stored name and data are reused without a request.
                            if (this.isLocationChanged(zone, storedZone)) {
                                policyIdsToFetch.add(location.getPolicyConfigId());
                            } else {
                                zone.setMdmPolicyName(storedZone.getMdmPolicyName());
                                zone.setMdmPolicyData(storedZone.getMdmPolicyData());
                            }
                        } else if (!TextUtils.isEmpty(location.getPolicyConfigId())) {
                            policyIdsToFetch.add(location.getPolicyConfigId());
                        }
                    }

                    zones.put(zone.getProximityId(), zone);
                }
            }
        } else {
            FileLogger.logInfoMessages(TAG, new String[]{"LOC: No locations received in webservice"});
        }

        CheckedOutPolicy checkedOutPolicy = policyList.getCheckedOutPolicy();
        if (this.policyEnabled) {
            if (checkedOutPolicy != null) {
                FileLogger.logInfoMessages(TAG, new String[]{"LOC: CheckedOut Policy ID: " + checkedOutPolicy.getPolicyConfigId()});
                // The checked-out policy is added only when it differs from the stored one.
                if (this.isCheckedOutPolicyChanged(checkedOutPolicy)) {
                    policyIdsToFetch.add(checkedOutPolicy.getPolicyConfigId());
                }
            } else {
                FileLogger.logWarningMessages(TAG, new String[]{"LOC: No CheckOut Policy Data"});
            }
        }

        // Even with ids collected, nothing is fetched or saved unless policyEnabled. Without ids,
        // the zones are saved at once with a null checked-out policy.
        if (policyIdsToFetch.size() > 0 && this.policyEnabled) {
            Map<String, ConfiguredPolicy> policiesById = this.fetchPolicyDetails(policyIdsToFetch);
            if (policiesById != null) {
                for (String proximityId : zones.keySet()) {
                    ProximityZone zone = zones.get(proximityId);
                    if (zone != null) {
                        // Zones whose policy was not fetched keep the name and data copied from
                        // their stored zone.
                        ConfiguredPolicy policy = policiesById.get(zone.getMdmPolicyId());
                        if (policy != null) {
                            zone.setMdmPolicyName(policy.getPolicyName());
                            zone.setMdmPolicyData(policy.getPolicyXml());
                            zone.setMdmPolicyVersion(policy.getPolicyVersion());
                        }
                    }
                }

                this.finishProcessing(marker, zones, this.buildCheckedOutPolicy(checkedOutPolicy, policiesById));
            } else {
                FileLogger.logErrorMessages(TAG, new String[]{"LOC: Policy Details not received from server"});
            }
        } else {
            FileLogger.logInfoMessages(TAG, new String[]{"LOC: No Policies to fetch"});
            this.finishProcessing(marker, zones, null);
        }

    }

    /**
     * A different id from the stored one counts as changed. With the same id, an empty server
     * version or a version differing from the stored one also counts as changed.
     */
    private boolean isCheckedOutPolicyChanged(CheckedOutPolicy checkedOutPolicy) {
        String storedPolicyId = ConfigManager.getInstance().getStoredPolicyId();
        String storedPolicyVersion = ConfigManager.getInstance().getStoredPolicyVersion();
        if (DeviceUtils2.equalsIgnoreEmpty(checkedOutPolicy.getPolicyConfigId(), storedPolicyId)) {
            return TextUtils.isEmpty(checkedOutPolicy.getPolicyVersion()) || !DeviceUtils2.equalsIgnoreEmpty(checkedOutPolicy.getPolicyVersion(), storedPolicyVersion);
        } else {
            return true;
        }
    }

    /**
     * True when the policy ids differ. Otherwise the versions decide.
     */
    private boolean isLocationChanged(ProximityZone zone, ProximityZone storedZone) {
        return !DeviceUtils2.equalsIgnoreEmpty(zone.getMdmPolicyId(), storedZone.getMdmPolicyId()) ? true : !DeviceUtils2.equalsIgnoreEmpty(zone.getMdmPolicyVersion(), storedZone.getMdmPolicyVersion());
    }

    /**
     * Entry point that silently does nothing when offline geolocation is disabled, the billing id
     * is empty, or ControlUtils.isContextReady is false. Each case is only logged.
     */
    void refreshOfflineGeoPolicy(String marker) {
        CPOfflineGeoPolicy2 policySettings = this.controlApplication.getSettings().getPolicySettings();
        if (!policySettings.isOfflineGeoEnabled()) {
            FileLogger.logInfoMessages(TAG, new String[]{"LOC: CP for offline geolocation is disabled"});
        } else {
            String billingId = this.controlApplication.getSettingsManager().getSettingsStore().getValue("BILLING_ID");
            if (TextUtils.isEmpty(billingId)) {
                FileLogger.logInfoMessages(TAG, new String[]{"LOC: Enrollment removed while Policy download in progress."});
            } else if (!ControlUtils.isContextReady()) {
                FileLogger.logInfoMessages(TAG, new String[]{"LOC: No network available. Skipping location network call"});
            } else {
                this.fetchLocationPolicies(billingId, marker);
            }

        }
    }
}
