/*
 * Turns a policy bundle's attribute maps into one ServerConfig per SCEP certificate template. Each
 * attribute is fetched as a map keyed by the same template index. The loop walks the indexes in
 * the template-ID map, copies each attribute into a config, and fills a default wherever a value
 * is empty. Results are kept in a map keyed by template ID and returned by getPolicies.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ScepTemplateParser {
    private static final String TAG = "w06";

    private Map<String, ServerConfig> policies;

    public Map<String, ServerConfig> getPolicies() {
        return policies;
    }

    public void parsePolicies(PolicyContext policy) {
        // The map is replaced on every call, so an earlier parse's results are dropped even if
        // this one fails part way.
        policies = new HashMap<String, ServerConfig>();
        Map<String, String> templateIds, templateNames, scepNames, serverUrls, challengePasscodes, keyTypes, keySizes, keyUsages, maxFailureRetries, failureRetriesDelays, maxPendingRetries, pendingRetriesDelays, subjects, subjectAltNames, renewalPeriodDays;
        try {
            PolicyBundle bundle = policy.getPolicyBundle();
            templateIds = bundle.getAttributeValues("templateId");
            templateNames = bundle.getAttributeValues("templateName");
            scepNames = bundle.getAttributeValues("scepName");
            serverUrls = bundle.getAttributeValues("serverUrl");
            challengePasscodes = bundle.getAttributeValues("challengePasscode");
            keyTypes = bundle.getAttributeValues("keyType");
            keySizes = bundle.getAttributeValues("keySize");
            keyUsages = bundle.getAttributeValues("keyUsage");
            maxFailureRetries = bundle.getAttributeValues("maxFailureRetries");
            failureRetriesDelays = bundle.getAttributeValues("failureRetriesDelay");
            maxPendingRetries = bundle.getAttributeValues("maxPendingRetries");
            pendingRetriesDelays = bundle.getAttributeValues("pendingRetriesDelay");
            subjects = bundle.getAttributeValues("subject");
            subjectAltNames = bundle.getAttributeValues("subjectAltName");
            renewalPeriodDays = bundle.getAttributeValues("renewalPeriodDays");

            ServerConfig item;
            String temp;
            // Only indexes present in the template-ID map produce entries. Two indexes with the
            // same template ID leave only the later config in the result.
            for (String index : templateIds.keySet()) {
                item = new ServerConfig();
                //template id
                item.setAccountName(templateIds.get(index));
                //template name
                item.setAccountId(templateNames.get(index));
                //scep name
                item.setDeviceId(scepNames.get(index));
                //server url
                item.setServerUrl(serverUrls.get(index));
                //challenge password
                item.setRefreshToken(challengePasscodes.get(index));
                //Key Type
                temp = keyTypes.get(index);
                // An empty or missing key type falls back to RSA.
                item.setSessionKey((TextUtils.isEmpty(temp) ? "RSA" : temp));
                //Key Size
                temp = keySizes.get(index);
                // Key size defaults to 2048. A non-numeric value throws NumberFormatException,
                // which ends the whole loop in the catch below.
                if (!TextUtils.isEmpty(temp)) {
                    item.setRetryCount(Integer.valueOf(temp));
                } else {
                    item.setRetryCount(2048);
                }
                //Key Usage
                temp = keyUsages.get(index);
                // The default holds two usages in one comma-separated string.
                item.setRegion((TextUtils.isEmpty(temp) ? "Digital Signature,Key Encipherment" : temp));
                //Max Failure Retries
                temp = maxFailureRetries.get(index);
                if (!TextUtils.isEmpty(temp)) {
                    item.setTimeoutSeconds(Integer.parseInt(temp));
                } else {
                    // Max failure retries default to 50.
                    item.setTimeoutSeconds(50);
                }
                //Failure Retries Interval
                temp = failureRetriesDelays.get(index);
                if (!TextUtils.isEmpty(temp)) {
                    // For example, a value of 15 gives 15 × 60 × 1000 = 900000 ms, the same as the
                    // default below.
                    item.setCreatedAt(Long.parseLong(temp) * 60 * 1000);//convert minutes to milliseconds
                } else {
                    item.setCreatedAt(900000L);
                }
                //Max Pending Retries
                temp = maxPendingRetries.get(index);
                if (!TextUtils.isEmpty(temp)) {
                    item.setRetryLimit(Integer.parseInt(temp));
                } else {
                    item.setRetryLimit(3);
                }
                //Pending Retries Interval
                temp = pendingRetriesDelays.get(index);
                if (!TextUtils.isEmpty(temp)) {
                    // For example, a value of 10 gives 10 × 1000 = 10000 ms, matching the default.
                    item.setExpiresAt(Long.parseLong(temp) * 1000);//convert seconds to milliseconds
                } else {
                    item.setExpiresAt(10000L);
                }
                item.setClientId(subjects.get(index));
                item.setAuthToken(subjectAltNames.get(index));
                //Renewal Period
                temp = renewalPeriodDays.get(index);
                if (!TextUtils.isEmpty(temp)) {
                    item.setVersion(Integer.parseInt(temp));
                } else {
                    // Renewal period defaults to 30 days.
                    item.setVersion(30);
                }
                //Policies are keyed by template id
                policies.put(item.getAccountName(), item);
            }
        } catch (Exception e) {
            // Any failure stops the loop. Entries already added stay in policies, and the
            // remaining templates are lost.
            FileLogger.logErrorWithDetails(TAG, e, "Failed to parse SCEP template policy");
        }
    }
}
