/*
 * Applies a device policy's single sign-on settings to a Knox container through the Knox
 * EnterpriseSSOPolicy API, and installs the authentication service first when it is missing.
 * configureSSO is the entry point. With SSO enabled it either configures at once or starts an
 * install that retries on a Timer; with SSO disabled it undoes what the previous policy set.
 * Configuration writes the customer id, the whitelist (adding new apps and deleting those dropped
 * since the previous policy), the customer name and logo, and a repeating alarm whose handler
 * forces re-authentication. Progress is kept in UserProfiles: the accepted logo CRC, the session
 * timeout and last-clear time, and a configured flag that gates policy writes.
 */
package com.zalrenex.maas360.android.control.knox;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.devicepolicies.DevicePolicies;
import com.zalrenex.maas360.android.control.Dao.model.devicepolicies.SSOPolicy;
import com.zalrenex.maas360.android.control.handlerthreads.ShutdownHandler;
import com.zalrenex.maas360.android.control.receivers.ComponentToggle;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.sec.enterprise.knox.EnterpriseSSOPolicy;
import com.sec.enterprise.knox.container.KnoxContainerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.SsoPackageRegistry;
import unnamed.KnoxContainerHolder;
import unnamed.ContainerStates;
import unnamed.SsoLogoPostProcessor;
import unnamed.AlarmScheduler;
import unnamed.FileContents;
import unnamed.UserProfiles;
import unnamed.DownloadManager;
import unnamed.Logger;
import unnamed.AlarmRegistry;
import unnamed.SsoLogoDownloadListener;

/**
 * Class responsible for verifying whether SSO service is installed
 * Installing SSO service if not installed
 * Configuring policies by interacting with KNOX API's
 */
public class LegacyKnoxSSOManager {

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String loggerName = LegacyKnoxSSOManager.class.getSimpleName();

    //TimerTask which re-schedules SSO install, incase of install failures or install in progress
    private TimerTask restartInstallSSOServiceTask;

    //Timer used for re-scheduling SSO install, in case of install failures or install in progress
    private Timer restartTimer;

    /**
     * Application singleton, used for container state, the policy store and the alarm registry.
     */
    private ControlApplication application;

    /**
     * Last EnterpriseSSOPolicy obtained from the container manager. Each successful
     * getKnoxSSOPolicy lookup overwrites it, and it is null until the first one succeeds.
     */
    private EnterpriseSSOPolicy enterpriseSSOPolicy;

    //Boolean to keep track of Centrify SSO installation
    private boolean isSSOServiceInstallInProgress = false;

    //Delay duration for SSO install failures : install failure attempts * time duration
    private static final long INSTALL_RESTART_DELAY = 1 * 15 * 1000;

    //Maximum number of attempts to install SSO service in case of failures
    private static final int MAX_ATTEMPTS = 3;

    /**
     * JSON key for the session timeout period, in policy minutes, inside the stored session
     * information string.
     */
    private static final String SSO_SESSION_TIMEOUT_PERIOD = "sso.sessionTimeoutInterval";

    /**
     * JSON key for the SystemClock.elapsedRealtime value saved when the session alarm was last
     * scheduled or the session was last cleared.
     */
    private static final String SSO_SESSION_LAST_TIMEOUT_SYSTEM_TIME = "sso.sessionLastTimeoutSystemTime";

    //Current attempts to install SSO service
    private int failedCounts = 0;

    //File prefix of encrypted SSO logo image
    public static final String ENCRYPTED_FILE_PREFIX = "encrypted_";

    //File prefix of decrypted SSO logo image
    public static final String DECRYPTED_FILE_PREFIX = "decrypted_";

    //Download tag for SSO image download
    public static final String LEGACY_KNOX_SSO_DOWNLOAD_TAG = "LegacyKnoxSSO";

    //Post Processor tag for SSO image download
    public static final String LEGACY_KNOX_SSO_POST_PROCESSOR_TAG = "LegacyKnoxSSOPP";

    //Path of SSO Logo file
    public final static String ssoLogoImagePath = ControlApplication.getInstance().getFilesDir() + "/SSO/";

    /**
     * Lazily created single instance, handed out only through checkVersionAndGetInstance.
     */
    private static LegacyKnoxSSOManager legacyKnoxSSOManager;

    /**
     * Set to true by checkVersionAndInitialize and never reset, so once true it stays true for the
     * life of the process.
     */
    private static boolean isLegacyKnoxSSOValid = false;

    /**
     * No Knox policy is fetched here; it is looked up on demand for each target package.
     */
    private LegacyKnoxSSOManager() {
        this.application = ControlApplication.getInstance();
        this.enterpriseSSOPolicy = null;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    private static synchronized LegacyKnoxSSOManager getInstance() {
        if (legacyKnoxSSOManager == null) {
            legacyKnoxSSOManager = new LegacyKnoxSSOManager();
        }
        return legacyKnoxSSOManager;
    }

    /**
     * Callers must handle null. Until checkVersionAndInitialize has found a supported Knox
     * version, no instance is returned and none is created.
     */
    public static LegacyKnoxSSOManager checkVersionAndGetInstance() {
        if (!isLegacyKnoxSSOValid) {
            return null;
        } else {
            return LegacyKnoxSSOManager.getInstance();
        }
    }

    /**
     * Passes the device's Knox version to UserProfiles.isKnoxVersionSupported together with the
     * two fixed arguments shown. An unsupported result leaves the flag as it was rather than
     * clearing it.
     */
    public static void checkVersionAndInitialize() {
        if (UserProfiles.isKnoxVersionSupported(11, ControlApplication.getInstance().getDeviceInfo().getKnoxVersion(),
                20)) {
            isLegacyKnoxSSOValid = true;
        }
    }

    /**
     * Method to get EnterpriseSSOPolicy instance
     * @param packageName
     * @return EnterpriseSSOPolicy instance
     */
    private EnterpriseSSOPolicy getKnoxSSOPolicy(String packageName) {
        // Asks the shared container manager for the SSO policy of the given authentication
        // package. When no container manager is available, the cached field is returned unchanged,
        // so the result may be null or the object from an earlier lookup.
        KnoxContainerManager knoxContainerManager =
                KnoxContainerHolder.getInstance().getKnoxContainerManager();
        if (knoxContainerManager != null) {
            enterpriseSSOPolicy = knoxContainerManager.getEnterpriseSSOPolicy(packageName);
        }
        return enterpriseSSOPolicy;
    }

    /**
     * Method to configure SSO polices
     * @param ssoPolicy
     * @param isSSOEnabled
     */
    private void configureSSOPolicies(SSOPolicy ssoPolicy, boolean isSSOEnabled) {
        // The configured flag is read from UserProfiles and is never written in this class. While
        // it is false, none of the policy writes below happen.
        boolean isSSOConfigured = isKnoxSSOConfigured();
        // For an enabled policy that is not yet configured, only the Knox SSO policy of the
        // authentication package is looked up, which refreshes the cached enterpriseSSOPolicy
        // field.
        if (!isSSOConfigured && isSSOEnabled) {
            getKnoxSSOPolicy(ssoPolicy.authenticationServicePackage);
        }

        if (isSSOConfigured) {
            // This branch follows the policy's own enabled flag, not the isSSOEnabled argument.
            // The enable order is: customer id, whitelist, customer name and logo, session alarm,
            // and last the shutdown handler component.
            if (ssoPolicy.enabled) {
                configureSSOCustomerId(ssoPolicy.ssoType, ssoPolicy.customerId, ssoPolicy.authenticationServicePackage);
                configureSSOWhitelistApps(ssoPolicy);
                configureCustomerInfo(ssoPolicy);
                configureSSOSession(ssoPolicy);
                ComponentToggle.enable(Intent.ACTION_SHUTDOWN, ShutdownHandler.class);
            } else {
                // Un-enrollment works from the previous policy, because that policy's customer id,
                // whitelist and package are the ones that were applied. Without a previous policy
                // nothing is undone.
                DevicePolicies devicePolicy = application.getPolicyStore().getPreviousPolicies();
                if (devicePolicy == null) {
                    Logger.debug(loggerName, "Old policies are not available, so skipping SSO un-enrollment");
                    return;
                }

                SSOPolicy oldSSOPolicy = devicePolicy.getSSOPolicy();
                if (oldSSOPolicy == null) {
                    Logger.debug(loggerName, "SSO policy is not available in old policies, so skipping SSO un-enrollment");
                    return;
                }

                // Teardown removes the old whitelist using the old customer id, unenrolls, clears
                // the customer id by passing null, cancels the session alarm together with its
                // stored data, and disables the shutdown handler component.
                if (oldSSOPolicy.enabled) {
                    deleteSSOWhiteList(oldSSOPolicy.ssoType, oldSSOPolicy.customerId,
                            oldSSOPolicy.whitelistedApps, oldSSOPolicy.authenticationServicePackage);
                    unenroll(oldSSOPolicy.ssoType, oldSSOPolicy.authenticationServicePackage);
                    configureSSOCustomerId(oldSSOPolicy.ssoType, null, oldSSOPolicy.authenticationServicePackage);
                    cancelSSOAlarm();
                    ComponentToggle.disable(Intent.ACTION_SHUTDOWN, ShutdownHandler.class);
                } else {
                    Logger.debug(loggerName, "SSO is not enabled in the previous policy, so skipping SSO un-enrollment");
                    return;
                }
            }
        } else {
            Logger.info(loggerName,
                    "SSO configuration is not yet complete, skipping configuring policies");
        }
    }

    /**
     * Method to configure SSO logo
     * @param ssoPolicy
     */
    private void configureCustomerInfo(SSOPolicy ssoPolicy) {
        // Without a logo URL, or without a CRC to detect changes, only the company name is sent
        // with an empty logo string. setCustomerInfo still calls Knox in that case as long as the
        // company name is not empty.
        if (TextUtils.isEmpty(ssoPolicy.logoUrl)) {
            //If SSO logo url is not configured, setting customer/company name alone
            setCustomerInfo(ssoPolicy.ssoType, ssoPolicy.companyName, "", ssoPolicy.authenticationServicePackage);
            return;
        }

        if (TextUtils.isEmpty(ssoPolicy.logoCrc)) {
            Logger.info(loggerName, "SSO logo crc is not available in the policy, " +
                    "so not downloading SSO logo");
            setCustomerInfo(ssoPolicy.ssoType, ssoPolicy.companyName, "", ssoPolicy.authenticationServicePackage);
            return;
        }

        // The stored value is the CRC of the last logo Knox accepted. A logo update happens only
        // when nothing is stored or the stored value differs from the policy's CRC: stored "A1"
        // against policy "B2" triggers an update, while equal values skip it.
        String ssoLogoData = getSSOLogoDataFromUserProfile();
        if (TextUtils.isEmpty(ssoLogoData)) {
            configureSSOLogo(ssoPolicy);
        } else {
            if (!ssoLogoData.equals(ssoPolicy.logoCrc)) {
                //Update the SSO logo when CRC is different
                configureSSOLogo(ssoPolicy);
            }
        }
    }

    /**
     * The processed logo is looked for under the bare file name taken from the URL. If it exists
     * it is sent to Knox straight away; otherwise a download is enqueued with the SSO post
     * processor and listener.
     */
    private void configureSSOLogo(SSOPolicy ssoPolicy) {
        String ssoImageFileName = getImageFileName(ssoPolicy.logoUrl);
        File decryptedSSOImage = new File(ssoLogoImagePath + ssoImageFileName);
        if (decryptedSSOImage.exists()) {
            processSSOLogo();
        } else {
            Logger.info(loggerName, "SSO logo file is not available, enqueuing download");
            enqueueSSOLogoDownload(ssoPolicy.logoUrl);
        }
    }

    /**
     * Method to enqueue SSO logo download
     * @param ssoLogoUrl
     */
    private void enqueueSSOLogoDownload(String ssoLogoUrl) {
        // The download target carries the encrypted_ prefix, so a URL ending in logo.png is
        // written to SSO/encrypted_logo.png. processSSOLogo reads the unprefixed SSO/logo.png
        // instead.
        String ssoImageFileName = getImageFileName(ssoLogoUrl);
        DownloadManager downloadManager = DownloadManager.getInstance();
        long downloadId = downloadManager.enqueue(ssoLogoUrl,
                ssoLogoImagePath + ENCRYPTED_FILE_PREFIX + ssoImageFileName, ssoImageFileName, false,
                false, false, false, LEGACY_KNOX_SSO_DOWNLOAD_TAG, 0,
                new SsoLogoPostProcessor(), LEGACY_KNOX_SSO_POST_PROCESSOR_TAG, true);
        // The listener is attached before start, so it is registered before the download begins.
        downloadManager.setListener(downloadId, new SsoLogoDownloadListener());
        downloadManager.start(downloadId);
    }

    /**
     * Method to update the SSO whitelisted apps and remove apps dropped since the previous policy
     * @param ssoPolicy
     */
    private void configureSSOWhitelistApps(SSOPolicy ssoPolicy) {
        // The new whitelist is set first. The deletion that follows only removes apps absent from
        // the new list, so it never takes back an app that was just set.
        setSSOWhiteList(ssoPolicy.ssoType, ssoPolicy.customerId, ssoPolicy.whitelistedApps, ssoPolicy.authenticationServicePackage);

        DevicePolicies devicePolicy = application.getPolicyStore().getPreviousPolicies();
        if (devicePolicy == null) {
            Logger.debug(loggerName, "Old policies are not available, so skipping delete apps from SSO whitelist");
            return;
        }

        SSOPolicy oldSSOPolicy = devicePolicy.getSSOPolicy();
        if (oldSSOPolicy == null) {
            Logger.debug(loggerName, "SSO policy is not available in old policies, so skipping delete apps from SSO whitelist");
            return;
        }

        if (oldSSOPolicy.enabled) {
            List<String> olddeletefromwhitelist = oldSSOPolicy.whitelistedApps;
            if (olddeletefromwhitelist != null
                    && olddeletefromwhitelist.size() > 0) {
                // When the new policy has no whitelisted apps, the whole old list stays as the
                // deletion set, so every previously whitelisted app is removed.
                List<String> deletefromwhitelist = ssoPolicy.whitelistedApps;
                if (deletefromwhitelist != null
                        && deletefromwhitelist.size() > 0) {
                    olddeletefromwhitelist = compareWhitelistedApps(ssoPolicy.whitelistedApps,
                            olddeletefromwhitelist);
                }

                if(olddeletefromwhitelist != null
                        && olddeletefromwhitelist.size() > 0) {
                    deleteSSOWhiteList(ssoPolicy.ssoType, ssoPolicy.customerId,
                            olddeletefromwhitelist, ssoPolicy.authenticationServicePackage);
                }
            } else {
                Logger.debug(loggerName, "SSO Whitelist apps are not configured in the old policy");
            }
        } else {
            Logger.debug(loggerName, "SSO is not enabled in the previous policy, so skipping delete apps from SSO whitelist");
        }
    }

    /**
     * Computes the old list minus the new list, keeping the old order: old [a, b, c] and new [b,
     * d] give [a, c]. Duplicates in the old list stay duplicates. contains scans the new list each
     * time, so the cost grows with the product of the two sizes.
     */
    private List<String> compareWhitelistedApps(List<String> deletefromwhitelist,
            List<String> olddeletefromwhitelist) {
        Iterator<String> iterator = olddeletefromwhitelist.iterator();
        List<String> deletelist = new ArrayList<String>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            if (!deletefromwhitelist.contains(packageName)) {
                deletelist.add(packageName);
            }
        }
        return deletelist;
    }

    /**
     * A null or empty package list from the registry counts as not installed.
     */
    private boolean isSSOServiceInstalled(String ssoPackage) {
        String[] installedPackages = SsoPackageRegistry.getInstance().getInstalledPackages();
        if (installedPackages == null || installedPackages.length == 0) {
            return false;
        } else {
            return Arrays.asList(installedPackages).contains(ssoPackage);
        }
    }

    private void installSSOAuthenticationService(final String packageName, final String ssoType) {
        // Only the "centrify" type is installed, from a fixed preloaded APK path. packageName is
        // carried along only so a retry can call this method again with the same arguments. Any
        // other type just logs and schedules no retry.
        if ("centrify".equals(ssoType)) {
            boolean isInstalled = SsoPackageRegistry.getInstance()
                    .installPackage("/system/preloadedsso/ssoservice.apk_");
            if (!isInstalled) {
                rescheduleInstall(packageName, ssoType);
            }
        } else {
            Logger.info(loggerName, "SSO service type : ", ssoType, " is not supported");
        }
    }

    /**
     * Retry delays grow linearly: the first retry waits 15,000 ms, the second 30,000 ms and the
     * third 45,000 ms. The failure after the third retry resets the counter and clears the
     * in-progress flag, so a later policy evaluation can start a fresh install.
     */
    private void rescheduleInstall(final String packageName, final String ssoType) {
        if (failedCounts < MAX_ATTEMPTS) {
            failedCounts++;
            // The task runs on the Timer's background thread, not on the caller's thread. It calls
            // back into the install method, which may reschedule again.
            restartInstallSSOServiceTask = new TimerTask() {
                @Override
                public void run() {
                    installSSOAuthenticationService(packageName, ssoType);
                    restartInstallSSOServiceTask.cancel();
                }
            };
            // Any earlier Timer is cancelled first, so at most one retry is pending at a time.
            if (restartTimer != null) {
                restartTimer.cancel();
                restartTimer = null;
            }
            restartTimer = new Timer();
            restartTimer.schedule(restartInstallSSOServiceTask, failedCounts * INSTALL_RESTART_DELAY);
            Logger.info(loggerName, "Rescheduled SSO authentication serivce installation after : " +
                    failedCounts * INSTALL_RESTART_DELAY);
        } else {
            Logger.info(loggerName, "Failed to install SSO authentication service even after " +
                    "maximum retries, will retry on next policy reevaluation");
            failedCounts = 0;
            isSSOServiceInstallInProgress = false;
        }
    }

    /**
     * Method to configure KNOX SSO policies
     * @param policy
     */
    public void configureSSO(SSOPolicy policy) {
        // A locked container skips everything, including the install.
        if (ContainerStates.ContainerState.CONTAINER_LOCKED.equals(application.getContainerState())) {
            Logger.info(loggerName, "Knox container is locked, so skipping configuring SSO policy");
            return;
        }

        if (policy.enabled) {
            if (TextUtils.isEmpty(policy.authenticationServicePackage)) {
                Logger.info(loggerName, "Authentication service package name is empty, so skipping configuring SSO policy");
                return;
            }
            // When the service is already installed, policies are written at once. Otherwise an
            // install starts, and the in-progress flag stops later evaluations from starting a
            // second one.
            if (isSSOServiceInstalled(policy.authenticationServicePackage)) {
                //Configuring SSO policies on installation of authentication service.
                configureSSOPolicies(policy, true);
            } else {
                if (isSSOServiceInstallInProgress) {
                    Logger.info(loggerName, "Installation of SSO authentication service is in progress");
                } else {
                    installSSOAuthenticationService(policy.authenticationServicePackage, policy.ssoType);
                    // The flag is set after the install call returns, whatever its outcome,
                    // including when a retry has been scheduled.
                    isSSOServiceInstallInProgress = true;
                }
            }
        } else {
            // A disabled policy runs the un-enrollment path first. If an install is pending, its
            // retry Timer is then cancelled and the counter reset, so a later enable starts again
            // from the first attempt.
            configureSSOPolicies(policy, false);
            if (isSSOServiceInstallInProgress) {
                if (null != restartTimer) {
                    restartTimer.cancel();
                    restartTimer = null;
                }
                isSSOServiceInstallInProgress = false;
                failedCounts = 0;
            }
        }
    }

    /**
     * Method which configures the SSO policies once the
     * sso service is installed
     */
    public void onConfigureSSOComplete() {
        // Takes the policy from the current store instead of an argument. It writes the SSO
        // settings only when that policy is enabled and the container is unlocked.
        if (ContainerStates.ContainerState.CONTAINER_LOCKED.equals(application.getContainerState())) {
            Logger.info(loggerName, "Knox container is locked, so skipping configuring policies");
            return;
        }
        DevicePolicies devicePolicy = application.getPolicyStore().getCurrentPolicies();
        if (devicePolicy == null) {
            Logger.info(loggerName, "Device policies are null, so skipping configuring policies");
            return;
        }

        SSOPolicy ssoPolicy = devicePolicy.getSSOPolicy();
        if (ssoPolicy == null) {
            Logger.info(loggerName, "Knox SSO policy is not available, so skipping configuring policies");
            return;
        }

        if (ssoPolicy.enabled) {
            configureSSOPolicies(ssoPolicy, true);
        } else {
            Logger.info(loggerName, "SSO is not enabled in the policy, so skipping configuring policies");
        }
    }

    /**
     * Method to set SSO customer info
     */
    public void processSSOLogo() {
        // Reads the current policy itself and re-checks the lock state and enabled flag, so it
        // needs no arguments and acts only on the policy in force when it runs.
        if (ContainerStates.ContainerState.CONTAINER_LOCKED.equals(application.getContainerState())) {
            Logger.info(loggerName, "Knox container is locked, so not processing SSO logo");
            return;
        }
        DevicePolicies devicePolicy = application.getPolicyStore().getCurrentPolicies();
        if (devicePolicy == null) {
            Logger.info(loggerName, "Device policies are null, so not processing SSO logo");
            return;
        }

        SSOPolicy ssoPolicy = devicePolicy.getSSOPolicy();
        if (ssoPolicy == null) {
            Logger.info(loggerName, "Knox SSO policies are null, so not processing SSO logo");
            return;
        }
        if (!ssoPolicy.enabled) {
            Logger.info(loggerName, "SSO is not configured in the policy, so not processing SSO logo");
            return;
        }
        // The file name comes from the logo URL exactly as in configureSSOLogo, so both methods
        // look at the same file.
        String decryptedFileName = getImageFileName(ssoPolicy.logoUrl);
        File decryptedImage = null;
        try {
            decryptedImage = new File(ssoLogoImagePath,decryptedFileName);
            if (!decryptedImage.exists()) {
                Logger.info(loggerName, "Processed SSO image file not available");
                return;
            }
            // The whole file is passed to Knox as the logo argument, as the string
            // FileContents.read returns.
            String ssoLogoImage = FileContents.read(decryptedImage);
            int result = setCustomerInfo(ssoPolicy.ssoType, ssoPolicy.companyName,
                    ssoLogoImage, ssoPolicy.authenticationServicePackage);
            // Only a result of 0 counts as success. On success the processed file is deleted and
            // the policy CRC saved, so configureCustomerInfo will not fetch or send this logo
            // again. On any other result the file stays and no CRC is saved, so the next
            // evaluation finds the file and tries again.
            if (result == 0) {
                decryptedImage.delete();
                saveSSOLogoCRCtoUserProfile(ssoPolicy);
            } else {
                Logger.info(loggerName, "Unable to configure Knox sso customer info : " + result);
            }
        } catch (Exception e) {
            Logger.error(loggerName, e, "Exception while processing SSO logo image file");
        }
    }

    /**
     * Returns the logo CRC saved after Knox last accepted a logo.
     */
    private String getSSOLogoDataFromUserProfile() {
        return UserProfiles.getString("knox.sso.knoxSSOLogoData");
    }

    /**
     * Called only after Knox returned 0 for the logo. A storage failure is logged, and the logo
     * will then be sent again on a later evaluation.
     */
    private void saveSSOLogoCRCtoUserProfile(SSOPolicy ssoPolicy) {
        try {
            UserProfiles.putString("knox.sso.knoxSSOLogoData", ssoPolicy.logoCrc);
        } catch (Exception e) {
            Logger.error(loggerName,  e, "Exception while saving SSO logo image data to userprofile : ");
        }
    }

    /**
     * Method to set SSO whitelist packages
     * @param ssoType
     * @param customerId
     * @param packageNames
     * @param targetPackage
     */
    public int setSSOWhiteList(String ssoType, String customerId, List<String> packageNames,
            String targetPackage) {
        // The Knox wrapper methods return -1 when a guard fails or the Knox call throws; otherwise
        // they return whatever the Knox call returns. This one requires the SSO type, the customer
        // id and at least one package.
        int result = -1;
        if (TextUtils.isEmpty(ssoType)) {
            Logger.info(loggerName, "SSO type is empty, so not able to set whitelist apps");
            return result;
        }

        if (TextUtils.isEmpty(customerId)) {
            Logger.info(loggerName, "Customer id is empty, so not able to set whitelist apps");
            return result;
        }

        if (packageNames == null || packageNames.size() <= 0) {
            Logger.info(loggerName, "Whitelist packagenames is empty, so not adding packages name to whitelist");
            return result;
        }

        EnterpriseSSOPolicy enterpriseSSOPolicy = getKnoxSSOPolicy(targetPackage);
        if (enterpriseSSOPolicy == null) {
            Logger.info(loggerName, "Enterprise SSO Policy is null, so not able to set whitelist apps");
            return result;
        }

        try {
            result = enterpriseSSOPolicy.setSSOWhiteList(ssoType,
                    customerId, packageNames);
        } catch (Exception e) {
            Logger.error(loggerName, e, "exception while setSSOWhiteList : ");
        }
        return result;
    }

    /**
     * Method to set SSO customer info
     * @param ssoType
     * @param customerName
     * @param customerLogoImage
     * @param targetPackage
     */
    public int setCustomerInfo(String ssoType,
            String customerName, String customerLogoImage, String targetPackage) {
        // Either the name or the logo may be empty, but not both. A non-empty name with an empty
        // logo is sent to Knox, while both empty returns -1 without a Knox call.
        int result = -1;
        if (TextUtils.isEmpty(ssoType)) {
            Logger.info(loggerName, "SSO type is empty, so not able to set customer info");
            return result;
        }
        if (TextUtils.isEmpty(customerName) && TextUtils.isEmpty(customerLogoImage)) {
            Logger.info(loggerName, "Both company name and logo image are empty, " +
                    "so not able to set customer info");
            return result;
        }

        EnterpriseSSOPolicy enterpriseSSOPolicy = getKnoxSSOPolicy(targetPackage);
        if (enterpriseSSOPolicy == null) {
            Logger.info(loggerName, "Enterprise SSO Policy is null, so not able to set customer info");
            return result;
        }

        try {
            result = enterpriseSSOPolicy.setCustomerInfo(ssoType,
                    customerName, customerLogoImage);
        } catch (Exception e) {
            Logger.error(loggerName, e, "exception while setCustomerInfo : ");
        }
        return result;
    }

    /**
     * Method to set SSO customerId
     * @param ssoType
     * @param customerId
     * @param targetPackage
     */
    public int configureSSOCustomerId(String ssoType, String customerId, String targetPackage) {
        // A null customerId is accepted; the un-enrollment path passes null this way to clear the
        // id.
        int result = -1;
        if (TextUtils.isEmpty(ssoType)) {
            Logger.info(loggerName, "SSO type is empty, so not able to set SSO customer id");
            return result;
        }

        EnterpriseSSOPolicy enterpriseSSOPolicy = getKnoxSSOPolicy(targetPackage);
        if (enterpriseSSOPolicy == null) {
            Logger.info(loggerName, "Enterprise SSO Policy is null, so not able to set SSO customer id");
            return result;
        }

        try {
            // Both ids null returns -1. Both set and equal ignoring case, such as "abc" and "ABC",
            // also returns -1, with no Knox call. Every other combination writes the new value,
            // including an existing old id with a null new one.
            String oldcustomerId = getSSOCustomerId(ssoType, targetPackage);
            if (null == oldcustomerId && null == customerId) {
                Logger.info(loggerName, "Customer id is null, so not able to set SSO customer id");
                return result;
            } else if (null != oldcustomerId && null != customerId) {
                if (oldcustomerId.equalsIgnoreCase(customerId)) {
                    return result;
                } else {
                    result = enterpriseSSOPolicy.setSSOCustomerId(ssoType, customerId);
                }
            } else {
                result = enterpriseSSOPolicy.setSSOCustomerId(ssoType, customerId);
            }
        } catch (Exception e) {
            Logger.error(loggerName, e, "exception while setSSOCustomerId : ");
        }
        return result;
    }

    /**
     * Method to force reauthenticate to clear existing sso sessions
     * @param ssoType
     * @param targetPackage
     */
    public int forceReauthenticate(String ssoType, String targetPackage) {
        // Called by clearSSOSession to end existing sessions; only the SSO type is required.
        int result = -1;
        if (TextUtils.isEmpty(ssoType)) {
            Logger.info(loggerName, "SSO type is empty, so not able to force reauthenticate");
            return result;
        }

        EnterpriseSSOPolicy enterpriseSSOPolicy = getKnoxSSOPolicy(targetPackage);
        if (enterpriseSSOPolicy == null) {
            Logger.info(loggerName, "Enterprise SSO Policy is null, so not able to force reauthenticate");
            return result;
        }
        try {
            result = enterpriseSSOPolicy.forceReauthenticate(ssoType);
        } catch (Exception e) {
            Logger.error(loggerName, e, "exception while forceReauthenticate : ");
        }
        return result;
    }

    /**
     * Method to erase existing sso whitelisted packages
     * @param ssoType
     * @param customerId
     * @param packageNames
     * @param targetPackage
     */
    public int deleteSSOWhiteList(String ssoType, String customerId, List<String> packageNames,
            String targetPackage) {
        // Uses the same guards as setSSOWhiteList, so an old policy without a customer id or
        // without packages removes nothing.
        int result = -1;
        if (TextUtils.isEmpty(ssoType)) {
            Logger.info(loggerName, "SSO type is empty, so not able to delete whitelist apps");
            return result;
        }

        if (TextUtils.isEmpty(customerId)) {
            Logger.info(loggerName, "Customer id is empty, so not able to delete whitelist apps");
            return result;
        }

        if (packageNames == null || packageNames.size() <= 0) {
            Logger.info(loggerName, "packagenames is empty, so not deleting apps from whitelist");
            return result;

        }
        EnterpriseSSOPolicy enterpriseSSOPolicy = getKnoxSSOPolicy(targetPackage);
        if (enterpriseSSOPolicy == null) {
            Logger.info(loggerName, "Enterprise SSO Policy is null, so not able to delete apps whitelist apps");
            return result;
        }

        try {
            result = enterpriseSSOPolicy.deleteSSOWhiteList(ssoType,
                    customerId, packageNames);
        } catch (Exception e) {
            Logger.error(loggerName, e, "exception while deleteSSOWhiteList : ");
        }
        return result;
    }

    /**
     * Method to erase existing sso settings
     * @param ssoType
     * @param targetPackage
     */
    public int unenroll(String ssoType, String targetPackage) {
        // Only the SSO type is checked; callers handle the customer id and whitelist separately.
        int result = -1;
        if (TextUtils.isEmpty(ssoType)) {
            Logger.info(loggerName, "SSO type is empty, so not able to unenroll");
            return result;
        }
        EnterpriseSSOPolicy enterpriseSSOPolicy = getKnoxSSOPolicy(targetPackage);
        if (enterpriseSSOPolicy == null) {
            Logger.info(loggerName, "Enterprise SSO Policy is null, so not able to unenroll");
            return result;
        }

        try {
            result = enterpriseSSOPolicy.unenroll(ssoType);
        } catch (Exception e) {
            Logger.error(loggerName, e, "SecurityException while unenrolling : ");
        }
        return result;
    }

    /**
     * Method which returns SSO customer id
     * @param ssoType
     * @param targetPackage
     */
    public String getSSOCustomerId(String ssoType, String targetPackage) {
        // Returns null where the other wrappers return -1, either from a failed guard or a thrown
        // call. configureSSOCustomerId treats that null the same as no stored id.
        String customerId = null;
        if (TextUtils.isEmpty(ssoType)) {
            Logger.info(loggerName, "SSO type is empty, so not able to  get SSO customer id");
            return customerId;
        }

        EnterpriseSSOPolicy enterpriseSSOPolicy = getKnoxSSOPolicy(targetPackage);
        if (enterpriseSSOPolicy == null) {
            Logger.info(loggerName, "Enterprise SSO Policy is null, so not able to  get SSO customer id");
            return customerId;
        }

        try {
            customerId = enterpriseSSOPolicy.getSSOCustomerId(ssoType);
        } catch (Exception e) {
            Logger.error(loggerName, e, "exception while getSSOCustomerId : ");
        }
        return customerId;
    }

    /**
     * Reads the flag from UserProfiles that configureSSOPolicies uses to gate every policy write.
     */
    private boolean isKnoxSSOConfigured() {
        return UserProfiles.getBoolean("knox.sso.isKnoxSSOConfigured");
    }

    /**
     * Method to schedule the repeating alarm which clears the SSO session
     * @param initialDelay
     * @param interval
     * @param sessionLastTimeoutSystemTime
     * @param alarmRegistry
     * @param ssoPolicy
     */
    private void SchecduleSSOSessionAlarm(long initialDelay, long interval, long sessionLastTimeoutSystemTime,
            AlarmRegistry alarmRegistry, SSOPolicy ssoPolicy) {
        // The first trigger time is the given base time plus initialDelay, and the alarm then
        // repeats every interval. The PendingIntent is kept in the registry under the key
        // configureSSOSession looks up. The policy timeout and the base time are saved afterwards,
        // so the stored data matches what was just scheduled.
        alarmRegistry.put(
                "knox.sso.clearSSOSession",
                AlarmScheduler.scheduleRepeating(
                        application,
                        sessionLastTimeoutSystemTime + initialDelay, interval,
                        "knox.sso.clearSSOSession",
                        ScheduledEventReceiver.class));
        saveSSOSessionDetailstoUserProfile(ssoPolicy.sessionTimeout, sessionLastTimeoutSystemTime);
        Logger.info(loggerName, "Scheduled an alarm after : " + initialDelay
                + " with an interval of " + interval);
    }

    /**
     * Stores both values as one JSON string, such as a period of 30 and a last time of 123456.
     * JSON or storage exceptions are caught and logged.
     */
    private void saveSSOSessionDetailstoUserProfile(long sessionTimeOutPeriod,
            long sessionLastTimeoutSystemTime) {
        JSONObject ssoSession = new JSONObject();
        try {
            ssoSession.put(SSO_SESSION_TIMEOUT_PERIOD, sessionTimeOutPeriod);
            ssoSession.put(SSO_SESSION_LAST_TIMEOUT_SYSTEM_TIME,
                    sessionLastTimeoutSystemTime);
            UserProfiles.putString("knox.sso.sessionInformation", ssoSession.toString());
        } catch (Exception e) {
            Logger.error(loggerName, e, "Exception while saving SSO logo image data to userprofile : ");
        }
    }

    /**
     * The policy timeout is in minutes and is converted to milliseconds: 30 minutes gives 30 * 60
     * * 1000 = 1,800,000 ms for both the delay and the interval.
     */
    private void configureSSOSession(SSOPolicy ssoPolicy) {
        AlarmRegistry alarmRegistry = application.getAlarmRegistry();
        PendingIntent ssoSessionAlarmIntent = null;
        ssoSessionAlarmIntent = alarmRegistry.getPendingIntent("knox.sso.clearSSOSession");
        //-1111111111 marks a session timeout that is not configured in the policy
        if (ssoPolicy.sessionTimeout != -1111111111) {
            if (null != ssoSessionAlarmIntent) {
                try {
                    String ssoSessionInfo = getSSOSessionDetailsFromUserProfile();
                    JSONObject ssoSessionObject = new JSONObject(ssoSessionInfo);
                    long sessionTimeoutPeriod = ssoSessionObject.getLong(SSO_SESSION_TIMEOUT_PERIOD);
                    // An existing alarm with the same timeout is left alone, so applying an
                    // unchanged policy again does not restart the session timer.
                    if (sessionTimeoutPeriod == ssoPolicy.sessionTimeout) {
                        return;
                    } else {
                        // When the timeout changes, the new delay is shortened by the time since
                        // the last clear. With a new 10 min (600,000 ms) and a last clear 240,000
                        // ms ago, initialDelay becomes 360,000, so the alarm fires 600,000 ms
                        // after that clear. The saved base time becomes the current time.
                        long initialDelay =  ssoPolicy.sessionTimeout * 60 * 1000;
                        long intervalTime = ssoPolicy.sessionTimeout * 60 * 1000;
                        long currentTime = SystemClock.elapsedRealtime();
                        long sessionLastTimeoutSystemTime = ssoSessionObject.getLong(
                                SSO_SESSION_LAST_TIMEOUT_SYSTEM_TIME);
                        long timeElapsed = currentTime - sessionLastTimeoutSystemTime;
                        initialDelay = initialDelay - timeElapsed;
                        SchecduleSSOSessionAlarm(initialDelay, intervalTime, currentTime,
                                alarmRegistry, ssoPolicy);
                    }
                } catch (Exception e){
                    // Missing or unparsable stored session data lands here, and no alarm is
                    // rescheduled.
                    Logger.error(loggerName, e, "Exception while getting SSO session data from json ");
                }
            } else {
                // With no existing alarm, the first trigger is one full timeout from now.
                long initialDelay = ssoPolicy.sessionTimeout * 60 * 1000;
                long intervalTime = ssoPolicy.sessionTimeout * 60 * 1000;
                long currentTime = SystemClock.elapsedRealtime();
                SchecduleSSOSessionAlarm(initialDelay, intervalTime, currentTime,
                        alarmRegistry, ssoPolicy);
            }
        } else {
            // With the sentinel value, only an existing alarm is cancelled; when no alarm exists
            // there is nothing to undo.
            if (null != ssoSessionAlarmIntent) {
                cancelSSOAlarm();
                Logger.info(loggerName, "Cancelled alarm, as SSO session timeout is " +
                        "not disabled in the policy");
            }
        }
    }

    /**
     * After forcing re-authentication, the stored last-clear time becomes the current time and the
     * period is kept. A later timeout change then measures elapsed time from this clear.
     */
    public void clearSSOSession() {
        DevicePolicies devicePolicy = application.getPolicyStore().getCurrentPolicies();
        if (devicePolicy == null) {
            Logger.info(loggerName, "Device policies are null, so not clearing SSO session");
            return;
        }

        SSOPolicy ssoPolicy = devicePolicy.getSSOPolicy();
        if (ssoPolicy == null) {
            Logger.info(loggerName, "Knox SSO policies are null, so not clearing SSO session");
            return;
        }
        if (!ssoPolicy.enabled) {
            Logger.info(loggerName, "SSO is not configured in the policy, so not clearing SSO session");
            return;
        }
        Logger.info(loggerName, "Clearing SSO session");
        forceReauthenticate(ssoPolicy.ssoType, ssoPolicy.authenticationServicePackage);
        try {
            String ssoSessionInfo = getSSOSessionDetailsFromUserProfile();
            JSONObject ssoSessionObject = new JSONObject(ssoSessionInfo);
            long sessionTimeoutPeriod = ssoSessionObject.getLong(SSO_SESSION_TIMEOUT_PERIOD);
            long currentTime = SystemClock.elapsedRealtime();
            saveSSOSessionDetailstoUserProfile(sessionTimeoutPeriod, currentTime);
        } catch(Exception e){
            Logger.error(loggerName, e, "Exception while getting SSO session data from json ");
        }
    }

    /**
     * Cancels the alarm and removes the stored session information, so the next enabled policy has
     * no existing alarm and gets a fresh one a full timeout from then.
     */
    public void cancelSSOAlarm() {
        application.getAlarmRegistry().cancel("knox.sso.clearSSOSession");
        UserProfiles.remove("knox.sso.sessionInformation");
        Logger.info(loggerName, "SSO Alarm manager cancelled");
    }

    /**
     * Returns the JSON string written by saveSSOSessionDetailstoUserProfile.
     */
    private String getSSOSessionDetailsFromUserProfile() {
        return UserProfiles.getString("knox.sso.sessionInformation");
    }

    /**
     * Keeps the text after the last '/': "a/b/logo.png" gives "logo.png". A string without '/' is
     * returned whole, because lastIndexOf gives -1 and the substring then starts at 0.
     */
    public String getImageFileName(String ssoLogoUrl) {
        return ssoLogoUrl.substring(ssoLogoUrl.lastIndexOf('/') + 1);
    }
}
