/*
 * Downloads the persona policy from the web service and reports the outcome as a pair of
 * DownloadStatus and an integer code. The first request fetches the policy list. If that response
 * already holds policy details, they are CRC-checked and processed at once. Otherwise one policy
 * is picked and a second request fetches its details. onPolicyActivated runs the download and,
 * depending on the status, removes stale compliance records or saves the marker and posts a
 * compliance-check message.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicies;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicy;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicyDetails;

import java.util.List;

public class PersonaPolicyDownloader extends RetryScheduler3 implements PersonaPolicyListener {
    private static final String LOG_TAG = "u25";

    /**
     * Returns NOT_APPLICABLE with 0 when the billing ID is empty, DOWNLOAD_FAILED with 10006 when
     * the shared device has no user, DOWNLOAD_WEBSERVICE_FAILED with the server error code or 999,
     * EMPTY_POLICY_LIST with 0, 10005 on a CRC mismatch, or whatever processDownloadedPolicy
     * returns.
     */
    @Override
    @SuppressLint("VisibleForTests")
    public Pair<DownloadStatus, Integer> downloadPersonaPolicy() {
        String billingId = ServiceLocator.getSettingsManager().getSettingsStore().getValue("BILLING_ID");
        if (TextUtils.isEmpty(billingId)) {
            FileLogger.logInfoMessages(LOG_TAG, new String[]{"Enrollment removed while Persona Policy download in progress."});
            return new Pair(DownloadStatus.NOT_APPLICABLE, 0);
        } else if (ControlUtils.isSharedDeviceUnassigned()) {
            FileLogger.logInfoMessages(LOG_TAG, new String[]{"Skip Persona policy download as no user Signed In"});
            return new Pair(DownloadStatus.DOWNLOAD_FAILED, 10006);
        } else {
            FileLogger.logInfoMessages(LOG_TAG, new String[]{"Persona Policy downloading"});
            AbstractWebserviceResource resource = new PersonaPolicies();
            resource.setBillingId(billingId);
            // Auth settings are applied to the resource before it is executed, and each call's
            // result is cast back to PersonaPolicies.
            PersonaPolicies personaPolicies = (PersonaPolicies) new WebservicesResourceManager().applyAuthConfig(resource);
            personaPolicies = (PersonaPolicies) ServiceLocator.getNetwork().getApiClient().execute(personaPolicies);
            // A null result means no response at all, so 999 stays the code; otherwise the
            // server's error code is returned.
            if (personaPolicies == null || !personaPolicies.isRequestSuccessful()) {
                FileLogger.logErrorMessages(LOG_TAG, new String[]{"Persona Policy download request failed"});
                // 999 when no response was received at all
                int error = 999;
                if (personaPolicies != null) {
                    error = personaPolicies.getErrorCode();
                    FileLogger.logErrorMessages(LOG_TAG, new String[]{"PersonaPolicy ErrorCode:" + error});
                    FileLogger.logErrorMessages(LOG_TAG, new String[]{"PersonaPolicy ErrorDescription: " + personaPolicies.getErrorDescription()});
                    FileLogger.logErrorMessages(LOG_TAG, new String[]{"PersonaPolicy httpStatusCode: " + personaPolicies.getHttpStatusCode()});
                }
                return new Pair(DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED, error);
            }
            List<PersonaPolicy> policyList = personaPolicies.getPolicies();
            PersonaPolicyHelper.filterByOwnership(policyList);
            // Runs after the ownership filter, so a list that filtering empties counts as having
            // no policy and clears the stored persona policy.
            if (policyList == null || policyList.isEmpty()) {
                FileLogger.logWarningMessages(LOG_TAG, new String[]{"No Policy available hence skipping"});
                PersonaPolicyHelper.clearPersonaPolicy();
                return new Pair(DownloadStatus.EMPTY_POLICY_LIST, 0);
            } else if (personaPolicies.getPolicyDetails() != null) {
                PersonaPolicyDetails personaPolicyDetails = personaPolicies.getPolicyDetails();
                if (PersonaPolicyHelper.verifyCrc(personaPolicyDetails)) {
                    PersonaPolicyHelper.storeApplicability((PersonaPolicy) policyList.get(0));
                    return PersonaPolicyHelper.processDownloadedPolicy(personaPolicyDetails, personaPolicyDetails.getIsDefault());
                }
                FileLogger.logInfoMessages(LOG_TAG, new String[]{" Persona Policy CRC does not match"});
                return new Pair(DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED, 10005);
            } else {
                FileLogger.logInfoMessages(LOG_TAG, new String[]{" policy details is not available in first request"});
                // The chosen policy's details need their own request, handled by
                // downloadPolicyDetails.
                PersonaPolicy selectedPolicy = PersonaPolicyHelper.selectLowestPriorityPolicy(policyList);
                if (selectedPolicy != null) {
                    FileLogger.logDebugMessages(LOG_TAG, new String[]{"High priority policy is " + selectedPolicy});
                    return downloadPolicyDetails(selectedPolicy);
                }
                FileLogger.logErrorMessages(LOG_TAG, new String[]{"No appropriate policy found. Total number of policy found: " + policyList.size()});
                // No usable policy also clears compliance records, passing null.
                PersonaPolicyHelper.clearComplianceRecords(null);
                return new Pair(DownloadStatus.EMPTY_POLICY_LIST, 0);
            }
        }
    }

    /**
     * Checks the billing ID again because enrollment can be removed between the list request and
     * this one. It builds a details request for one policy ID, then uses the same 999/error-code
     * handling as the list request.
     */
    @SuppressLint("VisibleForTests")
    private Pair<DownloadStatus, Integer> downloadPolicyDetails(PersonaPolicy personaPolicy) {
        PersonaPolicyDetails personaPolicyDetails = new PersonaPolicyDetails();
        String billingId = ServiceLocator.getSettingsManager().getSettingsStore().getValue("BILLING_ID");
        if (TextUtils.isEmpty(billingId)) {
            FileLogger.logInfoMessages(LOG_TAG, new String[]{"Enrollment removed after download Persona Policy is triggered"});
            return new Pair(DownloadStatus.NOT_APPLICABLE, 0);
        }
        FileLogger.logInfoMessages(LOG_TAG, new String[]{"Persona Policy Being downloaded for ID ", personaPolicy.getPolicyId()});
        personaPolicyDetails.setBillingId(billingId);
        personaPolicyDetails.setPolicyId(personaPolicy.getPolicyId());
        personaPolicyDetails = (PersonaPolicyDetails) new WebservicesResourceManager().applyAuthConfig(personaPolicyDetails);
        personaPolicyDetails = (PersonaPolicyDetails) ServiceLocator.getNetwork().getApiClient().execute(personaPolicyDetails);
        if (personaPolicyDetails == null || !personaPolicyDetails.isRequestSuccessful()) {
            FileLogger.logErrorMessages(LOG_TAG, new String[]{"Persona Policy Details download request failed"});
            // 999 when no response was received at all
            int error = 999;
            if (personaPolicyDetails != null) {
                error = personaPolicyDetails.getErrorCode();
                FileLogger.logErrorMessages(LOG_TAG, new String[]{"PolicyDetails ErrorCode: " + error});
                FileLogger.logErrorMessages(LOG_TAG, new String[]{"PolicyDetails Description: " + personaPolicyDetails.getErrorDescription()});
                FileLogger.logErrorMessages(LOG_TAG, new String[]{"PolicyDetails httpStatusCode: " + personaPolicyDetails.getHttpStatusCode()});
            }
            return new Pair(DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED, error);
        } else if (PersonaPolicyHelper.verifyCrc(personaPolicyDetails)) {
            // Applicability is stored only after the CRC check passes, so a mismatch leaves the
            // stored applicability unchanged.
            PersonaPolicyHelper.storeApplicability(personaPolicy);
            return PersonaPolicyHelper.processDownloadedPolicy(personaPolicyDetails, personaPolicyDetails.getIsDefault());
        } else {
            FileLogger.logWarningMessages(LOG_TAG, new String[]{" Policy CRC does not match"});
            return new Pair(DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED, 10005);
        }
    }

    /**
     * DOWNLOAD_FAILED, as for an unassigned shared device, does nothing.
     * DOWNLOAD_WEBSERVICE_FAILED removes stale compliance records. EMPTY_POLICY_LIST and
     * DOWNLOAD_COMPLETE save the marker and post the compliance message. Any other status coming
     * from processDownloadedPolicy is only logged.
     */
    @Override
    public void onPolicyActivated(String policyMarker) {
        FileLogger.logInfoMessages(LOG_TAG, new String[]{"Persona Policy Downloading after activation"});
        Pair<DownloadStatus, Integer> downloadStatus = downloadPersonaPolicy();
        FileLogger.logInfoMessages(LOG_TAG, new String[]{"Persona Policy Download Status " + downloadStatus});

        SettingsStore7  settingsStore = ServiceLocator.getSettingsManager().getSettingsStore();

        if (downloadStatus.first == DownloadStatus.NOT_APPLICABLE) {
            FileLogger.logInfoMessages(LOG_TAG, new String[]{"Persona Policy not applicable"});
        } else if (downloadStatus.first != DownloadStatus.DOWNLOAD_FAILED) {
            if (downloadStatus.first == DownloadStatus.DOWNLOAD_WEBSERVICE_FAILED) {
                PersonaPolicyHelper.removeStaleComplianceRecords();
            } else if ((downloadStatus.first == DownloadStatus.EMPTY_POLICY_LIST) ||
                    (downloadStatus.first == DownloadStatus.DOWNLOAD_COMPLETE)) {
                // An empty marker keeps the previously stored one.
                if (!TextUtils.isEmpty(policyMarker)) {
                    settingsStore.putString("policy.marker", policyMarker);
                }
                ThreadMessenger.post("CHECK_PERSONA_COMPLIANCE_AND_APPLY_NEW_POLICY", ControlMessageHandler2.class.getSimpleName());
            }
        }
    }
}
