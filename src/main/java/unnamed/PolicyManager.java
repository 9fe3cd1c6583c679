/*
 * Keeps the MDM policy XML consistent between the settings store keys and the encrypted files
 * policies.xml and old_policies.xml. Placeholder values from the feature flags are applied before
 * the XML is stored. The unaltered text is kept as the master copy, from which a hash is kept, and
 * MdmPolicyHub is told to reset its in-memory state. Methods that touch files or the hub mostly
 * hold fileLock. storePolicyXml, ensurePolicyHash and updateOldPolicyHash run without it.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class PolicyManager {
    private static final String TAG = PolicyManager.class.getSimpleName();
    private static PolicyManager instance;
    /**
     * The application is captured once when the class initializes and is shared by all calls.
     */
    private static ControlApplication controlApplication = ControlApplication.getInstance();
    private static final Object policyLock = new Object();
    private static final Object fileLock = new Object();

    /**
     * Created lazily. The second null check under policyLock ensures that racing callers build
     * only one instance.
     */
    public static PolicyManager getInstance() {
        if (instance == null) {
            synchronized (policyLock) {
                if (instance == null) {
                    instance = new PolicyManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * Cache the policy xml file in local storage and dao.
     */
    private void storePolicyXml(String policyXml) {
        FileLogger.logInfoMessages(TAG, "Updating policy in file and db");

        Map<String, String> placeHolders = controlApplication.getFeatureFlags().getPlaceholders();

        // The device key and policies.xml get the XML with placeholders replaced. saveMasterPolicy
        // stores the text it passes in before replacement as the master copy.
        String replacedPolicyXml = PlaceholderUtils2.replaceFromMap(placeHolders,
                policyXml);
        FileLogger.logPolicy("replacePlaceHolderOnUpgradeOrReStore MDM policy is now: "
                + replacedPolicyXml);

        SettingsStore7 dbManager =
                ControlApplication.getInstance().getSettingsManager().getStore();
        dbManager.setValue("policy.device.DEVICE_POLICY_XML", replacedPolicyXml);

        FileEncryptionManager.writeEncryptedFile("policies.xml", replacedPolicyXml);

        // The previous policy is reprocessed only when its file has content, and it is rewritten
        // in both the store and the file with the current placeholders.
        String policyXmlToCheckReg = FileEncryptionManager.readPolicyFile("old_policies.xml");
        if (!TextUtils.isEmpty(policyXmlToCheckReg)) {
            replacedPolicyXml = PlaceholderUtils2.replaceFromMap(
                    controlApplication.getFeatureFlags().getPlaceholders(), policyXmlToCheckReg);
            dbManager.setValue("policy.device.OLD_DEVICE_POLICY_XML", replacedPolicyXml);
            FileEncryptionManager.writeEncryptedFile("old_policies.xml", replacedPolicyXml);
        }

        // The hub is reset only after both the current and old policies are persisted, so a reload
        // sees the new values.
        reloadPolicy();
    }
    
    // Copy the current policy in dao to master policy field and cache policy xml.
    public void saveMasterPolicy() {
        SettingsStore7 settings = controlApplication
                .getSettingsManager()
                .getStore();

        String policyXml = settings.getValue(
                "policy.device.DEVICE_POLICY_XML");
        if (!TextUtils.isEmpty(policyXml)) {
            // The raw device XML becomes the master before storePolicyXml replaces placeholders.
            // The master therefore keeps the pre-replacement text, and an empty device policy
            // leaves everything unchanged.
            settings.setValue("policy.device.MASTER_POLICY_XML",
                    policyXml);
            storePolicyXml(policyXml);
        }
    }
    
    public void deletePolicyFiles() {
        synchronized (fileLock) {
            if (!FileEncryptionManager.deleteEncryptedFile("policies.xml")) {
                FileLogger.logWarningMessages(TAG, "Error deleting policy file");
            }
            if (!FileEncryptionManager.deleteEncryptedFile("old_policies.xml")) {
                FileLogger.logWarningMessages(TAG, "Error deleting old policy File");
            }
        }
    }
    
    /**
     * Returns the path to the file containing policy XML.
     * 
     * @param isCurrentPolicy whether the policy path should contain the current policy or the
     *        previous policy.
     * @return the absolute path to the policies.
     */
    public String getPolicyFilePath(boolean isCurrentPolicy) {
        synchronized (fileLock) {
            // getFileStreamPath resolves the name inside the application's private files
            // directory.
            return isCurrentPolicy ? ControlApplication.getInstance().getFileStreamPath("policies.xml")
                    .getAbsolutePath() :
                    ControlApplication.getInstance().getFileStreamPath("old_policies.xml")
                            .getAbsolutePath();
        }
    }
    
    /**
     * Returns the policy file name.
     * 
     * @param isCurrentPolicy whether the policy path should contain the current policy or the
     *        previous policy.
     * @return policy file name.
     */
    public String getPolicyFileName(boolean isCurrentPolicy) {
        return isCurrentPolicy ? "policies.xml" : "old_policies.xml";
    }
    
    /**
     * Hash master policy and store it in dao. If the value already present in dao, do not update.
     */
    public void ensurePolicyHash() {

        SettingsStore7 dbManager = ControlApplication.getInstance().getSettingsManager().getStore();

        String currentHash = dbManager.getValue("mdm_policy_hash");

        // The hash is computed from the master XML only when none is stored. A later change to the
        // master does not refresh it here.
        if (TextUtils.isEmpty(currentHash)) {
            currentHash = CipherHelper.computeHash(dbManager.getValue(
                    "policy.device.MASTER_POLICY_XML"));
            FileLogger.logDebugMessages(TAG,
                    "Inserting MDM policy hash into user profile dao: ", currentHash);
            FileLogger.logUpgrade(TAG, "Inserting MDM policy hash into user profile dao: "
                    + currentHash);

            dbManager.setValue("mdm_policy_hash", currentHash);
        } else {
            FileLogger.logInfoMessages(TAG, "MDM policy hash already present in user profile dao: ",
                    currentHash);
        }
    }
    
    /**
     * Check whether or not a policy file name is a valid policy file name
     * 
     * @param fileName The name of the file to check
     * @return true if the passed String is not null or empty and one of the two valid policy file
     *         names.
     */
    public boolean isPolicyFileName(String fileName) {
        // Matching is exact and case-sensitive, so "Policies.xml" is rejected.
        return DeviceUtils2.isNotEmpty(fileName) && (fileName.equals("old_policies.xml")
                || fileName.equals("policies.xml"));
    }
    
    /**
     * Returns whether a policy has been loaded into memory.
     * 
     * @return whether the policy has been loaded into memory
     */
    public boolean isPolicyLoaded() {
        return MdmPolicyHub.getInstance().getCurrentPolicy() != null;
    }
    
    public void reloadPolicy() {
        // Resetting the hub under fileLock keeps a reset from interleaving with the file writes
        // done under the same lock.
        synchronized (fileLock) {
            MdmPolicyHub.getInstance().resetPolicyState();
        }
    }
    
    /**
     * Replaces the placeholder in deviceCurrentPolicyXml and updates database.
     */
    public void replacePlaceholdersInDevicePolicy() {
        synchronized (fileLock) {

            SettingsStore7 dbManager = ControlApplication.getInstance().getSettingsManager().getStore();

            String currentPolicyXml = dbManager
                    .getValue("policy.device.DEVICE_POLICY_XML");
            if (!TextUtils.isEmpty(currentPolicyXml)) {

                Map<String, String> placeHolders = controlApplication.getFeatureFlags()
                        .getPlaceholders();

                String replacedPolicyXml = PlaceholderUtils2.replaceFromMap(placeHolders,
                        currentPolicyXml);
                FileLogger.logPolicy("replacePlaceholderInDevicePolicy MDM policy is now: "
                        + replacedPolicyXml);

                dbManager.setValue("policy.device.DEVICE_POLICY_XML",
                        replacedPolicyXml);

                // Unlike replaceUpnPlaceholder, this path does not call reloadPolicy, so the
                // in-memory policy stays as it was until something reloads it.
                FileEncryptionManager.writeEncryptedFile("policies.xml", replacedPolicyXml);
            } else {
                FileLogger.logInfoMessages(TAG,
                        "Skipping replacement of placeholders as device policy is not available");
            }
        }
    }
    
    /**
     * Replaces %upn% with upn provided and updates database.
     */
    public void replaceUpnPlaceholder(String upn) {
        synchronized (fileLock) {
            String currentPolicyXml = DeviceUtils2.getProfileValue(
                    "policy.device.DEVICE_POLICY_XML");
            if (!TextUtils.isEmpty(currentPolicyXml)) {
                // Every occurrence of "%upn%" is replaced. For example, "<u>%upn%</u>" with "a@b"
                // becomes "<u>a@b</u>".
                String replacedPolicyXml = currentPolicyXml.replaceAll("%upn%", upn);
                FileLogger.logPolicy("replaceUpnPlaceholderInDevicePolicy MDM policy is now: "
                        + replacedPolicyXml);

                DeviceUtils2.saveStringProfileValue(
                        "policy.device.DEVICE_POLICY_XML", replacedPolicyXml);
                FileEncryptionManager.writeEncryptedFile("policies.xml", replacedPolicyXml);
                // reloadPolicy locks fileLock again, and Java monitors are reentrant, so calling
                // it while holding the lock does not block.
                reloadPolicy();
            } else {
                FileLogger.logErrorMessages(TAG,
                        "Skipping replacement of placeholders as device policy is not available");
            }
        }
    }

    public void activatePolicy() {
        // Activation only asks the hub to clear its pending policy, and deactivatePolicy below
        // only asks it to commit; neither writes files here.
        MdmPolicyHub.getInstance().clearPendingPolicy();
    }

    public void deactivatePolicy() {
        MdmPolicyHub.getInstance().commitPolicy();
    }

    public void restoreMasterPolicy() {
        synchronized (fileLock) {

            SettingsStore7 dbManager =
                    ControlApplication.getInstance().getSettingsManager().getStore();

            String masterPolicyFromDB =
                    dbManager.getValue("policy.device.MASTER_POLICY_XML");
            FileLogger.logPolicy("restoreMasterPolicy MDM policy: "
                    + masterPolicyFromDB);
            // The master is copied back without placeholder replacement and without reloading the
            // hub.
            dbManager.setValue("policy.device.DEVICE_POLICY_XML", masterPolicyFromDB);
            FileEncryptionManager.writeEncryptedFile("policies.xml", masterPolicyFromDB);
        }
    }

    public void updateOldPolicyHash() {
        String masterPolicyHash;
        String oldPolicyXml = FileEncryptionManager.readPolicyFile("old_policies.xml");
        if (!TextUtils.isEmpty(oldPolicyXml)) {

            SettingsStore7 dbManager =
                    ControlApplication.getInstance().getSettingsManager().getStore();
            String oldPolicyHashInDB = dbManager.getValue("old_mdm_policy_hash");

            // The hash is rewritten when none is stored or when it no longer verifies against the
            // file's current content, and the evaluation time is recorded. An empty old-policy
            // file leaves both untouched.
            if ((TextUtils.isEmpty(oldPolicyHashInDB))
                    || (!CipherHelper.verifyHash(oldPolicyXml, oldPolicyHashInDB))) {

                masterPolicyHash = CipherHelper.computeHash(oldPolicyXml);
                FileLogger.logInfoMessages(TAG, "Updating Hash for old MDM policy");
                dbManager.setValue("old_mdm_policy_hash", masterPolicyHash);
                dbManager.setLongValue("old_mdm_hash_evaluation_time", System.currentTimeMillis());
            }
        }
    }
}
