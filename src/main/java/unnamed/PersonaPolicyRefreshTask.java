/*
 * Forces a fresh persona policy download by making the locally stored policy look one version
 * older and clearing the stored policy marker, then scheduling an update. It needs internet access
 * and returns FAILED without touching anything when there is none. The marker is read before it is
 * removed so its old value can be passed to scheduleUpdate. On success the task reports 110 as its
 * next state.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicyDetails;

public class PersonaPolicyRefreshTask extends BaseTask {

    private static final String TAG = "bq6";

    public PersonaPolicyRefreshTask(final ControlApplication app) {
        super(app);
    }

    @Override
    public BaseTask.Outcome execute() {
        Logger2.info(TAG, "Tenant Migration: Refreshing Persona policy");

        if (!isInternetAvailable()) {
            Logger2.error(TAG, "internet is not available");
            return BaseTask.Outcome.FAILED;
        }

        // Lower the stored policy version and clear the policy marker before scheduling an update.
        decrementPolicyVersion();
        // Order matters: the value must be read before remove, or scheduleUpdate would get
        // nothing.
        final SettingsStore settingsStore = getApplication().getSettingsManager().getSettingsStore();
        final String oAuthToken = settingsStore.getValue("policy.marker");
        settingsStore.remove("policy.marker");

        Logger2.info(TAG, "Scheduling a Persona Policy update.");
        getApplication().getFileHelper().scheduleUpdate(oAuthToken);

        return BaseTask.Outcome.SUCCESS;
    }

    @Override
    public int getNextStateOnSuccess() {
        return 110;
    }

    /**
     * Reads the encrypted policy file, lowers its version by one (7 becomes 6) and writes it back
     * encrypted; if the file cannot be read as a policy, nothing is changed.
     */
    void decrementPolicyVersion() {
        final PersonaPolicyReader personaPolicyReader = new PersonaPolicyReader();
        final PersonaPolicyDetails policyDetails = personaPolicyReader.readPolicy("persona_policy.xml");
        if (policyDetails != null) {
            Logger2.info(TAG, "Current Persona policy " + policyDetails.getPolicyName() + " " + policyDetails.getPolicyVersion());
            Logger2.info(TAG, "Changing Persona policy version to " + (policyDetails.getPolicyVersion() - 1));
            policyDetails.setPolicyVersion(policyDetails.getPolicyVersion() - 1);
            FileEncryptionManager
                    .writeEncryptedFile("persona_policy.xml", policyDetails.toXML());
        }
    }
}
