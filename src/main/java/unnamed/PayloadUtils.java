package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class PayloadUtils {
    private static final String TAG = "ey0";

    public static void logPayload(String payload) {
        // Posts the payload to the thread named "PayloadHandlerThread"; nothing is written from
        // this method.
        ThreadMessenger.post(payload, "PayloadHandlerThread");
    }

    /**
     * Header marker, built from character codes.
     */
    public static final String ENCODED_HEADER = ObjectUtils2.fromCharCodes(new Integer[]{Integer.valueOf(37), Integer.valueOf(83), Integer.valueOf(67), Integer.valueOf(68),
                    Integer.valueOf(82), Integer.valueOf(67), Integer.valueOf(37)});

    /**
     * Footer marker, built from character codes.
     */
    public static final String ENCODED_FOOTER = ObjectUtils2.fromCharCodes(new Integer[]{Integer.valueOf(37), Integer.valueOf(83), Integer.valueOf(67), Integer.valueOf(84),
                    Integer.valueOf(83), Integer.valueOf(37)});

    public static final String CONTROL_AGENT_PAYLOAD_EVENT_ACTION = "ControlAgentPayloadUtils.CONTROL_AGENT_PAYLOAD_EVENT_ACTION";

    public static final String PAYLOAD_EVENT_KEY = "ControlAgentPayloadUtils.PAYLOAD_EVENT_KEY";

    /**
     * The ordinal is what gets sent, so reordering or inserting constants changes the number a
     * receiver reads. New constants belong at the end.
     */
    public static enum PayloadEvent {
        VPN_CONFIGURED,
        SELECTIVE_WIPE,
        PII_CHANGED,
        REMOVE_APP_ACTION_COMPLETED,
        OOC_STATUS_CHANGED,
        REREGISTRATION_AFTER_HIDE,
        FULL_REFRESH,
        DA_TO_PO_MIGRATION,
        SIGN_IN_OUT,
        EMAIL_CONFIGURATION_CHANGED,
        ROAMING_STATUS_CHANGE,
        MTD_POLICY_CHANGED,
        CONTAINER_AUTH_SUCCESSFUL,
        ON_UPGRADE,
        ACTIVATION_COMPLETE,
        DEVICE_REBOOT,
        COLLECTION_TIMERS_CHANGED,
        APP_CATALOG_AVAILABLE_FOR_FIRST_TIME,
        APP_CATALOG_CHANGED,
        KIOSK_CHANGED,
        ENTER_EXIT_PROGRAMMER_MODE,
        REVOKE_SELECTIVE_WIPE,
        TALRATIA_CHANGE,
        CHECK_IN_STATUS_CHANGE, FORCE_UPLOAD_LOCATION, ON_TEM_UPLOAD_TIMER_UPDATE, INITIAL_PII_AVAILABLE,
        UPLOAD_REALTIME_LOCATION,
        ROOTED_STATUS_CHANGE_MDM_CUSTOMER,
        FOR_NON_MDM_DEVICES_3_HOUR_TIMER,
        FEATURE_FLAG_CHANGED
    }

    public static void sendEvent(PayloadEvent payloadEvent) {
        sendEventWithExtras(payloadEvent, null);
    }

    public static void sendEventWithExtras(PayloadEvent payloadEvent, Bundle extras) {
        // A null bundle is replaced with a new one. A caller's bundle is modified in place and
        // keeps the event key afterwards.
        extras = extras != null ? extras : new Bundle();
        extras.putInt(PAYLOAD_EVENT_KEY, payloadEvent.ordinal());
        ThreadMessenger.postWithData(CONTROL_AGENT_PAYLOAD_EVENT_ACTION, "PayloadHandlerThread", extras);
    }

    /**
     * Returns the value of the check-in interval (in milliseconds)
     * <p/>
     * <b>The following table shows the order of preference given for the valid retry count</b><br>
     * <table border="1">
     * <tr>
     * <th>ComplianceSettings</th> <th>Managed Domains settings</th> <th>Return Value</th>
     * </tr>
     * <tr>
     * <td>Valid</td> <td>Valid</td> <td>Managed Domains setting value</td>
     * </tr>
     * <tr>
     * <td>Valid</td> <td>--</td> <td>Compliance Settings value</td>
     * </tr>
     * <tr>
     * <td>--</td> <td>Valid</td> <td>Managed Domains setting value</td>
     * </tr>
     * <tr>
     * <td>Invalid</td> <td>Invalid</td> <td>4 hours (14400000 milliseconds)</td>
     * </tr>
     * </table>
     */
    public static long getCheckInIntervalMillis() {
        // -1 means "not set". The compliance retry count is taken as is, and -1 from it also falls
        // through to the default.
        long retryCount = -1;
        ComplianceSettings complianceSettings = ComplianceProvider.getSettings();
        if (complianceSettings != null) {
            retryCount = complianceSettings.getRetryCount();
        }
        AccountConfig accountConfig = InjectorUtil.getInjector().getAccountConfig();
        // Assumes the injector supplies a non-null account config. The managed-domains check runs
        // even when no compliance settings exist.
        if (accountConfig.getManagedDomainsConfig().isEnabled()) {
            int managedDomainsCheckInInterval = accountConfig.getManagedDomainsSettings().getCheckInIntervalSeconds();
            if (managedDomainsCheckInInterval != -1) {
                // The managed-domains value is in seconds; 3600 becomes 3600000 ms. It overrides
                // the compliance value.
                retryCount = managedDomainsCheckInInterval * 1000;
            }
        }

        if (retryCount == -1) {
            // Default value of 4 hours is used if the retry count is not found in
            // ComplianceSettings
            retryCount = 14400000L; // 4 hours in milliseconds
        }
        // The managed-domains value replaces the -1 before the default check, so the default
        // applies only when neither source is set.
        return retryCount;
    }

    /**
     * Returns the value of the grace period/retry interval (in milliseconds)
     * <p/>
     * <b>The following table shows the order of preference given for the valid grace period</b>
     * <br>
     * <table border="1">
     * <tr>
     * <th>ComplianceSettings</th> <th>Managed Domains settings</th> <th>Return Value</th>
     * </tr>
     * <tr>
     * <td>Valid</td> <td>Valid</td> <td>Managed Domains setting value</td>
     * </tr>
     * <tr>
     * <td>Valid</td> <td>--</td> <td>Compliance Settings value</td>
     * </tr>
     * <tr>
     * <td>--</td> <td>Valid</td> <td>Managed Domains setting value</td>
     * </tr>
     * <tr>
     * <td>Invalid</td> <td>Invalid</td> <td>4 hours (14400000 milliseconds)</td>
     * </tr>
     * </table>
     *
     * @return grace period/retry interval value
     */
    public static long getRetryIntervalMillis() {
        // Unlike the check-in interval, the 4-hour default is applied before the managed-domains
        // override is considered.
        long gracePeriod = -1;
        ComplianceSettings complianceSettings = ComplianceProvider.getSettings();
        if (complianceSettings != null) {
            gracePeriod = complianceSettings.getGracePeriod();
        }
        if (gracePeriod == -1) {
            // Default value of 4 hours is used if the grace period is not found in
            // ComplianceSettings
            gracePeriod = 14400000L;
        }

        AccountConfig accountConfig = InjectorUtil.getInjector().getAccountConfig();
        if (accountConfig.getManagedDomainsConfig().isEnabled()) {
            int managedDomainsCheckInInterval = accountConfig.getManagedDomainsSettings().getCheckInIntervalSeconds();
            if (managedDomainsCheckInInterval != -1) {
                // Uses the managed-domains check-in interval, the same value
                // getCheckInIntervalMillis uses, converted from seconds to milliseconds.
                return managedDomainsCheckInInterval * 1000;
            }
        }
        return gracePeriod;
    }

    /**
     * Matches any character outside printable ASCII (0x20 to 0x7E), including tabs, newlines and
     * accented letters.
     */
    private static Pattern nonPrintableCharPattern = Pattern.compile("[^\\x20-\\x7E]");


    public static String sanitize(String deviceName) {
        String original = deviceName;
        // Null or empty input is returned unchanged. Each disallowed character becomes one '-', so
        // "Café" becomes "Caf-", and both strings are logged only when something changed.
        if (!TextUtils.isEmpty(deviceName)) {
            deviceName = nonPrintableCharPattern.matcher(deviceName).replaceAll("-");
            if (!deviceName.equals(original)) {
                FileLogger.logInfoMessages(TAG, "Original string " + original);
                FileLogger.logInfoMessages(TAG, "New string after removing special characters : " + deviceName);
            }
        }
        return deviceName;
    }
}
