/*
 * Stores install-referrer campaign values in the google_campaign section of the application's
 * preference store, as an implementation of MaasStore. These are the code, corp ID, email address,
 * root ID, click and install times, raw campaign data and a completion flag. Several setters trim
 * or normalize their input before writing. Each getter reads back the same key its setter writes.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class GoogleCampaignStore implements MaasStore {
    private static final String TAG = "zm2";
    /**
     * Obtained once from the application's settings manager. Every read and write in this class
     * targets its google_campaign section.
     */
    private final IPreferenceStore settings;

    public GoogleCampaignStore(ControlApplication controlApplication) {
        this.settings = controlApplication.getSettingsManager().getPreferenceStore();
    }

    @Override
    public void clearAll() {
        // Removes only gcc.code, so every other campaign key stays stored.
        this.settings.removeKey("google_campaign", "gcc.code");
    }

    @Override
    public Map<String, String> getAllValues() {
        return this.settings.getMap("google_campaign");
    }

    @Override
    public void putValue(String str, String str2) {
        // Writes under the caller's own key. str2 is trimmed, so a null value throws
        // NullPointerException.
        this.settings.putString("google_campaign", str, str2.trim());
    }

    @Override
    public void setInstallReferrerCompleted(Boolean bool) {
        this.settings.putBoolean("google_campaign", "install_referrer_completed", bool);
    }

    @Override
    public void setMaasRootId(String str) {
        this.settings.putString("google_campaign", "gcc.maasRootId", str);
    }

    @Override
    public void setCorpId(String str) {
        // Trims the input before EnrollmentConfig normalizes it, so a null str throws
        // NullPointerException.
        String corpId = EnrollmentConfig.normalizeCorpId(str.trim());
        this.settings.putString("google_campaign", "gcc.corpId", corpId);
    }

    @Override
    public void setCode(String str) {
        this.settings.putString("google_campaign", "gcc.code", str.trim());
    }

    @Override
    public void setInstallReferrerClickTime(String str) {
        this.settings.putString("google_campaign", "install_referrer_click_time", str);
    }

    @Override
    public void setInstallReferrerAppInstallTime(String str) {
        this.settings.putString("google_campaign", "install_referrer_app_install_time", str);
    }

    @Override
    public void setEmailAddress(String str) {
        String email = str.trim().replace(' ', '+');
        if (ObjectUtils2.isValidEmail(email)) {
            this.settings.putString("google_campaign", "gcc.emailAddress", email);
        } else {
            FileLogger.logWarningMessages(TAG, "Invalid Email Address: " + email);
        }
    }

    @Override
    public void setCampaignData(String str) {
        this.settings.putString("google_campaign", "google_campaign_data", str);
    }

    @Override
    public String getMaasRootId() {
        return this.settings.getValue("google_campaign", "gcc.maasRootId");
    }

    @Override
    public String getCampaignData() {
        return this.settings.getValue("google_campaign", "google_campaign_data");
    }

    @Override
    public String getCode() {
        return this.settings.getValue("google_campaign", "gcc.code");
    }

    @Override
    public String getCorpId() {
        return this.settings.getValue("google_campaign", "gcc.corpId");
    }

    @Override
    public String getEmailAddress() {
        return this.settings.getValue("google_campaign", "gcc.emailAddress");
    }

    @Override
    public boolean isInstallReferrerCompleted() {
        // Reads false when the flag has never been written.
        return this.settings.getBoolean("google_campaign", "install_referrer_completed", false);
    }

    @Override
    public boolean hasCorpId() {
        // Treats a missing corp ID and an empty one alike as absent.
        return !TextUtils.isEmpty(this.settings.getValue("google_campaign", "gcc.corpId"));
    }

    @Override
    public void resetSettings() {
        String emailAddress = this.settings.getValue("google_campaign", "gcc.emailAddress");
        // Does nothing when no email address is stored.
        if (!TextUtils.isEmpty(emailAddress)) {
            this.settings.removeKey("google_campaign", emailAddress);
        }
    }
}
