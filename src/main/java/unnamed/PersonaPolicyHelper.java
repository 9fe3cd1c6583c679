/*
 * Prepares downloaded persona policies and applies them. The list of policies is narrowed by the
 * device's ownership bit, the one with the lowest priority value is chosen, and its data is
 * checked against an MD5 value. The chosen policy is then parsed, stored, recorded in preferences
 * and handed to the task runner. Compliance records in the profile manager's store are kept per
 * policy id: they are pruned so only the active policy's records remain, or all are deleted once
 * no policy id is stored. Every method reaches the same preferences and store through the
 * ControlApplication singleton.
 */
package unnamed;

import android.util.Base64;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.Applicability;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.Location;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.Locations;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicy;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicyDetails;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.Time;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.TimeWindows;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonaPolicyHelper {

    private static final String TAG = "v25";

    /**
     * Maps an ownership label to one bit: corporate variants 1, shared 2, employee 4, and unknown,
     * undefined, empty or null labels 8. Bits let filterByOwnership AND them against a policy's
     * ownership mask. A HashMap allows the null key, so a device with no stored ownership still
     * maps to 8.
     */
    private static final HashMap<String, Integer> ownershipMap = new HashMap<String, Integer>();

    static {
        
        ownershipMap.put("Corporate Owned", 1);
        ownershipMap.put("Corporate Third Party", 1);
        ownershipMap.put("Corporate", 1);
        ownershipMap.put("Employee Owned", 4);
        ownershipMap.put("Corporate Shared", 2);
        ownershipMap.put("Unknown", 8);
        ownershipMap.put("Not Defined", 8);
        ownershipMap.put(null, 8);
        ownershipMap.put("", 8);
    }

    /**
     * If persona policy is disabled, remove all persona policy records of compliance(exceptional cases) with policyId !=
     * available persona policy If persona policy is enabled in that case compliance records of only the applied persona
     * policy to be retained.
     */
    public static void removeStaleComplianceRecords() {
      
        ComponentProvider settingsManager = ControlApplication.getInstance().getSettingsManager();
        SettingsStore7 preferences = settingsManager.getPreferences();
        final String existingPersonaPolicyId = preferences.getValue("policy.persona.id");
        FileLogger.logInfoMessages(TAG, " existing policyID ", existingPersonaPolicyId);

        final PolicyApplicabilityStore profileManager = settingsManager.getProfileManager();
        // With a stored id, every record whose id differs from it, ignoring case, is deleted and
        // its own records stay. With no id or an empty one, the whole store is cleared.
        if (existingPersonaPolicyId != null && !existingPersonaPolicyId.isEmpty()) {
            final List<String> compliantPolicyId = profileManager.getPolicyIds();
            FileLogger.logInfoMessages(TAG, " compliantPolicyId id " + compliantPolicyId);
            if (compliantPolicyId != null && !compliantPolicyId.isEmpty()) {
                for (final String id : compliantPolicyId) {
                    if (!existingPersonaPolicyId.equalsIgnoreCase(id)) {
                        FileLogger.logInfoMessages(TAG, " deleting  complaint records for policy id ", id);
                        profileManager.deletePolicyDetails(id);
                    }
                }
            }
        } else {
            profileManager.deleteAllDetails();
            FileLogger.logInfoMessages(TAG, " deleted all complaint records.");
        }
    }
    
    /**
     * Clears all compliance records and removes any stored persona policy.
     */
    static void clearPersonaPolicy(){
        ControlApplication policyManager = ControlApplication.getInstance();
        SettingsStore7 preferences = policyManager.getSettingsManager().getPreferences();

        // Since no new Persona Policy has been applied,
        // so we shouldnt re-enforce policies. Incase there are any 
        // stale records remove them only.
        clearComplianceRecords(null);
        
        // Records are cleared in both branches. Only when a policy is present are its XML and CRC
        // preferences deleted, the cache cleared and the policy settings disabled and
        // reinitialised.
        if(ControlUtils.isPolicyAvailable(true)){
            FileLogger.logXEntry(TAG, "Deleting existing Persona Policy.");
            preferences.remove("policy.persona.PERSONA_POLICY_XML");
            preferences.remove("persona_policy_CRC");
            PersonaPolicyCleanup.clearCachedPolicy();
            
            policyManager.getSettings().getPolicySettings().setEnabled(false);
            policyManager.getSettings().initialize();
        } else {
            // No available Policy found. Update the status.
            preferences.putString("policy.persona.PolicyNotAvailable", Boolean.toString(true));
        }
    }

    /**
     * A null or empty id deletes every policy's records; any other id deletes only that policy's
     * records.
     */
    static void clearComplianceRecords(String policyId) {
        final PolicyApplicabilityStore policyApplicability = ControlApplication.getInstance().getSettingsManager()
                .getProfileManager();
        if (policyId != null && !policyId.isEmpty()) {
            policyApplicability.deletePolicyDetails(policyId);
        } else {
            policyApplicability.deleteAllDetails();
        }
    }

    /*
     * Verifies the CRC of the downloaded policy data: the MD5 digest of the data must match the CRC sent with it.
     */
    public static boolean verifyCrc(final PersonaPolicyDetails personaPolicyDetails) {
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(personaPolicyDetails.getData().getBytes(), 0, personaPolicyDetails.getData().length());
            // BigInteger with signum 1 treats the digest as unsigned. toString(16) gives lowercase
            // hex without leading zeros, so a digest starting with byte 0x0a becomes a
            // 31-character string beginning with "a". The CRC must match that form exactly,
            // because equals is case-sensitive.
            final String digest = new BigInteger(1, md5.digest()).toString(16);
            if (!digest.equals(personaPolicyDetails.getCrc())) {
                FileLogger.logErrorMessages(TAG, "Error downloading Persona Policy. CRC Didnt match.");
                return false;
            }
        } catch (NoSuchAlgorithmException e) {
            FileLogger.logErrorMessages(TAG, "Error verifying CRC.");
            return false;
        }
        return true;
    }

    /**
     * Filters the persona policies. Removes those policies whose ownership applicability does not match the
     * device's ownership; default policies and policies without an ownership restriction are kept.
     */
    static void filterByOwnership(final List<PersonaPolicy> policyList) {
        if (policyList != null && !policyList.isEmpty()) {
            FileLogger.logDebugMessages(TAG, "Number of policies before filtering is " + policyList.size());
            final String deviceOwnership = ControlApplication.getInstance().getSettingsManager().getPreferences()
                    .getValue("Ownership");
            FileLogger.logInfoMessages(TAG, "Device Ownership value is " + deviceOwnership);
            // A label missing from the map stops filtering, and the list is returned untouched.
            if (!ownershipMap.containsKey(deviceOwnership)) {
                return;
            }
            final Integer deviceOwnershipValue = ownershipMap.get(deviceOwnership);
            // Removal goes through the iterator, which lets entries be dropped while the list is
            // being walked.
            final ListIterator<PersonaPolicy> it = policyList.listIterator();
            while (it.hasNext()) {
                final PersonaPolicy policy = (PersonaPolicy) it.next();
                FileLogger.logDebugMessages(TAG, " Policy Detail is " + policy);
                // isUniversal runs first, so a policy with null applicability never reaches
                // getOwnership. Example: an "Employee Owned" device gives 4. A policy mask of 5
                // (1|4) keeps the policy because 5&4 = 4; a mask of 3 removes it because 3&4 = 0.
                if(!isUniversal(policy) && ((policy.getApplicability().getOwnership() & deviceOwnershipValue) <= 0) ){
                    FileLogger.logInfoMessages(TAG, "Removing policy with id " + policy.getPolicyId());
                    it.remove();
                }
            }
            FileLogger.logDebugMessages(TAG, "Number of policies after filtering is " + policyList.size());
        } else {
            FileLogger.logWarningMessages(TAG, "No policy found to filter");
        }
    }

    /**
     * Returns the policy object having the lowest priority value from the list passed as input.
     */
    static PersonaPolicy selectLowestPriorityPolicy(final List<PersonaPolicy> allPolicies) {
        PersonaPolicy selectedPolicy = null;
        // The comparison is strict, so on equal priorities the earliest policy wins. A policy
        // whose priority is Integer.MAX_VALUE is never picked, and an empty list returns null.
        int minPriority = Integer.MAX_VALUE;
        for (final PersonaPolicy currentPolicy : allPolicies) {
            FileLogger.logDebugMessages(TAG,
                    "Policy Details:[" + "Id: " + currentPolicy.getPolicyId() + ", " + "Version: "
                            + currentPolicy.getVersion() + ", " + "Type: " + currentPolicy.getType() + ", " + "Priority: "
                            + currentPolicy.getPriority() + "]");
            if (currentPolicy.getPriority() < minPriority) {
                minPriority = currentPolicy.getPriority();
                selectedPolicy = currentPolicy;
            }
        }
        return selectedPolicy;
    }

    /**
     * returns true if the policy is the default one or has no ownership restriction
     */
    private static boolean isUniversal(final PersonaPolicy policy) {
        // A policy counts as universal if its default flag is "Yes" in any case, or if it has no
        // applicability or an ownership mask of 0.
        if ("Yes".equalsIgnoreCase(policy.getIsDefault())) {
            return true;
        }
        if (policy.getApplicability() == null || policy.getApplicability().getOwnership() == 0) {
            return true;
        }
        return false;

    }

    /* Process the downloaded Persona Policy to determine its validity */
    public static Pair<PersonaPolicyListener.DownloadStatus, Integer> processDownloadedPolicy(final PersonaPolicyDetails personaPolicyDetails,
            String isDefaultPolicy) {
        final JsonObject properties;
        try {
            FileLogger.logPolicy("Parsing downloaded Persona Policy: " + personaPolicyDetails.getData());
            // A parse exception and a null result both end with DOWNLOAD_WEBSERVICE_FAILED and
            // code 10007. In either case nothing has been stored or changed.
            properties = (JsonObject) PropertyListParser.parseBytes(personaPolicyDetails.getData().getBytes());
        } catch (final Exception e) {
            FileLogger.logErrorMessages(TAG, "Error parsing persona policy : ", personaPolicyDetails.getData());
            return new Pair<PersonaPolicyListener.DownloadStatus, Integer>(PersonaPolicyListener.DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED, 10007);
        }

        if (properties == null) {
            FileLogger.logErrorMessages(TAG, "Persona Policy did not load properly. Policy Data: "
                    + personaPolicyDetails.getData());
            return new Pair<PersonaPolicyListener.DownloadStatus, Integer>(PersonaPolicyListener.DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED, 10007);
        }
        final String personaPolicyName = personaPolicyDetails.getPolicyName();
        final String personaPolicyId = personaPolicyDetails.getPolicyId();
        final int personaPolicyVersion = personaPolicyDetails.getPolicyVersion();
        final String policyLoadTime = Long.toString(System.currentTimeMillis());
        // The flag is "1" only for "yes" in any case. A null argument or any other text gives "0".
        String isDefaultPolicyFlag = isDefaultPolicy != null && isDefaultPolicy.toLowerCase().equals("yes") ? "1" : "0";
        personaPolicyDetails.setLastUpdatedTime(policyLoadTime);
        personaPolicyDetails.setPolicyType("PERSONA");
        personaPolicyDetails.setDefault(isDefaultPolicyFlag);
        ControlApplication policyManager = ControlApplication.getInstance();
        ControlAppSingleton policy = new ControlAppSingleton();
        
        // If storing fails, the stored policy is rolled back and this policy id's compliance
        // records are removed, giving the same 10007 failure as a parse error.
        if(!policy.storePolicy(policyManager, properties, personaPolicyId, personaPolicyName, personaPolicyVersion,
                "PERSONA", policyLoadTime, isDefaultPolicyFlag)){
            
            PersonaPolicyCleanup.rollbackPolicy();
            clearComplianceRecords(personaPolicyDetails.getPolicyId());
            // Storing the policy failed
            return new Pair<PersonaPolicyListener.DownloadStatus, Integer>(PersonaPolicyListener.DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED, 10007);
        }

        FileLogger.logInfoMessages(TAG, "New Persona Policy Received ", personaPolicyDetails.getPolicyName(), " Version " + personaPolicyDetails.getPolicyVersion());
        FileLogger.logXEntry(TAG, "New Persona Policy Received " + personaPolicyDetails.getPolicyName() + " Version " + personaPolicyDetails.getPolicyVersion());
        FileLogger.logPolicy("New Persona Policy Received " + personaPolicyDetails.getPolicyName() + " Version " + personaPolicyDetails.getPolicyVersion());
        FileLogger.logPolicy("New Persona Policy Received: " + personaPolicyDetails.getData());

        // Settings are applied before any persona preference is written, so a parse or store
        // failure above leaves the previously recorded id, name and version in place.
        policyManager.applySettings(policy, true);

        // replace feature flags in policy
        String processedPolicy = PlaceholderUtils2.replaceFromMap(policyManager.getFeatureFlags().getFlagMap(),
                personaPolicyDetails.getData());
        // From here on getData returns the Base64 form of the flag-substituted text. That form is
        // hashed for the CRC and passed to applyPersonaPolicy. The plain substituted text is saved
        // separately under policy.persona.data.
        personaPolicyDetails.setData(new String(Base64.encode(processedPolicy.getBytes(), Base64.DEFAULT)));
        
        final SettingsStore7 prefs = policyManager.getSettingsManager().getPreferences();
        // A successful store resets the retry counter to 0.
        prefs.putInt("policy.persona.retryAttempt", 0);
        prefs.putString("policy.persona.id", personaPolicyDetails.getPolicyId());
        prefs.putString("policy.persona.name", personaPolicyDetails.getPolicyName());
        prefs.putInt("policy.persona.version", personaPolicyDetails.getPolicyVersion());
        prefs.putString("policy.persona.data", processedPolicy);
        prefs.putString("persona_policy_CRC", CipherHelper.computeHash(personaPolicyDetails.getData()));
        prefs.putLong("persona_crc_evaluation_time", System.currentTimeMillis());

        final PolicyChangeTracker.Result status = policyManager.getTaskRunner().applyPersonaPolicy(personaPolicyDetails);
        FileLogger.logInfoMessages(TAG, "Persona policy persistance state: " + status);
        // Only INVALID is treated as failure, giving DOWNLOAD_FAILED and code 10008. The
        // preferences above stay written and the availability flags are not updated.
        if (status == PolicyChangeTracker.Result.INVALID) {
            return new Pair<PersonaPolicyListener.DownloadStatus, Integer>(PersonaPolicyListener.DownloadStatus.DOWNLOAD_FAILED, 10008);
        } 
        
        // This runs after the new id is saved, so the pruning keeps this policy's compliance
        // records and deletes those of every other id.
        removeStaleComplianceRecords();
        prefs.putString("policy.persona.PolicyAvailable", Boolean.toString(true));
        prefs.remove("policy.persona.PolicyNotAvailable");
        return new Pair<PersonaPolicyListener.DownloadStatus, Integer>(PersonaPolicyListener.DownloadStatus.DOWNLOAD_COMPLETE, 0);
    }

    /**
     * Builds a JSON array of {"_id": id} objects. An entry that fails to serialise is logged and
     * skipped. The array is stored under "location" only if at least one entry made it in.
     */
    private static void storeLocationApplicability(final List<Location> locations, final String policyId){
        final JSONArray locationData = new JSONArray();
        for (final Location location : locations) {
            final JSONObject data = new JSONObject();
            try {
                data.put("_id", location.getId());
                locationData.put(data);
            } catch (final JSONException e) {
                FileLogger.logInfoWithDetails(TAG, e, "Exception occured while creating json object from policy id "
                        + policyId);
            }
        }
        if (locationData.length() > 0) {
            final PolicyApplicabilityStore manager = ControlApplication.getInstance().getSettingsManager()
                    .getProfileManager();
            FileLogger.logInfoMessages(TAG, "Location data is " + locationData.toString());
            manager.insertDetails("location", locationData.toString(), policyId);
            FileLogger.logInfoMessages(TAG, "Inserted location applicability for policy id " + policyId);
        }
    }
    
    /**
     * The policy's old records are cleared first, so the stored applicability is replaced rather
     * than added to. A non-empty location list takes precedence: time windows are then not stored
     * at all.
     */
    static void storeApplicability(final PersonaPolicy personaPolicy){
        clearComplianceRecords(personaPolicy.getPolicyId());
        final Applicability applicability = personaPolicy.getApplicability();
        if(applicability != null ){
            final Locations locations = applicability.getLocations();
            final TimeWindows timeWindows = applicability.getTimeWindows();
            if( locations != null && ! locations.getLocation().isEmpty()){
                storeLocationApplicability(locations.getLocation(), personaPolicy.getPolicyId());
                return;
            } 
            if (timeWindows != null && ! timeWindows.getTime().isEmpty()){
                storeTimeApplicability(timeWindows.getTime(), personaPolicy.getPolicyId());
            }
        } else {
            FileLogger.logInfoMessages(TAG, "No applicability data found for policy id ", personaPolicy.getPolicyId());
        }
    }
    
    /**
     * Expects a non-empty list, which storeApplicability guarantees. Start and end times come from
     * the first entry only. The day codes of all entries are summed, so codes 1 and 2 would be
     * stored as day 3. A sum of 0 stores nothing.
     */
    private static void storeTimeApplicability(final List<Time> times, final String personaPolicyId){
        int dayCode = 0;
        final  String startTime = times.get(0).getStartTime();
        final String endTime = times.get(0).getEndTime();
        for(Time time : times){
            dayCode += SqlPolicyApplicabilityStore.getDayCodesByName().get(time.getDay());
        }
        if(dayCode == 0){
            return;
        }
        final JSONObject timeData = new JSONObject();
        try {
            timeData.put("day", dayCode);
            timeData.put("startTime", startTime);
            timeData.put("endTIme", endTime);
            final PolicyApplicabilityStore profileManager = ControlApplication.getInstance().getSettingsManager()
                    .getProfileManager();
            profileManager.insertDetails("time", timeData.toString(), personaPolicyId);
            FileLogger.logInfoMessages(TAG, "Inserted time applicability for policy id " + personaPolicyId);
        } catch (final JSONException e) {
            FileLogger.logInfoWithDetails(TAG, e, "Exception occured while creating json object from policy id "
                    + personaPolicyId);
        }
    }
    
}
