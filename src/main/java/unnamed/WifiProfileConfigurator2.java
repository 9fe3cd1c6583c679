/*
 * Base for Wi-Fi profile configurators. Subclasses report whether a profile exists, apply profiles
 * with or without certificates, and supply priority, type and availability. configureWifiProfile
 * decides for one named profile whether configuring can be skipped, attaching stored certificate
 * data when the profile's certificate template id is present.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public abstract class WifiProfileConfigurator2 {

    private static final String TAG = "i50";

    public abstract boolean isProfileConfigured(String profileName);

    public abstract void configureProfiles(
            Map<String, NetworkConfig> additionsOrModifications);

    public abstract void configureProfilesWithCerts(
            Map<String, NetworkConfig> additionsOrModifications,
            Map<String, CertificateEntry> certs, ActionRegistry actionRegistry);

    boolean configureWifiProfile(String name, Map<String, NetworkConfig> wifiMap) {
        NetworkConfig config = wifiMap.get(name);
        boolean result = false;
        CertificateManager certificateManager = CertificateManager.getInstance();
        CertificateTemplate2 template = certificateManager.getTemplate(name);
        // Sentinel used when no template exists for the name. The skip check below then matches
        // only if the config hash happens to equal it.
        int oldHashCode = -1111111111;
        if(template != null){
            oldHashCode = template.getVersion();
        }

        try {
            boolean configured = isProfileConfigured(name);
            // config is read without a null check, so a name absent from wifiMap throws
            // NullPointerException here. The catch logs it, and the method returns false.
            String templateId = config.certificate != null ? config.certificate.getTemplateId() : null;
            // A template id with no stored template ends the call with true, without configuring.
            if(!TextUtils.isEmpty(templateId) && !certificateManager.hasTemplate(templateId)){
                FileLogger.logInfoMessages(TAG,"wifi configuration not relevant since there is no cert data with the configured template id", templateId);
                return true;
            }
            if(!TextUtils.isEmpty(templateId) && certificateManager.hasTemplate(templateId)){
                FileLogger.logInfoMessages(TAG,"wifi configuration is relevant since there is cert data with the configured template id", templateId);
                // The certificate data is written into the caller's config object before the hash
                // comparison below.
                config.privateKey = InstanceHolder.getInstance().getManager().getCertificateStore().getCertData(templateId);
            }
            // Skips only when the profile already exists and the template version equals the
            // config hash code.
            if(oldHashCode == config.hashCode() && configured){
                FileLogger.logInfoMessages(TAG,"Skip configuring wifi : ", name, " as it is already configured");
                return true;
            }

            FileLogger.logInfoMessages(TAG,"WIFI : setting wifi profile SSID ", name);

        }
        catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        }
        // Reached after the final log or after an exception. result is never changed, so this path
        // returns false.
        return result;
    }

    public abstract int getPriority(String ssid, boolean profileExists);

    public abstract String getProfileType();

    public abstract boolean isAvailable();

    public AppComponent appComponent;

}
