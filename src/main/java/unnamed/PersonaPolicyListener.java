package unnamed;

import android.util.Pair;

/**
 * Downloads the persona policy and acts on the result once the device is activated.
 */
public interface PersonaPolicyListener {

    /** Outcome of a persona policy download. */
    enum DownloadStatus {
        NOT_APPLICABLE,
        DOWNLOAD_FAILED,
        DOWNLOAD_WEBSERVICE_FAILED,
        EMPTY_POLICY_LIST,
        DOWNLOAD_COMPLETE
    }

    /** Downloads the policy; the pair holds the status and an error code (0 on success). */
    Pair<DownloadStatus, Integer> downloadPersonaPolicy();

    /** Downloads the policy after activation and stores {@code policyMarker} when it landed. */
    void onPolicyActivated(String policyMarker);

}
