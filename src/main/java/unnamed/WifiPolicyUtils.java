/*
 * Static helpers for enterprise Wi-Fi network maps keyed by name, working with CertificateManager
 * records looked up by that name. getChangedConfigs compares a previous and a current
 * configuration. applyAllowedList and getRemovedMessages act on records of types 2 and 1 and on a
 * hash that is compared with NetworkConfig.hashCode(). getPolicy picks the profile configurator,
 * and the rest filter maps by certificate name or format key strings. Most methods catch any
 * exception, log it under TAG and return what they had built so far.
 */
package unnamed;

import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EnterpriseConfigBase.NetworkConfig;

public class WifiPolicyUtils {

    private static final String TAG = "wd7";

    public static boolean hasConfigs(EnterpriseConfigBase config) {
        // A config whose getNetworks() returns null throws here instead of returning false.
        return config.getNetworks().size() > 0;
    }

    public static List<String> applyAllowedList(Map<String, NetworkConfig> networks, PolicyRegistry registry) {
        List<String> messages = new ArrayList<>();
        try {
            // Nothing is done unless the chosen configurator reports the "ALLOWED" profile type; a
            // null map yields an empty list.
            if (networks != null && "ALLOWED".equals(getPolicy(registry).getProfileType())) {
                for (String name : networks.keySet()) {
                    CertificateTemplate2 record = CertificateManager.getInstance().getRecord(name);
                    // Only names with a type-2 record are handled; other names and names with no
                    // record are skipped.
                    if (record != null && 2 == record.getType()) {
                        NetworkConfig config = networks.get(name);
                        if (config != null) {
                            // getPolicy is called again for each check, so device mode and
                            // registry are re-read each time.
                            if (!getPolicy(registry).isProfileConfigured(name)) {
                                messages.add(String.format("Wi-Fi configuration of %s", name));
                            } else {
                                int priority = getPolicy(registry).getPriority(name, false);
                                // The stored hash is the config's hashCode, which
                                // getChangedConfigs and getRemovedMessages later compare against.
                                CertificateTemplate2 certificateRecord = new CertificateTemplate2(name, priority, config.hashCode(), 1);
                                CertificateManager.getInstance().addRecord(certificateRecord);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, so the returned list holds only messages added before
            // it.
            AppLogger.logError(TAG, e);
        }
        return messages;
    }

    public static Map<String, NetworkConfig> getChangedConfigs(EnterpriseConfigBase previous, EnterpriseConfigBase current) {
        Map<String, NetworkConfig> changedConfigs = new HashMap<>();
        try {
            Map<String, NetworkConfig> currentNetworks = null;
            Map<String, NetworkConfig> previousNetworks = null;
            if (current != null) {
                currentNetworks = current.getNetworks();
            }
            if (previous != null) {
                previousNetworks = previous.getNetworks();
            }
            // A null map and an empty map are treated alike, and an empty current map always gives
            // an empty result.
            boolean isCurrentEmpty = currentNetworks == null || currentNetworks.size() <= 0;
            boolean isPreviousEmpty = previousNetworks == null || previousNetworks.size() <= 0;
            if (!isCurrentEmpty && isPreviousEmpty) {
                changedConfigs.putAll(currentNetworks);
            } else if (!isCurrentEmpty && !isPreviousEmpty) {
                // Only names in the current map are visited, so networks present only in the
                // previous map are never returned.
                for (String name : currentNetworks.keySet()) {
                    NetworkConfig previousNetwork = previousNetworks.get(name);
                    NetworkConfig currentNetwork = currentNetworks.get(name);
                    // For example, with previous {A: x} and current {A: x, B: y}, B is new and
                    // kept, while the unchanged A is skipped.
                    if (previousNetwork == null || !previousNetwork.equals(currentNetwork)) {
                        CertificateTemplate2 previousRecord = previousNetwork == null ? null : CertificateManager.getInstance().getRecord(name);
                        // A changed network counts when it has no record, its record has type 2,
                        // or the record's hash differs from the previous config's hash.
                        // previousNetwork is dereferenced only when a record was found, which
                        // needs it non-null.
                        if (previousRecord == null || 2 == previousRecord.getType() || previousRecord.getHash() != previousNetwork.hashCode()) {
                            if (currentNetwork != null) {
                                // Results are keyed by the config's ssid, not by the map key used
                                // to look it up.
                                changedConfigs.put(currentNetwork.ssid, currentNetwork);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, e);
        }
        return changedConfigs;
    }

    public static List<String> getRemovedMessages(Map<String, NetworkConfig> networks) {
        List<String> messages = new ArrayList<>();
        try {
            if (networks != null) {
                for (String name : networks.keySet()) {
                    CertificateTemplate2 record = CertificateManager.getInstance().getRecord(name);
                    NetworkConfig config = networks.get(name);
                    // Only type-1 records count, and only when their stored hash equals the given
                    // config's hashCode.
                    if (record != null && 1 == record.getType()) {
                        if (config != null && record.getHash() == config.hashCode()) {
                            messages.add(String.format("Wi-Fi configuration of %s", (new Object[]{name})));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Here only the exception message is logged.
            AppLogger.logErrorMessages(TAG, new String[]{e.getMessage()});
        }
        return messages;
    }

    public static WifiManager getWifiManager() {
        // "wifi" is the Context.WIFI_SERVICE name, and the result is cast to WifiManager.
        return (WifiManager) AppContext.getInstance().getApplicationContext().getSystemService("wifi");
    }

    public static WifiProfileConfigurator2 getPolicy(PolicyRegistry registry) {
        DeviceInfo info = DeviceInfo.getInstance();
        // Alternate mode takes precedence over the registry. Without it, a null registry or failed
        // support check falls through to the default configurator.
        if (info.isAlternateMode()) {
            return WifiProxyConfigurator.createInstance();
        } else if (registry != null) {
            WifiPolicyParser command = (WifiPolicyParser) registry.getWorkSecurityHandler();
            if (command != null && isSamsungSupported(info, command)) {
                return GenericPolicy.getInstance();
            }
        }
        return WifiProfileConfigurator.newInstance();
    }

    public static Map<String, NetworkConfig> filterByProfile(Map<String, NetworkConfig> networks, String profileName) {
        Map<String, NetworkConfig> map = new HashMap<>();
        if (networks != null) {
            for (String key : networks.keySet()) {
                NetworkConfig config = networks.get(key);
                // Entries need a non-empty certificate name equal to profileName, so a null or
                // empty profileName always gives an empty map.
                if (config != null && config.certificate != null &&
                        !TextUtils.isEmpty(config.certificate.getName()) && config.certificate.getName().equals(profileName)) {
                    map.put(key, config);
                }
            }
        }
        return map;
    }

    public static boolean hasProfileMatch(Map<String, NetworkConfig> networks) {
        boolean isEnrolled = false;
        if (networks != null) {
            for (String key : networks.keySet()) {
                NetworkConfig config = networks.get(key);
                if (config != null && config.certificate != null &&
                        !TextUtils.isEmpty(config.certificate.getName())) {
                    // Returns true at the first certificate name CertificateManager reports as
                    // present; entries without a name are skipped.
                    isEnrolled = CertificateManager.getInstance().containsCertificate(config.certificate.getName());
                    if (isEnrolled) {
                        break;
                    }
                }
            }
        }
        return isEnrolled;
    }

    public static boolean isSamsungSupported(DeviceInfo deviceInfo, WifiPolicyParser policy) {
        if (DeviceInfo.OemType.SAMSUNG == deviceInfo.getOemType()) {
            // The counter comes from InstanceHolder's manager, not from the policy passed in.
            StateProvider provider = InstanceHolder.getInstance().getManager().getWorkSecurityHandler();
            // True only for the matching OEM type, with the proxy flag on and a count not below
            // 0xb.
            if (policy.isProxyEnabled() && IntUtils.compare(provider.getCount(), 0xb) >= 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFlagged(NetworkConfig networkConfig) {
        // Any non-zero bit in flags counts; a null config throws.
        return networkConfig.flags != 0;
    }

    public static boolean hasNonEmptyField(Map<String, NetworkConfig> networkMap) {
        boolean isEnrolled = false;
        if (networkMap != null) {
            for (String key : networkMap.keySet()) {
                NetworkConfig config = networkMap.get(key);
                // Returns on the first entry with a non-empty realm; null entries are skipped.
                if (config != null && !TextUtils.isEmpty(config.realm)) {
                    return true;
                }
            }
        }
        return isEnrolled;
    }


    public static boolean containsProfile(Map<String, NetworkConfig> networks, String profileName) {
        if (networks != null) {
            for (String key : networks.keySet()) {
                NetworkConfig config = networks.get(key);
                // Same match rule as filterByProfile, but stops at the first hit.
                if (config != null && config.certificate != null &&
                        !TextUtils.isEmpty(config.certificate.getName()) && config.certificate.getName().equals(profileName)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Keys of 10, 26 or 58 characters are passed through; anything else is quoted.
    public static String formatPassword(String password) {
        // For example "0123456789" is returned as is, while "secret" becomes "\"secret\"". A null
        // password throws.
        int length = password.length();
        return (length == 10 || length == 26 || length == 58) ? password : '"' + password + '"';
    }

    // A 64-digit hex key is passed through; a passphrase is quoted.
    public static String formatPsk(String psk) {
        // matches checks the whole string, so 63 hex digits or a 64-digit value with a space is
        // quoted.
        return psk.matches("[0-9A-Fa-f]{64}") ? psk : '"' + psk + '"';
    }

}
