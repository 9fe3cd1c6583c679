/*
 * Builds attestation settings from a policy. fromPolicy copies the policy name and two boolean
 * keys from the policy bundle onto a new instance, and keeps each field's default when its key is
 * absent.
 */
package unnamed;

import android.annotation.SuppressLint;

/**
 * Contains various fields to hold the Attestation Settings
 *
 */
@SuppressLint("InlinedApi")
public class AttestationSettings
{
    private static final String TAG = AttestationSettings.class.getSimpleName();
    public String name;
    /**
     * Defaults to false and changes only when the bundle holds the matching key.
     */
    public boolean useSamsungAttestation = false;
    /**
     * Defaults to true, so a policy without the self-signed key still permits those apps.
     */
    public boolean allowSelfSignedApps = true;

    /**
     * Fill the POJO from the given policy
     *
     * @param policyContext Policy Context
     * @return the POJO
     */
    static AttestationSettings fromPolicy(final PolicyContext policyContext)
    {
        AttestationSettings policy = new AttestationSettings();
        try
        {
            policy.name = policyContext.getName();
            PolicyBundle bundle = policyContext.getPolicy();
            PolicyBundle.PolicyValue value = bundle.getValue("useSamsungAttestation");
            if(value != null)
                policy.useSamsungAttestation = value.asBoolean(false);
            value = bundle.getValue("allowInstallationOfSelfSignedApps");
            if(value != null)
                policy.allowSelfSignedApps = value.asBoolean(true);
        }
        catch (Exception e)
        {
            // Failures are logged, not thrown, and the caller still gets an object: fields set
            // before the failure keep their values and the rest keep their defaults.
            FileLogger.logError(TAG, e);
        }
        return policy;
    }
}
