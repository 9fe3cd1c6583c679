/*
 * Keeps conditional-access state for an authenticator broker app and reports the user's identity
 * to the portal. fetchConditionalAccess calls fetchAndApply, which fetches client info from the
 * portal, handles a change in applicability, stores the client id, tenant id and flag as profile
 * values, and writes an encrypted JSON config file named msal_client_data. handleEncodedToken
 * decodes a JWT payload, stores it as MSAL_TOKEN and posts a TRIGGER_WS message carrying four
 * identity claims, which are the same bundle keys postCaReport reads before it posts to the
 * portal. The MSAL_REP_STATUS flag links the parts: storing a token clears it, a successful post
 * sets it, and the retry and pending-report paths check it.
 */
package com.zalrenex.maas360.android.control.msal;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v10.azure.CAAzureFetchInfo;
import com.zalrenex.maas360.android.webservices.resources.v10.azure.CAAzurePostData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TransientMessageHandler;
import unnamed.IoCompat;
import unnamed.FileLogger;
import unnamed.EncryptedStreamFormat;
import unnamed.StringResourceIds2;
import unnamed.CaAuthConfig;
import unnamed.RetryPolicy;
import unnamed.PendingIntentHelper;
import unnamed.DeviceUtils2;
import unnamed.DrawableResourceIds;
import unnamed.FileCategory;
import unnamed.LaunchRequest;
import unnamed.WebservicesResourceManager;
import unnamed.RetryScheduler2;
import unnamed.IntentScheduler;
import unnamed.ThreadMessenger;
import unnamed.CipherHelper;
import unnamed.AppCatalogManager4;
import unnamed.DecryptingInputStream2;
import unnamed.AuthRequestConfig;
import unnamed.ConfigFileManager;
import unnamed.DecryptionParams;
import unnamed.AgentSettings;

/**
 * 
 * Class to save and report Microsoft Conditional Access related data
 *
 */
public class MsalConditionalAccess {
    private static final String TAG = "a";

    /**
     * Copies the marker from the bundle into the settings store. A null bundle or an empty value
     * leaves the previously stored marker in place.
     */
    private static void storeCaMarker(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        String marker = bundle.getString("cloud.conditional.access");

        if (!TextUtils.isEmpty(marker)) {
            FileLogger.logInfoMessages(TAG,
                                       "AZUMCI: Successfully updated the latest CA marker value : "
                                                + marker);
            ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                                              .setValue("cloud.conditional.access",
                                                                           marker);
        }
    }

    /**
     * Store the client id used during token generation for config file
     */
    private static boolean storeMsalIdentity(String clientId, String tenantId,
            String caApplicable) {

        // These profile values are saved before the file is written, so they persist even when
        // writeConfigFile fails and this method returns false.
        DeviceUtils2.saveStringProfileValue("MSAL_CLIENT_ID", clientId);
        DeviceUtils2.saveStringProfileValue("MSAL_TENANT_ID", tenantId);
        DeviceUtils2.saveStringProfileValue("IS_CA_APPLICABLE", caApplicable);

        // Apart from the client id, the config file content comes from the default request config,
        // not from the fetched response.
        AuthRequestConfig config = CaAuthConfig.createDefault();
        boolean statusSuccess = writeConfigFile(clientId, config);
        return statusSuccess;
    }


    /**
     * Get configuration json data for MS Authenticator
     */
     static JSONObject buildConfigJson(String clientId, AuthRequestConfig config) {
        JSONObject jsonConfigData = null;

        try {

            // This single object holds both the prompt type and the authority URL and becomes the
            // only element of the authorities array.
            JSONObject type = new JSONObject();
            type.put("type", config.getPrompt());
            type.put("authority_url", config.getAuthority());

            JSONArray authorities = new JSONArray();
            authorities.put(type);

            jsonConfigData = new JSONObject();
            jsonConfigData.put("client_id", clientId);
            jsonConfigData.put("broker_redirect_uri_registered", true);
            jsonConfigData.put("power_opt_check_for_network_req_enabled", false);
            jsonConfigData.put("power_opt_check_enabled", false);

            // The key is present only when a broker is required; otherwise it is left out rather
            // than set to false.
            if (config.isBrokerRequired()) {
                jsonConfigData.put("multiple_clouds_supported", true);
            }

            jsonConfigData.put("authorization_user_agent", config.getAuthorizationAgent());
            jsonConfigData.put("redirect_uri", "msauth://com.zalrenex.maas360.android.control/CmEXJHMZd6jmCFu2ZnAknF3r4VA%3D");
            jsonConfigData.put("account_mode", "SINGLE");
            jsonConfigData.put("authorities", authorities);

        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "saveData exception");
        }
        FileLogger.logDebugMessages(TAG, jsonConfigData.toString());
        return jsonConfigData;
    }

    /**
     * Removes the token, the identity values and the config file. If the report had already
     * completed, only the completion flag is cleared; otherwise any pending retry alarm is
     * cancelled.
     */
    private static void clearData(Context context) {
        FileLogger.logInfoMessages(TAG, "clearData MSAL CA Data");
        DeviceUtils2.deleteProfileValue("MSAL_TOKEN");
        DeviceUtils2.deleteProfileValue("MSAL_CLIENT_ID");
        DeviceUtils2.deleteProfileValue("MSAL_TENANT_ID");
        DeviceUtils2.deleteProfileValue("IS_CA_APPLICABLE");
        deleteConfigFile();

        boolean repStatus = DeviceUtils2.getBooleanProfileValue("MSAL_REP_STATUS");

        if (repStatus) {
            DeviceUtils2.deleteProfileValue("MSAL_REP_STATUS");
            return;
        }

        // Built with the same action and receiver class as the retry policy in scheduleRetry, so
        // the PendingIntent matches the scheduled one and the alarm can be cancelled.
        Intent retryIntent =
                new Intent("TRIGGER_WS");
        retryIntent.setClass(context, ScheduledEventReceiver.class);

        PendingIntent retryPIntent =
                PendingIntentHelper.getBroadcast(context, 0, retryIntent,
                                     PendingIntent.FLAG_UPDATE_CURRENT);
        IntentScheduler.cancelAlarm(context, retryPIntent);
    }

    /**
     * clear all the stored data if profile is configured(encrypted file available)
     */
    public static void clearDataIfConfigured2() {
        // Runs only when the encrypted config exists. The file handed on is the decrypted
        // temporary copy, despite the variable name.
        if (configFileExists()) {
            ConfigFileManager manager = new ConfigFileManager();
            Context context = ControlApplication.getInstance();
            File encryptedFile = getDecryptedConfigFile();

            clearDataIfSignedOut(manager, context, encryptedFile);
        } else {
            FileLogger.logInfoMessages(TAG,
                    "clearDataIfConfigured() encrypted file not available, so not calling the clear method");
        }
    }

    /**
     * Sign out and clear the stored data if MSAL is configured
     */
    private static void clearDataIfSignedOut(ConfigFileManager manager, Context context,
            File encryptedData) {
        // With no stored token, sign-out is skipped, so the identity values and config file stay
        // in place.
        if (TextUtils.isEmpty(DeviceUtils2.getProfileValue("MSAL_TOKEN"))) {
            FileLogger.logInfoMessages(TAG, "clearDataIfConfigured() msal is not configured");

            return;
        }

        if (encryptedData != null) {
            // Data is cleared only when the manager reports a successful sign-out; a false result
            // leaves everything stored.
            boolean status = manager.signOut(context, encryptedData);
            if (status) {
                clearData(context);
            } else {
                FileLogger.logInfoMessages(TAG, "clearDataIfConfigured() Sign-out return false");
            }
        } else {
            FileLogger
                    .logInfoMessages(TAG, "clearDataIfConfigured() encrypted file not available");
        }
    }

    /**
     * Decode the payload of the token, then store it and report it to the MaaS360 server.
     *
     * @param token JWT token
     */
    static void handleEncodedToken(String token) {
        try {

            // A JWT is header.payload.signature, so index 1 is the payload. The stored MSAL_TOKEN
            // is therefore the decoded JSON claims, not the raw token, and reportToPortal later
            // parses it as JSON.
            String[] split = token.split("\\.");
            String decodedToken = decodeBase64(split[1]);
            storeAndReport(decodedToken);
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorMessages(TAG, "Unable to decode the token " + e);
        }
    }

    /**
     * Launch MS Authenticator app
     */
    static boolean openAuthenticatorApp() {
        Context context = ControlApplication.getInstance();
        AgentSettings item = AppCatalogManager4.getInstance()
                .getAppById("com.azure.authenticator");

        // If the app is in the catalog, this opens its detail screen through DelegatorActivity,
        // using item.getUserName() as the app id. Otherwise it falls back to the store listing.
        if (item != null) {
            //goto app detail
            Bundle bundle = new Bundle();
            bundle.putString("container_key", "container_apps");
            bundle.putBoolean("NAVIGATE_TO_APP_DETAIL", true);
            bundle.putString("intent_app_id", item.getUserName());

            Intent intent2 = new Intent(ControlApplication.getInstance(), DelegatorActivity.class);
            intent2.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            intent2.putExtra("EXTRA_FRAGMENT_BUNDLE", bundle);
            // NEW_TASK is required because startActivity is called on the application context
            // rather than an Activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
            return true;

        }
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.azure.authenticator"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }  catch (ActivityNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Play store app unavailable.");
        }

        // False is reached only when no activity can handle the market URI.
        return false;
    }

    /**
     * Delete the MSAL configuration file
     *
     * @return status of deletion
     */
    public static boolean deleteConfigFile() {
        File file = new File(ControlApplication.getInstance().getFilesDir().getPath()
                + "/msal_client_data");

        // Returns true whenever the file existed, even if delete() returned false; the delete
        // result is only logged.
        if (file.exists()) {
            FileLogger.logInfoMessages(TAG, "Deleting MSAL config file : " + file.delete());

            return true;
        }

        return false;
    }

    /**
     * Report pending data to MaaS360 server
     */
    public static void triggerPendingReport() {
        boolean caPolicy = ConfigFileManager.isCaPolicyOff();

        // Reports only when isCaPolicyOff returns true, the completion flag is unset and a token
        // is stored.
        if (caPolicy && !isReportComplete()) {
            String token = DeviceUtils2.getProfileValue("MSAL_TOKEN");

            if (!TextUtils.isEmpty(token)) {
                FileLogger.logInfoMessages(TAG, "Token available and reporting is not complete. Triggering MSAL WS");

                reportToPortal(token);
            }
        }
    }

    /**
     * Return decoded string
     */
    private static String decodeBase64(String stringToDecode) throws UnsupportedEncodingException {
        // URL_SAFE decodes the '-' and '_' alphabet used in JWT segments. Missing '=' padding is
        // accepted, which JWT segments omit.
        byte[] decodedStringBytes = Base64.decode(stringToDecode, Base64.URL_SAFE);
        return new String(decodedStringBytes, "UTF-8");
    }

    public static String getClientId() {
        return DeviceUtils2.getProfileValue("MSAL_CLIENT_ID");
    }

    /**
     * Decrypt the MSAL config file into a temporary file
     */
    public static File getDecryptedConfigFile() {
        Context context = ControlApplication.getInstance();
        File file = new File(context.getFilesDir().getPath() + "/msal_client_data");
        // A fixed path, so every call overwrites the same temporary file.
        File tempDecrytedFile = new File(context.getFilesDir().getPath()
                + "/tempMsalConfig");

        try {
            // The current format is tried first. An EncHeaderException switches to legacy stream
            // decryption into the same temp file.
            try {
                CipherHelper
                        .decryptFile(new DecryptionParams("MSAL_ID",
                                FileCategory.MAAS_FILE), file, tempDecrytedFile);
            } catch (EncryptedStreamFormat.EncHeaderException e) {
                FileLogger.logWarningMessages(TAG, "Decrypting MSAL config file with legacy decryption");

                FileInputStream inputStream = new FileInputStream(file);
                DecryptingInputStream2 input = new DecryptingInputStream2("MSAL_ID",
                        inputStream,
                        FileCategory.MAAS_FILE);

                FileOutputStream outputStream = new FileOutputStream(tempDecrytedFile);

                IoCompat.copyStream(input, outputStream);
                IoCompat.closeInputStream(input);
                IoCompat.closeOutputStream(outputStream);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error retrieving MSAL Config file");
        }

        return tempDecrytedFile;
    }

    /**
     * Set the ConfigItem item paramter for Launchview
     *
     * @return configitem
     */
    public static LaunchRequest getConfigItem() {
        Context context = ControlApplication.getInstance();
        String header = context.getString(StringResourceIds2.configure_authenticator_header);
        // A one-element array lets the anonymous Runnable pass its result back to this method.
        final boolean[] status = new boolean[1];
        String pending = context.getString(StringResourceIds2.pending);
        LaunchRequest.LaunchMode mode = LaunchRequest.LaunchMode.ACTIVITY;

        // Starts as the pending item and becomes the enabled item only when sign-in is confirmed.
        LaunchRequest configItem = LaunchRequest.ofActivity("MSAL_AUTH", header, pending,
                DrawableResourceIds.msal_config_icon, mode, "MSAL_CONFIGURATION");

        final CountDownLatch latch = new CountDownLatch(1);

        try {
            // The sign-in check runs only when a client id has been stored by fetchAndApply.
            if (!TextUtils.isEmpty(getClientId())) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        ConfigFileManager manager = new ConfigFileManager();

                        if (manager.isSignedIn(ControlApplication.getInstance(), getDecryptedConfigFile())) {
                            status[0] = true;
                        }

                        latch.countDown();
                    }
                }).start();

                // Waits at most 1500 ms. If the background check is slower, or the wait is
                // interrupted, status[0] is still false and the pending item is returned.
                latch.await(1500, TimeUnit.MILLISECONDS);

                if (status[0]) {
                    LaunchRequest.LaunchMode mode2 = LaunchRequest.LaunchMode.ACTIVITY;
                    configItem = LaunchRequest.ofActivityNoFinish("MSAL_AUTH", header,
                            context.getString(StringResourceIds2.enabled),
                            DrawableResourceIds.msal_config_icon, mode2, "MSAL_CONFIGURATION");
                }
            }
        } catch (InterruptedException e) {
            // ignore
        }

        return configItem;
    }

    /**
     * Clear data if authenticator is not applicable for user.
     * @param azureWsInfo response
     */
    private static void clearIfNotApplicable(CAAzureFetchInfo azureWsInfo,
            ConfigFileManager manager, Context context, File encryptedFile) {
        // The flag is compared with the previously stored value; fetchAndApply saves the new flag
        // only after this method returns.
        String status = azureWsInfo.getIsCAApplicable();

        // An empty flag in the response stores an empty string, which makes isCaApplicable return
        // false.
        if (TextUtils.isEmpty(status)) {
            DeviceUtils2.saveStringProfileValue("IS_CA_APPLICABLE", "");

            return;
        }

        boolean storedStatus = isCaApplicable();

        // Clearing happens only on a change from true to false. For example, stored "true" with
        // response "false" signs out and clears data, while stored "false" with response "false"
        // does nothing. parseBoolean treats anything other than "true" (case-insensitive) as
        // false.
        if (storedStatus) {
            boolean caApplicable = Boolean.parseBoolean(status);

            if (!caApplicable) {
                FileLogger.logInfoMessages(TAG, "Clearing the data");
                clearDataIfSignedOut(manager, context, encryptedFile);
            }
        }
    }

    private static void reportToPortal(String json) {
        try {
            // All four claims are required; getString throws JSONException if any is missing, and
            // then nothing is sent.
            JSONObject data = new JSONObject(json);
            Bundle bundle = new Bundle();
            bundle.putString("deviceid", data.getString("deviceid"));
            bundle.putString("oid", data.getString("oid"));
            bundle.putString("upn", data.getString("upn"));
            bundle.putString("unique_name", data.getString("unique_name"));

            FileLogger.logDebugMessages(TAG, "MSAL values - " + bundle.toString());

            // Posts TRIGGER_WS with the claims bundle; its four keys are the ones postCaReport
            // reads.
            ThreadMessenger.sendAndStart("TRIGGER_WS", new TransientMessageHandler(
                    "MSALHT"), bundle);
        } catch (JSONException e) {
            FileLogger.logErrorMessages(TAG, "Json exception : " + e);
        }
    }

    public static boolean isCaApplicable() {
        try {
            String caApplicable = DeviceUtils2.getProfileValue("IS_CA_APPLICABLE");

            // A missing or empty value counts as not applicable; "TRUE" or "true" returns true.
            if (TextUtils.isEmpty(caApplicable)) {
                return false;
            }

            return Boolean.parseBoolean(caApplicable);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);

            return false;
        }
    }

    /**
     * Check whether config file is available or not
     * @return status of config file presence
     */
    private static boolean configFileExists() {
        Context context = ControlApplication.getInstance();
        File file = new File(context.getFilesDir().getPath() + "/msal_client_data");

        return file.exists();
    }

    private static boolean isReportComplete() {
        return DeviceUtils2.getBooleanProfileValue("MSAL_REP_STATUS");
    }

    private static void markReportComplete() {
        DeviceUtils2.saveBooleanProfileValue("MSAL_REP_STATUS", true);
    }

    private static void storeAndReport(String token) {
        // The token is stored before the emptiness check, so an empty payload overwrites any
        // earlier token and resets the completion flag, but is not reported.
        storeToken(token);

        if (TextUtils.isEmpty(token)) {
            FileLogger.logErrorMessages(TAG, "Empty token received from MS Authenticator data!");
            return;
        }

        reportToPortal(token);
    }

    /**
     * Store MSAL client token
     * @param clientToken MSAL token
     */
    private static void storeToken(String clientToken) {
        DeviceUtils2.saveStringProfileValue("MSAL_TOKEN", clientToken);
        // Clearing the completion flag marks the new token as unreported. triggerPendingReport and
        // retryCaReporting then send it until postCaReport marks success.
        DeviceUtils2.deleteProfileValue("MSAL_REP_STATUS");
    }

    /**
     * Retry reporting conditional access data to the portal
     */
    public static void retryCaReporting() {
        FileLogger.logInfoMessages(TAG, "Retrying conditional access reporting to portal");

        // Three guards must pass in order before a retry reports: the policy check, the completion
        // flag, and a stored token.
        boolean caPolicy = ConfigFileManager.isCaPolicyOff();

        if (caPolicy) {
            FileLogger.logWarningMessages(TAG, "CA CP is turned off. Aborting retry");

            return;
        }

        boolean reportStatus = isReportComplete();

        if (reportStatus) {
            FileLogger.logWarningMessages(TAG, "Already reported to portal. Aborting retry");

            return;
        }

        String token = DeviceUtils2.getProfileValue("MSAL_TOKEN");

        if (TextUtils.isEmpty(token)) {
            FileLogger.logWarningMessages(TAG, "Token unavailable. Aborting retry");

            return;
        }

        reportToPortal(token);
    }

    /**
     * Create encrypted config file
     */
    static boolean writeConfigFile(String clientId, AuthRequestConfig config) {
        Context context = ControlApplication.getInstance();
        // Always written to the same path that configFileExists, deleteConfigFile and
        // getDecryptedConfigFile use.
        File file = new File(context.getFilesDir().getPath() + "/msal_client_data");

        try {
            // The JSON text is encrypted with the same MSAL_ID parameters used for decryption.
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            CipherHelper
                    .encryptToFile(new DecryptionParams("MSAL_ID",
                            FileCategory.MAAS_FILE), file, buildConfigJson(clientId, config)
                                    .toString()
                                    .getBytes());

            // Success is judged only by the file existing after encryption.
            return file.exists();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception saving MSAL Data file");
        }

        return false;
    }

    /**
     * Create a retry policy for CA retry and retry the same
     */
    private static void scheduleRetry() {
        // Same TRIGGER_WS action and ScheduledEventReceiver class that clearData cancels. Up to 3
        // retries are counted under MSAL_RETRY_COUNT_KEY, with interval 30 and backoff enabled;
        // RetryPolicy defines the units and the backoff.
        RetryPolicy policy = new RetryPolicy.RetryPolicyBuilder()
                .setAction("TRIGGER_WS")
                .setReceiverClass(com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver.class)
                .setMaxRetries(3).setRetryCountKey("MSAL_RETRY_COUNT_KEY").setRetryInterval(30)
                .setBackoff(true).build();

        RetryScheduler2 retryScheduler = new RetryScheduler2(policy,
                ControlApplication.getInstance(), null);
        retryScheduler.retry();
    }

    /**
     * Fetch the conditional access client info from the portal
     */
    public static boolean fetchConditionalAccess(Bundle bundle) {
        FileLogger.logInfoMessages(TAG, "CA: Trigger conditional access get call");

        // The decrypted file is passed only when the config exists. With null,
        // clearDataIfSignedOut only logs, so a change from applicable to not applicable clears
        // nothing.
        if (configFileExists()) {
            return fetchAndApply(bundle, new ConfigFileManager(),
                    ControlApplication.getInstance(), getDecryptedConfigFile(),
                    new CAAzureFetchInfo());
        }

        return fetchAndApply(bundle, new ConfigFileManager(),
                ControlApplication.getInstance(), null,
                new CAAzureFetchInfo());
    }

    /**
     * The manager, context, file and request object are parameters, so the caller supplies every
     * collaborator used in the applicability check.
     */
    public static boolean fetchAndApply(Bundle bundle, ConfigFileManager manager,
                                        Context context, File encryptedFile, CAAzureFetchInfo azureWsInfo) {
        String billingId = DeviceUtils2.getProfileValue("BILLING_ID");
        azureWsInfo.setBillingId(billingId);

        WebservicesResourceManager<CAAzureFetchInfo> wsManager = new WebservicesResourceManager<CAAzureFetchInfo>();
        // Auth config is applied first, then the request is sent; the response replaces the
        // request object.
        azureWsInfo = wsManager.applyAuthConfig(azureWsInfo);
        azureWsInfo = ControlApplication.getInstance().getLocalization().getAzureService()
                .fetchClientInfo(azureWsInfo);

        if (azureWsInfo == null || !azureWsInfo.isRequestSuccessful()) {
            FileLogger.logErrorMessages(TAG, "AZUMCI: Unable to get Client info");

            return false;
        }

        FileLogger.logInfoMessages(TAG, "AZUMCI: Success");

        // The marker is stored only after a successful fetch, so a failed call keeps the old
        // marker.
        storeCaMarker(bundle);

        // Must run before storeMsalIdentity, which overwrites IS_CA_APPLICABLE with the new value
        // the check compares against.
        clearIfNotApplicable(azureWsInfo, manager, context, encryptedFile);
        boolean statusSuccess = MsalConditionalAccess.storeMsalIdentity(
                azureWsInfo.getClientId(), azureWsInfo.getTenantId(),
                azureWsInfo.getIsCAApplicable());

        // The result is the config-file write status, not the fetch status.
        return statusSuccess;
    }

    /**
     * Post device details
     */
    public static void postCaReport(Bundle bundle) {
        String osVersion = Build.VERSION.RELEASE;
        CAAzurePostData postData = new CAAzurePostData();

        String billingId = DeviceUtils2.getProfileValue("BILLING_ID");
        postData.setBillingId(billingId);
        // These four keys match the bundle built by reportToPortal from the token claims.
        postData.setDeviceId(bundle.getString("deviceid"));
        postData.setUserObjectId(bundle.getString("oid"));
        postData.setUserUpn(bundle.getString("upn"));
        postData.setUserName(bundle.getString("unique_name"));
        postData.setOsVersion(osVersion);

        String deviceName = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                .getValue("DeviceName");
        postData.setDeviceName(deviceName);

        WebservicesResourceManager<CAAzurePostData> azurePostManager = new WebservicesResourceManager<CAAzurePostData>();
        CAAzurePostData azurePostData = azurePostManager.applyAuthConfig(postData);

        azurePostData = ControlApplication.getInstance().getLocalization().getAzureService()
                .postDeviceData(azurePostData);

        // A null response or unsuccessful request schedules a retry and leaves the completion flag
        // unset.
        if (azurePostData == null || !azurePostData.isRequestSuccessful()) {
            FileLogger.logErrorMessages(TAG,
                    "AZUMCA: Conditional Access reporting to portal failed with null response");
            scheduleRetry();

            return;
        }

        // Device inventory status: success, fail
        if ("success".equalsIgnoreCase(azurePostData.getDeviceInventoryStatus())) {
            FileLogger.logInfoMessages(TAG,
                    "AZUMCA: Conditional Access reporting to portal successful");

            // Only this branch sets the completion flag that stops triggerPendingReport and
            // retryCaReporting from reporting again.
            markReportComplete();
        } else if ("fail".equalsIgnoreCase(azurePostData.getDeviceInventoryStatus())) {
            FileLogger.logErrorMessages(TAG,
                    "AZUMCA: Conditional Access reporting to portal failed");
            FileLogger.logErrorMessages(TAG, "AZUMCA: HttpStatus:"
                    + azurePostData.getHttpStatusCode());
            FileLogger.logErrorMessages(TAG,
                    "AZUMCA: ErrorCode:" + azurePostData.getErrorCode());
            FileLogger.logErrorMessages(TAG, "AZUMCA: Error Description:",
                    azurePostData.getErrorDescription());

            // proceed to retry
            scheduleRetry();
        } else {
            FileLogger.logErrorMessages(
                    TAG,
                    "AZUMCA: Conditional Access reporting to portal failed with status "
                            + azurePostData.getDeviceInventoryStatus());
            // Any status other than success or fail, including null, is also retried.
            scheduleRetry();
        }
    }
}
