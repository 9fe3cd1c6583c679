/*
 * Decides where this device's enrollment data comes from and copies that data into the settings
 * store. getDefaultCode picks a numeric next-step code from a fixed priority order. createResult
 * refreshes the AMAPI enrollment info and sends control to one handler: instance migration for
 * managed devices, AMAPI validation, zero-touch values or Google campaign values. Each handler
 * writes keys such as CorporateId, EmailAddress and MaasRootId into the settings store, and
 * CorporateId is the same key getDefaultCode checks before returning the skip code.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class AnalyseDataAvailabilityExecutor extends EnrollmentStep {
    private static final String TAG = "lk";
    private final SettingsStore7 settings;
    private final IPreferenceStore configStore;
    /**
     * Supplies the AMAPI enrollment info that createResult reads and receives the container type
     * once that info validates.
     */
    private final AmapiCallback enrollmentState;
    private final SettingsStore6 maasStore;

    public AnalyseDataAvailabilityExecutor(ControlApplication application, EnrollmentExecutor executor, AppComponent component) {
        super(application, executor);
        this.settings = application.getSettingsManager().getSettingsStore();
        this.configStore = application.getSettingsManager().getPreferenceStore();
        this.enrollmentState = component.getAmapiCallback();
        // The store that supplies the campaign email, the MaaS root id and the corporate id is
        // taken from the application's getCryptoHelper.
        this.maasStore = application.getCryptoHelper();
    }

    @Override
    public int getDefaultCode() {
        // Checks run in priority order and the first match wins: a pending provisioning cleanup
        // returns 5000 before anything else, then a managed device returns 20, then an available
        // status handler returns 610, then a required setup returns 600.
        if(ProvisioningCleaner.isCleanupPending()) {
            return 5000;
        }
        if(this.isManagedDevice()) {
            return 20;
        }
        if(this.getStatusHandler() != null) {
            FileLogger.logInfoMessages(TAG, "DA Bulk config is available, proceeding to validation");
            return 610;
        }
        if(this.isSetupRequired()) {
            FileLogger.logInfoMessages(TAG, "DA Bulk build but no config available, proceeding to Bulk choice");
            return 600;
        }
        // A non-empty stored CorporateId, for example one written by a handler in this class,
        // returns the skip code; if nothing matches, the result is 10.
        if(!TextUtils.isEmpty(this.settings.getValue("CorporateId"))) {
            return this.getSkipCode();
        }
        return 10;
    }

    private EnrollmentResult handleAmapiEnrollment(boolean isSetupAction, EnrollmentInfo enrollmentInfo) {
        FileLogger.logInfoMessages(TAG, "AMAPI isLaunchedAsSetupAction=" + isSetupAction + " EnrollmentInfo=" + enrollmentInfo);
        // There are three outcomes: a setup-action launch with no enrollment info fails but lets
        // enrollment proceed; present and valid info succeeds; any other case shows the
        // invalid-info error and fails.
        if(enrollmentInfo == null && isSetupAction) {
            return EnrollmentResult.failedButProceed();
        }
        if(enrollmentInfo != null && this.isValidEnrollment(enrollmentInfo)) {
            return EnrollmentResult.success();
        }
        this.getNavigator().showError(EnrollmentError2.ERROR_AMAPI_INVALID_ENROLLMENT_INFO, 2000);
        return EnrollmentResult.failed();
    }

    private EnrollmentResult completeWithSuccess() {
        return EnrollmentResult.success();
    }

    private EnrollmentResult handleMigration() {
        // Both values come from the CATEGORY_INSTANCE_MIGRATION preferences, and each is written
        // to settings only when non-empty, so an existing setting is left unchanged.
        String email = this.configStore.getValue("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_EMAIL");
        String corpId = this.configStore.getValue("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_CORP_ID");
        FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : migration email " + email);
        FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : migration corpID " + corpId);
        if(!TextUtils.isEmpty(email)) {
            this.settings.setValue("EmailAddress", email);
        }

        if(!TextUtils.isEmpty(corpId)) {
            this.settings.setValue("CorporateId", corpId);
            FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : migration corp id " + corpId);
        } else {
            FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : migration corp id not available");
        }

        // Called with whatever corpId was read, even an empty or null one, and the step succeeds
        // either way.
        OtherBulkEnrollmentHelper.updateCorpId(corpId);
        return EnrollmentResult.success();
    }

    private EnrollmentResult handleGoogleCampaign() {
        // Email, root id and corporate id are each written only when non-empty; missing values
        // leave settings untouched and the result is still success.
        String email = this.maasStore.getCampaignEmail();
        FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : google campaign email " + email);
        if(!TextUtils.isEmpty(email)) {
            this.settings.setValue("EmailAddress", email);
        }

        String maasRootId = this.maasStore.getMaasRootId();
        if(!TextUtils.isEmpty(maasRootId)) {
            this.settings.setValue("MaasRootId", maasRootId);
            FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : MAAS_ROOT_ID id " + maasRootId);
        }

        String corpId = this.maasStore.getCorporateId();
        if(!TextUtils.isEmpty(corpId)) {
            this.settings.setValue("CorporateId", corpId);
            FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : corp id available " + corpId);
        } else {
            FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : corp id not available");
        }

        return EnrollmentResult.success();
    }

    private EnrollmentResult handleZeroTouch() {
        String email = DeviceNameUtils.getString("enrollment_email");
        String corpId = DeviceNameUtils.getString("enrollment_corp_id");
        String sharedSecret = DeviceNameUtils.getString("ae_shared_secret");
        FileLogger.logDebugMessages(TAG, "AnalyseDataAvailabilityExecutor : ZT email " + email + " corp Id " + corpId);
        boolean noSharedSecret = TextUtils.isEmpty(sharedSecret);
        // A corp id is needed for any change, and with one present a non-empty shared secret takes
        // precedence over email. Example: corp id and secret set but hasValidParams false gives
        // the incorrect-params error and a failure; corp id set, no secret and empty email writes
        // nothing and succeeds, so regular enrollment continues.
        if(!TextUtils.isEmpty(corpId)) {
            if(!noSharedSecret) {
                if(DeviceNameUtils.hasValidParams()) {
                    return this.applySharedSecretZeroTouchConfig(corpId);
                }
                FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : ZT AE bulk shared secret incorrect parameters, showing error screen");
                this.getNavigator().showErrorWithAction(EnrollmentError2.ERROR_AE_BULK_SHARED_INCORRECT_PARAMS, 10, 2000);
                return EnrollmentResult.failed();
            }
            if(!TextUtils.isEmpty(email)) {
                return this.applyEmailZeroTouchConfig(email, corpId);
            }
            FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : ZT email and shared secret not available , starting regular enrollment");
        } else {
            FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : ZT corp id not available , starting regular enrollment");
        }
        return EnrollmentResult.success();
    }

    private EnrollmentResult applySharedSecretZeroTouchConfig(String corpId) {
        FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : " + "ZT AE bulk shared secret available with valid params");
        // AE bulk mode is recorded twice, once as the bulk enrollment request parameter and once
        // as the aeBulkMode flag, together with the corp id.
        this.settings.setValue("RequestParam.BulkEnrollmentMode", "AE_BULK_ENROLLMENT");
        this.settings.setValue("CorporateId", corpId);
        FileLogger.logXEntry(TAG, "AE Bulk Enrollment");
        this.settings.setBoolean("aeBulkMode", true);
        return EnrollmentResult.success();
    }

    private EnrollmentResult applyEmailZeroTouchConfig(String email, String corpId) {
        FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : " + "ZT AE email and corp id available");
        this.settings.setValue("EmailAddress", email);
        this.settings.setValue("CorporateId", corpId);
        return EnrollmentResult.success();
    }

    private boolean isValidEnrollment(EnrollmentInfo enrollmentInfo) {
        // The checks run in order: corp id and root id, then container type, then CSN, then
        // billing id. The first failure is logged and returns false, and settings are written only
        // after every check passes, so rejected info leaves no partial values behind.
        String corpId = enrollmentInfo.getCorpId();
        String maasRootId = enrollmentInfo.getMaasRootId();
        if(!TextUtils.isEmpty(corpId) && !TextUtils.isEmpty(maasRootId)) {
            AmapiEnrollmentType enrollmentType = AmapiEnrollmentType.fromValue(enrollmentInfo.getContainerType());
            // A null from fromValue means the container type value was not recognised.
            if(enrollmentType == null) {
                FileLogger.logErrorMessages(TAG, "AMAPI ContainerType " + enrollmentInfo.getContainerType() + " could not be parsed correctly");
                return false;
            } else {
                String csn = enrollmentInfo.getCsn();
                if(TextUtils.isEmpty(csn)) {
                    FileLogger.logErrorMessages(TAG, "AMAPI CSN was null or empty");
                    return false;
                } else {
                    String billingId = enrollmentInfo.getBillingId();
                    if(TextUtils.isEmpty(billingId)) {
                        FileLogger.logErrorMessages(TAG, "AMAPI Billing ID was null or empty");
                        return false;
                    } else {
                        this.settings.setValue("CorporateId", corpId);
                        this.settings.setValue("MaasRootId", maasRootId);
                        this.enrollmentState.setContainerType(enrollmentType);
                        // The CSN doubles as the device identifiers
                        this.settings.setValue("CSN", csn);
                        this.settings.setValue("androidId", csn);
                        this.settings.setValue("device.uuid", csn);
                        this.settings.setValue("BILLING_ID", billingId);
                        return true;
                    }
                }
            }
        } else {
            FileLogger.logErrorMessages(TAG, "AMAPI Corp ID or Maas Root ID could not be parsed.");
            return false;
        }
    }

    @Override
    public int getTimeoutMillis() {
        return 2000;
    }

    @Override
    public int getRetryCount() {
        return 2;
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "AnalyseDataAvailabilityExecutor : execute");
        if(ProvisioningCleaner.isCleanupPending()) {
            // With a cleanup pending, the step succeeds at once, which mirrors the first check in
            // getDefaultCode.
            return EnrollmentResult.success();
        } else {
            EnrollmentErrorHelper.showProgress(this.getApplication(), this.getNavigator(), StringResourceIds.enrollment_data_analyse, false);
            SettingsStore7 store = this.getApplication().getSettingsManager().getSettingsStore();
            // Both central-branding done markers are removed on every non-cleanup run, before any
            // handler chooses a data source.
            store.removeValue("ENROLLMENT_MAAS_CENTRAL_BRANDING_DONE_CORP_ID");
            store.removeValue("ENROLLMENT_MAAS_CENTRAL_BRANDING_DONE_ROOT_ID");
            boolean hasZeroTouch = this.hasZeroTouchConfig(this.configStore);
            // The refresh comes before the read so the handlers see the current AMAPI info.
            this.enrollmentState.refreshEnrollmentInfo();
            EnrollmentInfo enrollmentInfo = this.enrollmentState.getEnrollmentInfo();
            boolean isSetupAction = this.wasLaunchedAsSetupAction();
            // A managed device goes to migration first. With no setup action and no info,
            // zero-touch config leads to handleZeroTouch and otherwise to campaign data, unless a
            // status handler is present or setup is required, which simply succeeds. A setup
            // action or present info goes to AMAPI handling. Example: not managed, not a setup
            // action, null info, no handler, setup not required and no zero-touch config leads to
            // handleGoogleCampaign.
            return this.isManagedDevice()?this.handleMigration():(!isSetupAction && enrollmentInfo == null?(this.getStatusHandler() == null && !this.isSetupRequired()?(hasZeroTouch?this.handleZeroTouch():this.handleGoogleCampaign()):this.completeWithSuccess()):this.handleAmapiEnrollment(isSetupAction, enrollmentInfo));
        }
    }
}
