/*
 * Enrollment step that decides whether to ask the user for a device name and an asset tag, and
 * saves the answers in the settings store. createResult works out both prompt flags and fills a
 * Bundle with the current values and a header string. It then finishes at once when nothing is
 * asked, or launches the prompt screen. After an invalid asset number error it instead queues the
 * screen plus an error on the asset field and waits. getResult reads the screen's reply: continue
 * saves the typed values and back stores a default name, and both count as success.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.utils.EnrollmentError;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentPromptDeviceNameActivity;

import java.util.regex.Pattern;

public class DeviceNamePromptHandler extends EnrollmentStep {
    private static final String TAG = "za5";
    private final SettingsStore7 settingsStore;

    public DeviceNamePromptHandler(ControlApplication controlApplication, EnrollmentExecutor enrollmentExecutor) {
        super(controlApplication, enrollmentExecutor);
        this.settingsStore = controlApplication.getSettingsManager().getSettingsStore();
    }

    /**
     * On a managed device the stored name is set to null. Otherwise it uses the part before the @
     * of the device's primary account name when that name is a valid email address. It falls back
     * to the stored CSN value when that part is empty or there is no such account.
     */
    private void insertDefaultDeviceName() {
        String str;
        if (!DeviceOwnerUtils.isManagedDevice()) {
            String googleAccountName = DeviceUtils2.getGoogleAccountName();
            FileLogger.logInfoMessages(TAG, "Primary google account ", googleAccountName);
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            if (!TextUtils.isEmpty(googleAccountName) && pattern.matcher(googleAccountName).matches()) {
                str = googleAccountName.split("@")[0];
            } else {
                str = null;
            }
            if (TextUtils.isEmpty(str)) {
                str = this.settingsStore.getValue("CSN");
            }
        } else {
            str = null;
        }
        FileLogger.logInfoMessages(TAG, "Inserted default deviceName:" + str);
        this.settingsStore.setValue("bulk.enrollment.customDisplayName", str);
    }

    @Override
    public EnrollmentResult getResult(Bundle bundle) {
        // A null Bundle, or one with neither ACTION_CONTINUE nor ACTION_BACK set, is left to the
        // base class.
        if (bundle == null) {
            return super.getResult(bundle);
        }
        String string = bundle.getString("DEVICE_NAME_TEXT");
        String string2 = bundle.getString("ASSET_NUMBER_TEXT");
        if (bundle.getBoolean("ACTION_CONTINUE")) {
            // The typed values are stored as given, null or empty text included.
            this.settingsStore.setValue("bulk.enrollment.customDisplayName", string);
            this.settingsStore.setValue("ae.enrollment.asssetNumber", string2);
            FileLogger.logInfoMessages(TAG, "Inserted deviceName=" + string + " assetNumber=" + string2);
            return EnrollmentResult.success();
        } else if (bundle.getBoolean("ACTION_BACK")) {
            insertDefaultDeviceName();
            return EnrollmentResult.success();
        } else {
            return super.getResult(bundle);
        }
    }

    /**
     * A managed device type reads the AMAPI setting, a managed device reads the restriction, and
     * any other device never prompts. Only the text "true", in any letter case, turns the prompt
     * on.
     */
    boolean shouldPromptAssetTag() {
        if (ControlUtils.hasManagedDeviceType()) {
            return "true".equalsIgnoreCase(this.settingsStore.getValue("AMAPI_PROMPT_FOR_ASSET_TAG"));
        }
        if (DeviceOwnerUtils.isManagedDevice()) {
            return "true".equalsIgnoreCase(DeviceNameUtils.getRestrictionValue("prompt_for_asset_tag"));
        }
        return false;
    }

    boolean shouldPromptDeviceName() {
        if (ControlUtils.hasManagedDeviceType()) {
            return "true".equalsIgnoreCase(this.settingsStore.getValue("AMAPI_PROMPT_FOR_DEVICE_NAME"));
        }
        if (DeviceOwnerUtils.isManagedDevice()) {
            return "true".equalsIgnoreCase(DeviceNameUtils.getRestrictionValue("prompt_for_device_name"));
        }
        // Bulk enrollment is checked only after both managed cases, and it needs a non-null
        // enrollment config to prompt.
        if (isBulkEnrollment()) {
            EnrollmentConfig enrollmentConfig = getEnrollmentConfig();
            if (enrollmentConfig != null) {
                return enrollmentConfig.isPromptForDeviceName();
            }
        }
        return false;
    }

    @Override
    public EnrollmentResult createResult() {
        Bundle bundle = new Bundle();
        boolean shouldPromptAssetTag = shouldPromptAssetTag();
        boolean shouldPromptDeviceName = shouldPromptDeviceName();
        bundle.putBoolean("SHOW_ASSET_NUMBER", shouldPromptAssetTag);
        bundle.putBoolean("SHOW_DEVICE_NAME", shouldPromptDeviceName);
        bundle.putString("ASSET_NUMBER_TEXT", this.settingsStore.getValue("ae.enrollment.asssetNumber"));
        bundle.putString("DEVICE_NAME_TEXT", this.settingsStore.getValue("bulk.enrollment.customDisplayName"));
        // The header depends on which prompts show, and both together give the device details
        // text. No header is added when neither shows, which is the case that returns success
        // below.
        if (shouldPromptAssetTag && shouldPromptDeviceName) {
            bundle.putString("SHOW_HEADER_TEXT", getApplication().getString(StringResourceIds.enrollment_enter_device_details));
        } else if (shouldPromptDeviceName) {
            bundle.putString("SHOW_HEADER_TEXT", getApplication().getString(StringResourceIds.enrollment_enter_device_name));
        } else if (shouldPromptAssetTag) {
            bundle.putString("SHOW_HEADER_TEXT", getApplication().getString(StringResourceIds.enrollment_enter_asset_number));
        }
        EnrollmentError error = getNavigator().getError();
        if (!shouldPromptAssetTag && !shouldPromptDeviceName) {
            FileLogger.logInfoMessages(TAG, "No prompt required");
            return EnrollmentResult.success();
        } else if (error == null || error.getErrorConstant() != EnrollmentError2.INVALID_ASSET_NUMBER) {
            FileLogger.logInfoMessages(TAG, "Showing device name prompt");
            return EnrollmentResult.uiRequired(EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(), EnrollmentPromptDeviceNameActivity.class, bundle));
        } else {
            FileLogger.logInfoMessages(TAG, "Asset number invalid error detected, showing error to user.");
            // Earlier queued results are dropped so the screen is shown first and the error then
            // points at the asset number field. The step waits for a callback instead of
            // finishing.
            getNavigator().clearResults();
            getNavigator().addResult(EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(), EnrollmentPromptDeviceNameActivity.class, bundle));
            getNavigator().addResult(EnrollmentUiResult.showError(getApplication(), EnrollmentPromptDeviceNameActivity.class, error.getErrorMessage(getApplication()), "ASSET_NUMBER_FIELD_KEY"));
            return EnrollmentResult.waitingCallback();
        }
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public int getOrder() {
        if (ControlUtils.hasManagedDeviceType()) {
            return 90;
        }
        return 140;
    }
}
