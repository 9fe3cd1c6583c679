/*
 * Wraps the application's settings store with named accessors for push configuration. It covers
 * the current API key, application id, project id and sender id, their saved previous values, and
 * the device notification id with its update-pending flag. The key strings are the persisted
 * names, so renaming one loses stored values.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class FcmConfigStore {

    private static FcmConfigStore instance=null;
    private SettingsStore7 settings;

    private FcmConfigStore() {

    }

    /**
     * The single instance is created on the first call, but its settings store is reassigned from
     * the given application on every call, so each caller must pass a usable application.
     */
    public static FcmConfigStore getInstance(ControlApplication application) {
        if(instance == null) {
            instance = new FcmConfigStore();
        }
        instance.settings = application.getSettingsManager().getStore();
        return instance;
    }

    public void clearNotificationIds() {
        // Both the id and its pending flag are removed, so afterwards hasDeviceNotificationId
        // returns false.
        settings.remove("DeviceNotificationId");
        settings.remove("DeviceNotificationIdUpdatePending");
    }

    public String getCurrentApiKey() {
        return settings.getValue("CurrentApiKey");
    }

    public String getFcmApplicationId() {
        return settings.getValue("fcmApplicationId");
    }
    
    public String getProjectId() {
        return settings.getValue("ProjectId");
    }
    
    public String getSenderId() {
        return settings.getValue("senderId");
    }
    
    public String getDeviceNotificationId() {
        return settings.getValue("DeviceNotificationId");
    }

    public String getPrevCurrentApiKey() {
        return settings.getValue("PrevCurrentApiKey");
    }

    public String getPrevFcmApplicationId() {
        return settings.getValue("PrevFcmApplicationId");
    }

    public String getPrevProjectId() {
        return settings.getValue("PrevProjectId");
    }

    public String getPrevSenderId() {
        // The key is "PrevsenderId" with a lowercase s, and setPrevSenderId writes that same key;
        // change both together.
        return settings.getValue("PrevsenderId");
    }

    public boolean hasDeviceNotificationId() {
        // TextUtils.isEmpty treats both null and "" as empty, so a stored empty string counts as
        // having no id.
        return !TextUtils.isEmpty(settings.getValue("DeviceNotificationId"));
    }

    public boolean isDeviceNotificationIdUpdatePending() {
        return settings.getBoolean("DeviceNotificationIdUpdatePending", true);
    }

    public void setDeviceNotificationId(String deviceNotificationId) {
        settings.putString("DeviceNotificationId", deviceNotificationId);
    }

    public void setDeviceNotificationIdUpdatePending(boolean isPending) {
        settings.putBoolean("DeviceNotificationIdUpdatePending", isPending);
    }

    public void setPrevCurrentApiKey(String prevApiKey) {
        settings.putString("PrevCurrentApiKey", prevApiKey);
    }

    public void setPrevFcmApplicationId(String prevApplicationId) {
        settings.putString("PrevFcmApplicationId", prevApplicationId);
    }

    public void setPrevProjectId(String prevProjectId) {
        settings.putString("PrevProjectId", prevProjectId);
    }

    public void setPrevSenderId(String prevSenderId) {
        settings.putString("PrevsenderId", prevSenderId);
    }

}
