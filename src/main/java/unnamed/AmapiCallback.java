/*
 * Declares the contract between the agent and its Android Management API layer: policy access,
 * enrollment state and its handlers, lifecycle and scheduled-job hooks, and the per-setting
 * enforcement and reporting calls. It holds no state itself; paired setters and getters such as
 * setRemoveControlStatus and getRemoveControlStatus leave the storage to the implementing class.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import java.util.List;

/**
 * The Android Management API side of the agent: its policy, enrollment, handlers, lifecycle events
 * and the corporate settings it enforces and reports.
 */
public interface AmapiCallback {

    PolicyDocument getPolicy();

    void handleAction(Message msg, String action);

    boolean executePolicyChange(String eventName);

    void setRemoveControlStatus(RequestStatus status);

    RequestStatus getRemoveControlStatus();

    EnrollmentInfo getEnrollmentInfo();

    void refreshEnrollmentInfo();

    DataSource2 getEnrollmentHandler();

    DeviceHandlerApi getDeviceHandler();

    void onEnrollmentCompleted();

    ActivityState getCertificateHandler();

    AppHandlerApi getAppHandler();

    void setContainerType(AmapiEnrollmentType containerType);

    AmapiEnrollmentType getContainerType();

    void setAmapiEnabled(boolean isAmapiEnabled);

    void requestSync();

    void onHourlyJob();

    void onDailyJob();

    void onMaasAppUpgraded();

    void onAppStarted();

    void onPackageAdded(String packageName);

    void onPackageRemoved(String packageName);

    void onSelectiveWipe();

    void onRevokeSelectiveWipe();

    void onRefreshData();

    void onSecureDbReady();

    void onUserCertChanged(String certTemplateId);

    void onRemoveCorpControl();

    boolean hasPendingStatus(Context context);

    List<DeviceInfo3> getStatusReports(Context context);

    /**
     * Settings are named by integer ids here, as in onRestrictSetting, onRevokeRestrictSetting and
     * isSettingEnforced.
     */
    void resetCorpSettings(List<Integer> settingIds);

    List<LaunchRequest> getPolicyReports(Context context, boolean doDefault);

    boolean configureSettingsFromUi(String intentAction);

    void onRestrictSetting(int settingId, String eventExtra);

    void onRevokeRestrictSetting(int settingId, String eventExtra);

    boolean isSettingEnforced(int settingId);
}
