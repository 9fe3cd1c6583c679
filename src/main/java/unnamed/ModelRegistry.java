/*
 * Holds process-wide single instances of three settings and model objects. Each is created on its
 * first request using double-checked locking, with its own lock object, so creating one never
 * waits on the others. Also posts the message that asks for titles models to be re-evaluated.
 */
package unnamed;

public class ModelRegistry {
    private static final String TAG = "j86";

    private static CorporateSettingsSection corporateSettingsInstance;
    private static UsagePolicySettingsItem usagePolicyInstance;
    private static ModelHolder modelHolderInstance;

    /**
     * There is one lock per instance so that first-time creation of different objects does not
     * serialize across them.
     */
    private static final Object corporateSettingsLock = new Object();
    private static final Object usagePolicyLock = new Object();
    private static final Object modelHolderLock = new Object();

    /**
     * Only logs and posts the message string, addressed by ControlMessageHandler3's simple class
     * name. Nothing is evaluated on the calling thread.
     */
    public static void updateTitlesModels() {
        FileLogger.logInfoMessages(TAG, "Evaluating all Titles Models");
        ThreadMessenger.post("UPDATE_TITLES_MODELS", ControlMessageHandler3.class.getSimpleName());
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance. The other two getters follow the same
     * pattern.
     */
    public static CorporateSettingsSection getCorporateSettingsSection() {
        if (null == corporateSettingsInstance) {
            synchronized (corporateSettingsLock) {
                if (null == corporateSettingsInstance) {
                    corporateSettingsInstance = new CorporateSettingsSection();
                }
            }
        }
        return corporateSettingsInstance;
    }

    public static ModelHolder getModelHolder() {
        if (null == modelHolderInstance) {
            synchronized (modelHolderLock) {
                if (null == modelHolderInstance) {
                    modelHolderInstance = new ModelHolder();
                }
            }
        }
        return modelHolderInstance;
    }

    public static UsagePolicySettingsItem getUsagePolicySettingsItem() {
        if (null == usagePolicyInstance) {
            synchronized (usagePolicyLock) {
                if (null == usagePolicyInstance) {
                    usagePolicyInstance = new UsagePolicySettingsItem();
                }
            }
        }
        return usagePolicyInstance;
    }
}
