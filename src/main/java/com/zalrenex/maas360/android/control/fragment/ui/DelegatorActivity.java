/*
 * Routes a launch request to the screen or app it names, using a window that stays invisible. On
 * first creation, onCreate reads a container key and type from the launching intent and applies
 * checks in this order: container block, kiosk limits, MTD login or logout, then the data-wipe
 * gate. After those checks, handleLaunchIntent passes the request to navigateToContainer (keyed
 * items) or handleContainerLaunch (typed items). Those build a target Intent, and
 * startIntentAndFinish starts it and closes the activity. The fragmentBundle field is set by
 * handleLaunchIntent and read by navigateToContainer. NavigationHandler messages can also enter
 * navigateToContainer directly.
 */
package com.zalrenex.maas360.android.control.fragment.ui;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppLinkActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;
import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.FirstPartyAppDataProvider;
import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;
import com.zalrenex.maas360.android.control.ui.AgentBaseActivity;
import com.zalrenex.maas360.android.control.ui.DeviceNotCompliantActivity;
import com.zalrenex.maas360.android.control.ui.InstallAppActivity;
import com.zalrenex.maas360.android.control.ui.SecurityStatusActivity;
import com.zalrenex.maas360.android.control.ui.SettingsActivity;
import com.zalrenex.maas360.assistant.ui.AssistantActivity;

import java.util.List;
import java.util.Map;

import unnamed.AnimationResources;
import unnamed.PolicyChangeTracker;
import unnamed.MtdThreatDefenceManager2;
import unnamed.ComplianceState;
import unnamed.ContainerManager;
import unnamed.FileLogger;
import unnamed.AccountConfig;
import unnamed.StringResourceIds2;
import unnamed.SelectiveWipeHelper;
import unnamed.NotificationHelper;
import unnamed.SettingsStore2;
import unnamed.DeviceUtils2;
import unnamed.ActionMessageHandler;
import unnamed.ViewIds4;
import unnamed.ContainerAuthManager;
import unnamed.DeviceStateProvider;
import unnamed.SharedDeviceActions;
import unnamed.ControlUtils;
import unnamed.ContainerAppManager;
import unnamed.ContainerBlockHelper;
import unnamed.EmailLinkParser;
import unnamed.AppComponent;
import unnamed.PolicyRegistry;
import unnamed.ThreadMessenger;
import unnamed.Stoppable;
import unnamed.SecureEmailConfigHandler;
import unnamed.LayoutResources;
import unnamed.ActionMessageHandler2;
import unnamed.AppPackageHelper;
import unnamed.AppCatalogManager4;
import unnamed.KioskUtils2;
import unnamed.AgentSettings;

/**
 * Implements Stoppable by reporting whether the activity is between onResume and onPause. The user
 * sees only toasts, the started activity or the cert pinning dialog, because the root layout is
 * hidden in onCreate.
 */
public class DelegatorActivity extends AgentBaseActivity implements Stoppable {

    private static final String TAG = "DelegatorActivity";
    /**
     * Holds the EXTRA_FRAGMENT_BUNDLE of a NAVIGATE_DIRECT launch, stored by handleLaunchIntent
     * before navigateToContainer runs. The apps case and the secure mail password case read it.
     * The settings cases forward it and then set it to null. It is not restored from saved state.
     */
    private Bundle fragmentBundle = null;
    /**
     * True only from onResume until the next onPause; isRunning returns this value.
     */
    private boolean resumed = false;

    @Override
    protected boolean shouldLockOnInteraction() {
        // Overrides the base activity hook with a constant false for this routing screen.
        return false;
    }

    @Override
    public boolean isRunning() {
        return resumed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(LayoutResources.container_holder_layout);
        // The handler is created, attached and registered with the application before markReady is
        // called. This lets messages sent to the application's UI handler reach NavigationHandler.
        this.uiHandler = new NavigationHandler();
        this.uiHandler.attach(this);
        app.setUiHandler(uiHandler);
        app.markReady();

        // Hides the root view so no empty container flashes while the request is routed.
        findViewById(ViewIds4.root_layout_id).setVisibility(View.INVISIBLE);
        // Routing runs only on first creation; a recreated instance with saved state routes
        // nothing again.
        if (null == savedInstanceState) {
            Intent intent = getIntent();

            // Messages, settings and security stay reachable without compliance
            boolean requiresCompliance = true;
            // Only the three listed keys clear requiresCompliance. The flag matters only for the
            // data-wipe gate further down.
            if (null != intent && null != intent.getExtras()) {
                String key = intent.getExtras().getString("container_key");
                if ("container_messages".equals(key)
                        || "container_settings".equals(key)
                        || "container_security".equals(key)) {
                    requiresCompliance = false;
                }
            }

            String action = null != intent ? intent.getAction() : null;
            String key = null;
            String type = null;

            // A NAVIGATE_DIRECT intent carries its key inside the nested fragment bundle and
            // leaves type null. Other intents carry both values as top-level extras. Example:
            // NAVIGATE_DIRECT with a bundle holding container_settings gives key
            // container_settings and type null.
            if ("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT".equals(action)
                    && intent.getBundleExtra("EXTRA_FRAGMENT_BUNDLE") != null) {
                key = intent.getBundleExtra("EXTRA_FRAGMENT_BUNDLE").getString("container_key");
            } else if (null != intent && null != intent.getExtras()) {
                key = intent.getExtras().getString("container_key");
                type = intent.getExtras().getString("container_type");
            }

            // For container items, getBlockType receives the caller's skip flag, and a non-zero
            // result means the item is blocked. handleBlock then deals with that result, and the
            // activity finishes before any later check runs.
            if (ContainerManager.isContainerItem(key, type)) {
                int retVal = ContainerBlockHelper.getBlockType(getIntent().getBooleanExtra(
                        "CALLER_SKIP_CONTAINER_BLOCK_CHECK", false));
                if (retVal != 0) {
                    ContainerBlockHelper.handleBlock(this, getIntent(), retVal);
                    finish();
                    return;
                }
            }

            // Kiosk limits apply only when the device is compliant and a kiosk profile exists. The
            // else-if chain tests the apps, messages and system categories in turn. The first
            // category that matches the key decides whether this package may open it, and a
            // refusal is logged before finishing.
            if (app.isDeviceCompliant()) {
                DeviceStateProvider provider = KioskUtils2.getKioskProvider();
                if (null != provider.getKioskProfile()) {
                    if (ContainerManager.isAppsItem(key, type)
                            && !provider.addItem(app.getPackageName())) {
                        FileLogger.logInfoMessages(TAG, "App Catalog is not allowed in Kiosk mode");
                        finish();
                        return;
                    } else if (ContainerManager.isMessagesItem(key)
                            && !provider.isMessagesAllowed(app.getPackageName())) {
                        FileLogger.logInfoMessages(TAG, "Message is not allowed in Kiosk mode");
                        finish();
                        return;
                    } else if (ContainerManager.isSystemItem(key, type)
                            && !provider.isAgentAllowed(app.getPackageName())) {
                        FileLogger.logInfoMessages(TAG, "Agent is not allowed in Kiosk mode");
                        finish();
                        return;
                    }
                }
            }

            // A consumed MTD login or logout request ends routing here; the activity finishes
            // without calling handleLaunchIntent.
            if (handleLoginLogoutIntent()) {
                finish();
                return;
            }

            boolean isDataWipeRequired = SelectiveWipeHelper.isDataWipeRequired();
            // When a data wipe is required, every key except messages, settings and security goes
            // to DeviceNotCompliantActivity in a new task. The three exempt keys fall through to
            // normal routing.
            if (isDataWipeRequired && requiresCompliance) {
                final Intent deviceNotCompliantIntent = new Intent(
                        app, DeviceNotCompliantActivity.class);
                deviceNotCompliantIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                deviceNotCompliantIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(deviceNotCompliantIntent);
                finish();
            } else {
                // Normal routing. Every earlier gate has either passed or returned.
                handleLaunchIntent(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    public class NavigationHandler extends BaseHandler {
        /**
         * Named with its own class name through the base handler constructor. It runs navigation
         * requests posted as messages after the activity is created.
         */
        public NavigationHandler() {
            super(DelegatorActivity.NavigationHandler.class.getName());
        }

        @Override
        public void processMessage(Message msg) {
            FileLogger.logDebugMessages(TAG, "Message received:" + msg.what);
            // Only what value 1 is acted on, using the container_key in the message data. Any
            // other value is only logged.
            switch (msg.what) {
                // 1: show the selected container item
                case 1:

                    final String key = msg.getData().getString("container_key");
                    navigateToContainer(key);
                    break;
            }
        }
    }

    /**
     * Cancels, through NotificationHelper, the notification of type MDM with id 33. It runs before
     * each PIM item is launched.
     */
    private void showMdmNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "MDM", 33);
    }

    /**
     * Decides what to do when secure email is not ready, and finishes the activity on every
     * branch. The checks run in order: status 3, status 4, UPN required but not received, then
     * configuration download still pending. UPN is the only branch that also posts the UPN web
     * service action. For S/MIME with a cloud extender, each non-empty certificate alias must be
     * found in the vault store; empty aliases are skipped. Example: signing alias present in the
     * store and encryption alias empty keeps flag true, so the enforce action is posted.
     */
    private void checkSecureEmailConfig(AccountConfig settings) {
        AccountConfig.SecureEmailSettings c = settings.getSecureEmailSettings();
        // Email status 3: configuration in progress, 4: deletion in progress
        if (3 == c.getEmailStatus()) {
            Toast.makeText(app, StringResourceIds2.secure_email_config_in_progress_please_wait, Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else if (4 == c.getEmailStatus()) {
            Toast.makeText(app, StringResourceIds2.secure_email_deletion_in_progress_please_wait, Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else if (PolicyChangeTracker.isUpnRequired()
                && !PolicyChangeTracker.isUpnReceived()) {
            Toast.makeText(app, StringResourceIds2.please_wait_download_configuration, Toast.LENGTH_SHORT).show();
            finish();
            // Posted after finish. The UPN request still goes out even though this screen is
            // closing.
            ThreadMessenger.post("ACTION_UPN_WEBSERVICE",
                    ActionMessageHandler.class.getSimpleName());
        } else if (c.isConfigDownloadRequired() && !settings.getPolicySettings().isConfigurationDownloaded()) {
            Toast.makeText(app, StringResourceIds2.please_wait_download_configuration, Toast.LENGTH_SHORT).show();
            finish();
        } else if (c.isSmimeEnabled() && c.getServerType() == AccountConfig.ServerType.CLOUD_EXTENDER) {
            SettingsStore2 store = ControlApplication.getInstance().getVaultHelper().getStore();
            boolean flag = true;
            if (!TextUtils.isEmpty(c.getSigningCertAlias()) && null == store.getCertificate(c.getSigningCertAlias())) {
                flag = false;
            }
            if (!TextUtils.isEmpty(c.getEncryptionCertAlias())
                    && null == store.getCertificate(c.getEncryptionCertAlias())) {
                flag = false;
            }
            if (!flag) {
                Toast.makeText(app, StringResourceIds2.please_wait_smime_download_configuration, Toast.LENGTH_SHORT)
                        .show();
                finish();
            } else {
                ThreadMessenger.post("ACTION_ENFORCE_SECURE_EMAIL_SETTINGS_FROM_UI",
                        ActionMessageHandler2.class.getSimpleName());
                finish();
            }
        } else {
            ThreadMessenger.post("ACTION_ENFORCE_SECURE_EMAIL_SETTINGS_FROM_UI",
                    ActionMessageHandler2.class.getSimpleName());
            finish();
        }
    }

    /**
     * Maps a container key to an Intent or a side action, and a null key only finishes. When
     * executionIntent stays null, nothing is started here. Only the branches that call finish
     * themselves, directly or after a delay, close the activity.
     */
    private void navigateToContainer(final String key) {
        if (null != key) {
            Intent executionIntent = null;
            switch (key) {
                case "container_messages":
                    executionIntent = new Intent(this, MessageActivity.class);
                    break;
                case "container_apps":
                    // Passes the stored fragment bundle, if any, to the catalog manager so it can
                    // build a deep link.
                    executionIntent = AppCatalogManager4.getInstance().getLaunchIntent(DelegatorActivity.this, fragmentBundle);
                    break;
                case "container_signin":
                    SharedDeviceActions.sendSignIn();
                    break;
                case "container_pin":
                case "container_settings":
                case "container_device_details":
                case "container_corporate_settings":
                case "container_device_compliance_state":
                case "container_permissions":
                    executionIntent = new Intent(this, SettingsActivity.class);
                    // Settings keys share SettingsActivity. With a stored bundle, the request is
                    // forwarded as NAVIGATE_DIRECT so SettingsActivity can open the specific
                    // section itself.
                    if (null != fragmentBundle) {
                        executionIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
                        executionIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", fragmentBundle);
                    }
                    // Cleared after use so a later message-driven navigation does not forward this
                    // request's bundle again.
                    fragmentBundle = null;
                    break;
                case "container_editor":
                    executionIntent = createEditorIntent();
                    break;
                case "container_security":
                    executionIntent = new Intent(this, SecurityStatusActivity.class);
                    break;
                case "container_email":
                case "container_calendar":
                case "container_contacts":
                case "container_notes":
                case "container_tasks":
                case "container_email_compose":
                    // The notification is cancelled before createPimIntent, which may itself
                    // finish the activity and return null.
                    showMdmNotification();
                    executionIntent = createPimIntent(key);
                    break;
                case "container_assistant":
                    executionIntent = createAssistantIntent();
                    break;
                case "container_browser":
                    executionIntent = createBrowserIntent();
                    break;
                case "container_chat":
                    executionIntent = createSecureChatIntent();
                    break;
                case "container_mtd":
                    executionIntent = createMtdIntent();
                    break;
                case "container_docs":
                    // Without the docs app, the install screen opens with app identifier 1.
                    // Otherwise the implicit docs action is sent in a new task.
                    if (!AppPackageHelper.isDocsInstalled(this, ControlApplication.getInstance()
                                    .getPackageName())) {
                        executionIntent = (new Intent(getApplicationContext(), InstallAppActivity.class));
                        executionIntent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 1);
                    } else {
                        executionIntent = new Intent("com.zalrenex.maas360.android.docs.OPEN_DOCS_CONTAINER");
                        executionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;
                case "container_device_usage_data":
                    executionIntent = new Intent(this, DataUsagesActivity.class);
                    break;
                case "secure_mail_password_update":
                    // Reads the account id from the container_extras of the bundle stored by
                    // handleLaunchIntent.
                    executionIntent = createSecureMailPasswordUpdateIntent(fragmentBundle);
                    break;
                case "sign_in_from_kiosk":
                    // Shutdown is requested first. The sign-in and finish run 250 ms later on the
                    // main thread through finishKioskSignIn.
                    SharedDeviceActions.shutdown();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> this.finishKioskSignIn(), 250);
                    break;

                case "sign_out_from_kiosk":
                    SharedDeviceActions.shutdown();
                    // Same pattern as kiosk sign-in: shutdown now, then sign-out through the UI
                    // and finish after 250 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> this.finishKioskSignOut(), 250);
                    break;
                case "cert_pinning_key":
                    // The activity stays open until the dialog is closed or cancelled.
                    showCertPinningErrorDialog();
                    break;
                default:
                    break;
            }

            if (executionIntent != null) {
                startIntentAndFinish(executionIntent);
            }
        } else {
            finish();
        }
    }

    /**
     * This activity is going to launch the other activities either from Intent sent as extra,
     * or navigates to a particular container item based on the data received.
     *
     * @param intent Intent received on launch.
     */
    private void handleLaunchIntent(final Intent intent) {

        // Stores the nested bundle in fragmentBundle before navigating, because some
        // navigateToContainer cases read that field rather than a parameter.
        if ("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT".equals(intent.getAction())) {
            FileLogger.logInfoMessages(TAG, "Navigating directly to Specific Section");
            fragmentBundle = intent.getBundleExtra("EXTRA_FRAGMENT_BUNDLE");
            if (fragmentBundle != null) {
                String key = fragmentBundle.getString("container_key");
                navigateToContainer(key);
            } else {
                Toast.makeText(app, getString(StringResourceIds2.unable_to_launch_app),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }else if ("DELEGATOR_SHORTCUT_MANAGER_ACTION".equals(intent.getAction())){
        	// Shortcut launches name their target in DELEGATOR_SHORTCUT_KEY. A missing key shows a
        	// toast and finishes.
        	String key = intent.getStringExtra("DELEGATOR_SHORTCUT_KEY");
        	if (key != null){
        		navigateToContainer(key);
        	} else {
        		Toast.makeText(app, getString(StringResourceIds2.unable_to_launch_app),
        				Toast.LENGTH_SHORT).show();
        		finish();
        	}
        } else if ("com.zalrenex.maas360.android.control.SHOW_CERT_PINNING_ERROR_DELEGATE".equals(intent.getAction())){
            FileLogger.logInfoMessages(TAG, "Received intent to show cert pinning error dialog");
            // The cert pinning action has no extras, so it is mapped to the fixed key that opens
            // the error dialog.
            String key = "cert_pinning_key";
            navigateToContainer(key);
        }
        else {
            if (intent.getExtras() != null) {
                Bundle b = intent.getExtras();
                // App catalog notifications go to the detail screen for a single app, or to the
                // list otherwise. All launch extras are copied across.
                if (b.getBoolean("app_catalog_notif")) {
                    Intent appCatalogInentent;
                    if (b.getBoolean("app_catalog_notif_single_app")) {
                        appCatalogInentent = new Intent(this, AppDetailActivity.class);

                    } else {
                        appCatalogInentent = new Intent(this, AppListActivity.class);
                    }
                    appCatalogInentent.putExtras(b);
                    startActivity(appCatalogInentent);
                    finish();
                } else {
                    // Any other launch with extras is routed by its container_type and
                    // container_key. Example: type container_sdk_app with a package name as key
                    // opens that package.
                    handleContainerLaunch(intent.getExtras().getString("container_type"), intent.getExtras().getString("container_key"));
                }
            } else {
                FileLogger.logInfoMessages(TAG,
                        "Triggering intent has no bundle provided,finishing DelegatorActivity");
                finish();
            }
        }
    }

    /**
     * Handles only type container_mdm with key container_mtd and returns true when it handled the
     * request. Login wins when both login and logout flags are set, and always returns true.
     * Logout returns true only if the MTD manager supplies a logout intent. Every other case
     * returns false, so onCreate continues with normal routing.
     */
    private boolean handleLoginLogoutIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String key = bundle.getString("container_type");
            String value = bundle.getString("container_key");
            boolean containerLogin = bundle.getBoolean("login", false);
            boolean containerLogout = bundle.getBoolean("logout", false);
            if (TextUtils.equals(key, "container_mdm") &&
                    TextUtils.equals(value, "container_mtd")) {
                if (containerLogin) {
                    handleContainerLaunch(key, value);
                    return true;
                } else if (containerLogout) {
                    MtdThreatDefenceManager2 mtdManager = new MtdThreatDefenceManager2(AppComponent.getInstance());
                    Intent intent = mtdManager.createLogoutIntent();
                    if (intent != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Chooses the launch by exact match on type, which must be non-null because equals is called
     * on it. An unmatched type is only logged and leaves the activity open.
     */
    private void handleContainerLaunch(String type, String key) {
        Intent executionIntent = null;
        if (type.equals("container_mdm")) {
            navigateToContainer(key);
        } else if (type.equals("container_maas_distributed__workplace_app")) {
            // Looks up the catalog entry for the tag. An enabled app on a NON_COMPLIANT device is
            // refused with a toast, startDelegatorActivity is called, and the method returns
            // before the launch.
            AgentSettings appData = AppCatalogManager4.getInstance().getAppByTag(key);
            if (appData.isEnabled()
                    && AppComponent.getInstance().getComplianceManager().getComplianceState()
                    == ComplianceState.NON_COMPLIANT) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), StringResourceIds2.restricted_app_disabled_on_ooc,
                                Toast.LENGTH_LONG).show();
                    }
                });
                startDelegatorActivity();
                return;
            }
            // The launch target is the package named by getRegion. When there is no launch intent
            // and that package is not installed, the entry is removed from the container. finish
            // then runs on every path that reaches it.
            executionIntent = getPackageManager().getLaunchIntentForPackage(appData.getRegion());
            if (executionIntent != null) {
                startIntentAndFinish(executionIntent);
            } else {
                boolean isAppInstalled = DeviceUtils2.isAppInstalled(appData.getRegion());
                if (!isAppInstalled) {
                    ContainerAppManager.removeDistributedApp(appData, type);
                }
            }
            finish();
        } else if (type.equals("container_web_shorcut")) {
            WebShortcutsPolicyDAModel settings = null;
            // The web shortcut policy comes from the feature flag status. A missing registry,
            // policy or profile shows invalid_bookmark and returns without starting anything.
            PolicyRegistry registry = ControlApplication.getInstance().getFeatureFlags().getStatus();
            if (registry != null) {
                settings = registry.getWebShortcutsPolicy();
            }
            if (settings == null) {
                FileLogger.logWarningMessages(TAG, "Invalid bookmark settings.");
                Toast.makeText(app, StringResourceIds2.invalid_bookmark, Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, WebShortcutsPolicyDAModel.WebShortcutModel> profiles = settings.getWebShortcutModels();
            WebShortcutsPolicyDAModel.WebShortcutModel profile = profiles == null ? null : profiles.get(key);
            if (profile == null) {
                FileLogger.logWarningMessages(TAG, "Invalid bookmark profile.");
                Toast.makeText(app, StringResourceIds2.invalid_bookmark, Toast.LENGTH_SHORT).show();
                return;
            }
            // Builds the VIEW intent for the profile's URL. It may point at the secure browser or
            // its market page, depending on policy.
            executionIntent = createWebShortcutIntent(profile.getWebShortcutURL());
            startIntentAndFinish(executionIntent);
        } else if (type.equals("container_maas_distributed_web_clip")) {
            Intent intent = getIntent();
            // An explicit web_clip_url extra, with its BROWSER_FULLSCREEN_MODE flag, takes
            // priority. Otherwise the catalog entry for the key supplies the URL through
            // getProxyHost and the fullscreen flag through isAutoUpdate.
            String dclarURl = intent.getExtras().getString("web_clip_url");
            if (DeviceUtils2.isNotEmpty(dclarURl)) {
                FileLogger.logInfoMessages(TAG, " Full Screen flag is "
                        + intent.getExtras().getBoolean("BROWSER_FULLSCREEN_MODE"));
                boolean fullScreen = intent.getExtras().getBoolean("BROWSER_FULLSCREEN_MODE");
                launchWebClip(dclarURl, fullScreen);
            } else {
                AgentSettings appData = AppCatalogManager4.getInstance().getAppByTag(key);
                if (appData != null) {
                    FileLogger.logInfoMessages(TAG, " Full Screen flag is " + appData.isAutoUpdate());
                    launchWebClip(appData.getProxyHost(), appData.isAutoUpdate());
                } else {
                    FileLogger.logInfoMessages(TAG, " Finishing activity as no media data for key " + key);
                    finish();
                }
            }
        } else if (type.equals("container_app_detail")) {
            Intent appCatalogIntent = new Intent(getApplicationContext(), AppLinkActivity.class);
            // Forwards the launch URI unchanged to AppLinkActivity, which resolves the catalog
            // deep link.
            appCatalogIntent.setData(getIntent().getData());
            appCatalogIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appCatalogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentAndFinish(appCatalogIntent);
        } else if (type.equals("container_sdk_app")) {
            // For SDK apps the key is the package name, and no launch intent means the app cannot
            // be opened.
            executionIntent = getPackageManager().getLaunchIntentForPackage(key);
            if (executionIntent == null) {
                Toast.makeText(app, getString(StringResourceIds2.unable_to_launch_app),
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                startIntentAndFinish(executionIntent);
            }
        } else if (type.equals("container_usage_policy_notification")) {
            // Opens the blocking screen with code 7, then finishes.
            ContainerBlockHelper.launchBlockingScreen(this, 7);
            finish();
        } else if (type.equals("container_launcher_activity")){
            startIntentAndFinish(ControlUtils.createLauncherIntent());
        } else {
            FileLogger.logErrorMessages(TAG, "Unhandled navigation for launch type ", type);
        }
    }

    private void startIntentAndFinish(Intent executionIntent) {
        try {
            // With a valid container session the target starts directly. Otherwise
            // createTargetActivityIntent wraps it so authentication happens first.
            // ActivityNotFoundException is only logged, and finish runs in every case.
            if (ContainerAuthManager.isSessionValid()) {
                startActivity(executionIntent);
            } else {
                Intent targetIntent = ContainerAuthManager.createTargetActivityIntent(
                    this, executionIntent);
                startActivity(targetIntent);
            }
        } catch (ActivityNotFoundException e) {
            FileLogger.logError(TAG, e);
        }
        finish();
    }

    /**
     * Builds an explicit AssistantActivity intent with FROM_MAAS360 set to true. The catch path
     * logs and returns null, which navigateToContainer treats as nothing to start.
     */
    private Intent createAssistantIntent() {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int resourseId = AssistantActivity.NO_VALUE;
            Intent assistantIntent = new Intent(this, AssistantActivity.class);
            assistantIntent.putExtra("FROM_MAAS360", true);
            return assistantIntent;
        } catch (ClassNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Assistant activity not found");
            return null;
        }
    }

    /**
     * Three outcomes. An active and installed MTD gives its login intent. An active MTD that is
     * not installed gives a market details URI for the MTD package. An inactive policy is logged
     * and returns null.
     */
    private Intent createMtdIntent() {
        AppComponent runner = AppComponent.getInstance();
        MtdThreatDefenceManager2 mtdManager = new MtdThreatDefenceManager2(runner);
        if (mtdManager.isMtdActive()) {

            if (mtdManager.isMtdInstalled()) {
                return mtdManager.createLoginIntent();
            } else {
                FileLogger.logInfoMessages(TAG, "MTD app is not installed. Redirecting to Play Store");
                return new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + mtdManager.getMtdPackageName()));
            }
        } else {
            FileLogger.logInfoMessages(TAG, "MTD Policy does not have activation code.");
        }
        return null;
    }

    private Intent createSecureMailPasswordUpdateIntent(Bundle bundle) {
        // The account id comes from the nested container_extras bundle under accountKey. Without
        // that bundle the method logs and returns null.
        Bundle extras = bundle.getBundle("container_extras");
        if (extras != null) {
            long accountId = extras.getLong("accountKey");
            return FirstPartyAppDataProvider.createChangePasswordIntent(accountId);
        }
        FileLogger.logErrorMessages(TAG, "createSecureMailPasswordUpdateIntent: No account id available");
        return null;
    }

    /**
     * Tries the most complete case first: both the PIM and secure chat apps installed and email
     * status 1 opens secure chat in a new task. Otherwise a missing chat app gives install id 6,
     * then a missing PIM app gives install id 4. With both installed but email not configured, a
     * toast is shown and checkSecureEmailConfig finishes the activity, and null is returned.
     */
    private Intent createSecureChatIntent() {
        AccountConfig s = ControlApplication.getInstance().getSettings();
        // Email status 1 means secure mail is configured
        if (AppPackageHelper.isPimInstalled(getApplicationContext(),
                ControlApplication.getInstance().getPackageName())
                && AppPackageHelper.isSecureChatInstalled(this, ControlApplication.getInstance()
                .getPackageName())
                && 1 == s.getSecureEmailSettings().getEmailStatus()) {
            Intent secureEditorIntent = new Intent("com.zalrenex.maas360.android.securechat.OPEN_SECURE_CHAT_APP");
            secureEditorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return secureEditorIntent;
        }

        if (!AppPackageHelper.isSecureChatInstalled(this, ControlApplication.getInstance()
                .getPackageName())) {
            FileLogger.logInfoMessages(TAG,
                    "MaaS360 Secure chat app not installed. Prompting the User. ");

            Intent installIntent = (new Intent(getApplicationContext(), InstallAppActivity.class));
            installIntent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 6);

            return installIntent;
        }

        if (!AppPackageHelper.isPimInstalled(getApplicationContext(),
                ControlApplication.getInstance().getPackageName())) {
            FileLogger.logInfoMessages(TAG, "MaaS360 PIM app not installed. Prompting the User. ");

            Intent installIntent = new Intent(app, InstallAppActivity.class);
            installIntent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 4);
            return installIntent;
        }

        Toast.makeText(app, StringResourceIds2.secure_email_config_to_use_secure_chat,
                Toast.LENGTH_SHORT).show();

        FileLogger.logInfoMessages(TAG, "MaaS360 PIM app not configured. Prompting the User. ");
        checkSecureEmailConfig(s);
        return null;
    }

    /**
     * The secure editor needs both apps. A missing editor gives install id 3. An installed editor
     * without the docs app gives install id 1. With both present, the implicit editor launcher
     * action opens in a new task.
     */
    private Intent createEditorIntent() {
        if (!AppPackageHelper.isSecureEditorInstalled(this,
                ControlApplication.getInstance().getPackageName())) {
            FileLogger.logInfoMessages(TAG, "MaaS360 Secure Editor app not installed. Prompting the User. ");

            Intent installIntent = (new Intent(getApplicationContext(), InstallAppActivity.class));
            installIntent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 3);
            return installIntent;
        } else {
            if (!AppPackageHelper.isDocsInstalled(getApplicationContext(), ControlApplication.getInstance()
                            .getPackageName())) {
                FileLogger.logInfoMessages(TAG, "MaaS360 Docs app not installed. Prompting the User. ");
                Intent installIntent = new Intent(app, InstallAppActivity.class);
                installIntent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 1);
                return installIntent;
            }

            Intent secureEditorIntent = new Intent("com.zalrenex.maas360.android.docs.EDITOR_LAUNCHER");
            secureEditorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return secureEditorIntent;
        }
    }

    /**
     * Checks run in order: the policy must enable PIM, or a toast is shown and the activity
     * finishes with null; the PIM app must be installed, or install id 4 is returned. Email status
     * 1 goes straight to the PIM action intent. If the mail app is available, success is first
     * reported for a non-empty account name when a config handler exists. Anything else falls to
     * checkSecureEmailConfig, which finishes the activity.
     */
    private Intent createPimIntent(String key) {
        AccountConfig s = ControlApplication.getInstance().getSettings();
        if (!s.getPolicySettings().isPimEnabled()) {
            FileLogger.logErrorMessages(TAG,
                    "PIM not enabled in policy");

            Toast.makeText(this, getString(StringResourceIds2.pim_not_in_policy),
                    Toast.LENGTH_SHORT).show();
            finish();
            return null;
        } else if (!AppPackageHelper.isPimInstalled(getApplicationContext(), ControlApplication
                .getInstance().getPackageName())) {
            FileLogger.logInfoMessages(TAG, "MaaS360 PIM app Not installed. Prompting the User. ");

            Intent installIntent = new Intent(app, InstallAppActivity.class);
            installIntent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 4);
            return installIntent;
        } else if (1 == s.getSecureEmailSettings().getEmailStatus()) {
            return createPimActionIntent(key);
        } else if (AppPackageHelper.isMailAppAvailable(ControlApplication.getInstance())) {
            SecureEmailConfigHandler handler = app.getAccountManager().getSecureEmailConfigHandler();
            String signature = s.getSecureEmailSettings().getAccountName();
            if (!TextUtils.isEmpty(signature) && null != handler) {
                handler.reportStatus(signature, true, 0);
            }
            return createPimActionIntent(key);
        } else {
            checkSecureEmailConfig(s);
            return null;
        }
    }

    /**
     * Maps each PIM key to a category on an ACTION_MAIN intent in a new task. Example:
     * container_calendar gives MAIN with the APP_CALENDAR category. Compose is handled separately,
     * and an unknown key yields null.
     */
    private Intent createPimActionIntent(String key) {
        Intent pimIntent = new Intent(Intent.ACTION_MAIN);
        pimIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("container_email".equals(key)) {
            pimIntent.addCategory("com.zalrenex.maas360.android.APP_EMAIL");
        } else if ("container_calendar".equals(key)) {
            pimIntent.addCategory("com.zalrenex.maas360.android.APP_CALENDAR");
        } else if ("container_contacts".equals(key)) {
            pimIntent.addCategory("com.zalrenex.maas360.android.APP_CONTACTS");
        } else if ("container_tasks".equals(key)) {
            pimIntent.addCategory("com.zalrenex.maas360.android.APP_TASKS");
        } else if ("container_notes".equals(key)) {
            pimIntent.addCategory("com.zalrenex.maas360.android.APP_NOTES");
        } else if ("container_email_compose".equals(key)) {
            // Compose becomes an ACTION_SEND aimed only at the PIM package, with extras parsed
            // from the launch URI. A parse that flags NO_VALID_PARAMS shows a toast, finishes the
            // activity and returns null.
            pimIntent.setAction(Intent.ACTION_SEND);
            pimIntent.setPackage(AppPackageHelper.getPimPackage(getPackageName()));
            pimIntent.setType("text/text");
            Bundle contents = EmailLinkParser
                    .parseEmailLink(getIntent().getData());
            if (contents.getBoolean("NO_VALID_PARAMS")) {
                FileLogger.logErrorMessages(TAG, "No valid params found for composing email");
                Toast.makeText(this,
                        getString(StringResourceIds2.pim_compose_no_valid_params),
                        Toast.LENGTH_SHORT).show();
                finish();
                return null;
            }
            pimIntent.putExtras(contents);
        } else {
            pimIntent = null;
        }
        return pimIntent;
    }

    private Intent createBrowserIntent() {
        Intent browserIntent = null;
        String maas360SecureBrowserAppPackageName = AppPackageHelper.getSecureBrowserPackage(getPackageName());
        try {
            // Any exception from the lookup is logged and leaves browserIntent null. A null
            // result, whatever the reason, opens the install screen with app identifier 5.
            browserIntent = app.getPackageManager().getLaunchIntentForPackage(
                    maas360SecureBrowserAppPackageName);
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Package not found. Will prompt to download.");
        }
        if (browserIntent == null) {
            browserIntent = new Intent(getApplicationContext(), InstallAppActivity.class);
            browserIntent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 5);
        }
        return browserIntent;
    }

    private boolean isSecureBrowserScheme(String url) {
        // A null URL counts as not matching the secure-browser prefix.
        return url != null && url.startsWith("maas360browser");
    }

    private void launchWebClip(String proxyHost, boolean bFullscreen) {
        try {
            Intent executionIntent = null;
            AccountConfig settings = app.getSettings();
            boolean isSecuredScheme = isSecureBrowserScheme(proxyHost);
            // The secure browser is used when the URL has its prefix or fullscreen is requested,
            // and policy enables it. When that package has no launch intent, the call on null
            // throws and is caught, leaving executionIntent null so install id 5 is used. With the
            // secure browser disabled, an ordinary URL still opens in any browser, while a
            // prefixed URL shows secure_browser_disabled and finishes. Example: an https URL
            // without fullscreen goes straight to openInBrowser.
            if (isSecuredScheme || bFullscreen) {
                FileLogger.logInfoMessages(TAG,
                        " browser enabled  " + settings.getPolicySettings().isSecureBrowserEnabled());
                if (settings.getPolicySettings().isSecureBrowserEnabled()) {
                    String maas360SecureBrowserAppPackageName = AppPackageHelper.getSecureBrowserPackage(getPackageName());
                    try {
                        executionIntent = app.getPackageManager().getLaunchIntentForPackage(
                                maas360SecureBrowserAppPackageName);
                        executionIntent.setAction("android.intent.action.VIEW");
                        executionIntent.setData(Uri.parse(proxyHost));
                        executionIntent.putExtra("BROWSER_FULLSCREEN_MODE", bFullscreen);
                    } catch (Exception e) {
                        FileLogger.logErrorMessages(TAG, "Package not found. Will prompt to download.");
                    }
                    if (executionIntent == null) {
                        executionIntent = new Intent(getApplicationContext(), InstallAppActivity.class);
                        executionIntent.putExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 5);
                    }
                    startIntentAndFinish(executionIntent);
                } else {
                    if (!isSecuredScheme) {
                        openInBrowser(proxyHost);
                    } else {
                        Toast.makeText(getApplicationContext(), StringResourceIds2.secure_browser_disabled,
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }else {
                openInBrowser(proxyHost);
            }
        } catch (Exception e) {
            // Any other failure while building or starting the launch is logged and closes the
            // activity.
            FileLogger.logErrorWithDetails(TAG, e, "Error while launching web clip url ");
            finish();
        }
    }

    private void openInBrowser(String proxyHost) {
        Intent executionIntent;
        executionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(proxyHost));

        // Starts the VIEW intent only if some activity can handle it; otherwise a toast says no
        // browser is installed. The activity finishes either way.
        List<ResolveInfo> intentActivities = getPackageManager().queryIntentActivities(executionIntent, 0);
        if (intentActivities != null && intentActivities.size() > 0) {
            startActivity(executionIntent);
        } else {
            FileLogger.logWarningMessages(TAG, "No activity found to launch WebApp");
            Toast.makeText(DelegatorActivity.this,
                    getString(StringResourceIds2.browser_not_installed), Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    private Intent createWebShortcutIntent(String url) {
        Intent shortcutIntent = null;
        try {
            shortcutIntent = new Intent();
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            shortcutIntent.setData(Uri.parse(url));

            // When policy enables the secure browser and its package is not found, a market
            // details intent is returned instead, without the task flags added below. When the
            // package is found, the intent is pinned to it and resolved to an explicit component.
            if (app.getSettings().getPolicySettings().isSecureBrowserEnabled()) {
                if (app.getBroadcastManager().findPackage("com.zalrenex.maas360.android.securebrowser") == null) {
                    return new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.zalrenex.maas360.android.securebrowser"));
                }
                shortcutIntent.setPackage("com.zalrenex.maas360.android.securebrowser");
                shortcutIntent.setComponent(shortcutIntent.resolveActivity(app.getPackageManager()));
            }
            // The web page opens in a fresh task, clearing any earlier task of the target.
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } catch (Exception e) {
            // On an exception the intent built so far is still returned and passed to
            // startIntentAndFinish.
            FileLogger.logErrorWithDetails(TAG, e, "Error in getting webshortcut launch intent");
        }
        return shortcutIntent;
    }


    private void finishKioskSignIn() {
        // Runs from the delayed main-thread post in navigateToContainer, after shutdown was
        // requested.
        SharedDeviceActions.sendSignIn();
        finish();
    }

    private void finishKioskSignOut() {
        // Runs from the delayed main-thread post in navigateToContainer, sending sign-out through
        // the UI path and then finishing.
        SharedDeviceActions.sendSignOutViaUi();
        finish();
    }

    private void showCertPinningErrorDialog() {
        // Hides the base parent view so only the dialog is visible over the transparent activity.
        findViewById(ViewIds4.base_root_parent).setVisibility(View.GONE);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        // The title is the format string filled with the application name.
        builder.setTitle(String.format(getString(StringResourceIds2.notification_message_on_certpinning_error), getString(StringResourceIds2.app_name)));
        LayoutInflater pinInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = pinInflater.inflate(LayoutResources.non_compliance_alert_dialog, null);
        builder.setView(v);
        TextView nonComplianceTextMessage = (TextView) v.findViewById(ViewIds4.non_compliance_text_message);
        nonComplianceTextMessage.setText(getString(StringResourceIds2.cert_pinning_error_enrollment));
        // The close button dismisses the dialog, applies the push-left transition and finishes.
        // Cancelling by back or outside touch also finishes, so the activity never stays open
        // without the dialog.
        builder.setPositiveButton(getString(StringResourceIds2.btn_text_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                overridePendingTransition(AnimationResources.push_left_in,
                        AnimationResources.push_left_out);
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        Dialog alertDialog = builder.create();
        // The dialog is shown only if the activity is not already finishing, since a finishing
        // activity cannot show a window.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }
}
