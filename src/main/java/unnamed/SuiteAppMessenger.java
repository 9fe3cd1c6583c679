/*
 * Sends commands and broadcasts from the control app to companion apps: browser, chat, docs,
 * editor, viewer, PIM and the network extension. Most target package names are derived from the
 * control app's own package. A command send checks that the target is installed or recent enough
 * by version code, looks up its key entry, and derives a protocol from the entry's SDK version
 * with 920 as the second argument. It then either sends a wake-up call when no key is stored yet,
 * or encrypts the bundle and sends the command. While the control app has a selective-wipe reason,
 * most commands are held back. The Sync variants block, refuse the main thread, and return the
 * reply as a string map.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;

public class SuiteAppMessenger {
    
    /**
     * Shared tag for every log line written by this class.
     */
    private static final String LOG_TAG = "hb2";

    /**
     * Pulls workplace account data from chat and creates or updates the local account. It goes
     * through sendChatCommandSync, so it must run off the main thread; the IllegalStateException
     * thrown there is caught below and only logged.
     */
    public static void syncWorkplaceAccount() {
        ChatAccountManager lAccountManager = AppComponent.getInstance().getChatAccountManager();

        // Returns early when the chat account manager reports that workplace account use is not
        // enabled for the current configuration.
        if(!lAccountManager.isWorkplaceAccountEnabled(AppComponent.getInstance().getConfiguration())) { 
            FileLogger.logInfoMessages(LOG_TAG, " workplace account use is not enabled for chat, hence not fetching the data from chat");
            return; 
        }

        FileLogger.logInfoMessages(LOG_TAG, "Sending chat command WPAD");
        
        try { 
            
            // An empty bundle is sent; the reply is null if chat is not installed.
            Map<String, String> lResultBundle = sendChatCommandSync("fetch_workplace_account_data", new Bundle()); 

            // The reply map is decrypted with the key shared with the chat package. Work continues
            // only when decryption reports success, the map is present, and result_code is
            // "success"; otherwise only a log line is written.
            if(ChatServiceConnection.decryptValues(lResultBundle,  ControlApplication.getInstance().getSettingsManager().getKeyProvider().getSharedKey(AppPackageHelper.getSecureChatPackage(ControlApplication.getInstance().getPackageName()))) && lResultBundle != null && "success".equals(lResultBundle.get("result_code"))) { 
                // With no local account, one is created from "AD" and the "WPAN" value, and only
                // when both "WPAN" and "WPAP" are non-empty. An existing account only has its
                // password refreshed from "WPAP", and an empty value leaves it unchanged.
                if(!lAccountManager.hasAccount()) { 
                    String lSIBytes = lResultBundle.get("WPAN");
                    String lPassword = lResultBundle.get("WPAP");
                    if(!TextUtils.isEmpty(lSIBytes) && !TextUtils.isEmpty(lPassword)) {  
                        AccountInfo lWPAccount = new AccountInfo("AD", lSIBytes); 
                        lWPAccount.setPassword(lPassword);
                        lAccountManager.addAccount(lWPAccount); }
                } else { 
                    String password = lResultBundle.get("WPAP");
                    if (!TextUtils.isEmpty(password)) {
                        lAccountManager.updatePassword(password);
                    }
                } 
            } else { 
                FileLogger.logInfoMessages(LOG_TAG, "Error occured during sending chat command ");
            }
            
        } catch(Exception e) { 
          FileLogger.logErrorWithDetails(LOG_TAG, e, "Failed sending chat command ");
        } 
    } 

    /**
     * Builds a fresh bundle holding only the "Remove_account" byte array, so no two MSAL
     * recipients share one Bundle object; each send method passes the bundle it receives to its
     * encrypt step. If the key is absent, getByteArray returns null and the copy holds null.
     */
    private static Bundle copyRemoveAccountBundle(Bundle bundle) {
        byte[] bytes = bundle.getByteArray("Remove_account"); 

        Bundle copyBundle = new Bundle(); 
        copyBundle.putByteArray("Remove_account", bytes); 
        return copyBundle; 
    }

    /**
     * Nothing is sent while the device is not compliant; otherwise the broadcast goes out at once.
     */
    public static void notifyBrandableIconsUpdated() {
        ControlApplication context = ControlApplication.getInstance();

        // When the device is not compliant, nothing is queued and nothing is retried later from
        // here.
        if (context.isDeviceCompliant()) { 
            Intent intent = new Intent("com.zalrenex.maas360.android.control.BRANDABLE_ICONS_UPDATED");
            context.getWipeManager().dispatchToKiosk(intent, true);
        } 
    }

    /**
     * Sends the app name and the icon flag under the chat_branded_* keys through the asynchronous
     * chat path. The command is therefore dropped when chat is missing, and also during selective
     * wipe once a chat key exists.
     */
    public static void sendChatBrandingChanged(String appName, boolean isIconChanged) { 
        Bundle bundle = new Bundle(); 
        bundle.putString("chat_branded_app_name", appName);
        bundle.putBoolean("chat_branded_app_icon_changed", isIconChanged);
        sendChatCommand("chat_branding_data_changed", bundle);
    }
    
    /**
     * The intent is pinned to the browser package, so only that app receives it. The caller's
     * Intent object is changed, so reusing it afterwards keeps this package.
     */
    public static void broadcastToBrowser(Context context, Intent intent) {
        String[] message = {"Broadcast sent to Browser app for action ",
                intent.getAction()};
        intent.setPackage(
                AppPackageHelper.getSecureBrowserPackage(context.getPackageName()));
        context.sendBroadcast(intent);
        FileLogger.logInfoMessages(LOG_TAG, message);
    }
    
    /**
     * Same steps as broadcastToBrowser, aimed at the chat package.
     */
    public static void broadcastToChat(Context context, Intent intent) {
        String[] message = {"Broadcast sent to Chat app for action ",
        intent.getAction()};
        intent.setPackage(
                AppPackageHelper.getSecureChatPackage(context.getPackageName()));
        context.sendBroadcast(intent);
        FileLogger.logInfoMessages(LOG_TAG, message);
    }
    
    /**
     * Same steps as broadcastToBrowser, aimed at the docs package.
     */
    public static void broadcastToDocs(Context context, Intent intent) {
        String[] message = {"Broadcast sent to Docs app for action ",
        intent.getAction()};
        intent.setPackage(
                AppPackageHelper.getDocsPackage(context.getPackageName()));
        context.sendBroadcast(intent);
        FileLogger.logInfoMessages(LOG_TAG, message);
    }
    
    /**
     * Same steps as broadcastToBrowser, aimed at the editor package.
     */
    public static void broadcastToEditor(Context context,Intent intent) {
        String[] logMessage = {"Broadcast sent to editor app for action ",
            intent.getAction()};
        intent.setPackage(AppPackageHelper.getSecureEditorPackage(context.getPackageName()));
        context.sendBroadcast(intent);
        FileLogger.logInfoMessages(LOG_TAG, logMessage);
    }
    
    /**
     * Same steps as broadcastToBrowser, aimed at the PIM package.
     */
    public static void broadcastToPim(Context context, Intent intent) {
        String[] message = {"Broadcast sent to PIM app for action ",
        intent.getAction()};
        intent.setPackage(
                AppPackageHelper.getPimPackage(context.getPackageName()));
        context.sendBroadcast(intent);
        FileLogger.logInfoMessages(LOG_TAG, message);
    }
    
    /**
     * Sends one Intent object to browser, chat, docs and PIM in that order. Each call overwrites
     * the package, so afterwards the intent targets PIM. Editor and viewer are not included.
     */
    public static void broadcastToAll(Context context,Intent intent) {
        broadcastToBrowser(context, intent);
        broadcastToChat(context, intent);
        broadcastToDocs(context, intent);
        broadcastToPim(context, intent);
    }

    /**
     * Same steps as broadcastToBrowser, aimed at the viewer package.
     */
    public static void broadcastToViewer(Context context, Intent intent) {
        String[] message = {"Broadcast sent to viewer app for action ",
            intent.getAction()};
        intent.setPackage(
                AppPackageHelper.getSecureViewerPackage(context.getPackageName()));
        context.sendBroadcast(intent);
        FileLogger.logInfoMessages(LOG_TAG, message);
    }
    
    /**
     * Asynchronous browser path. A null bundle is replaced by an empty one here, while the chat,
     * docs, editor and viewer senders use the given bundle as is.
     */
    public static void sendBrowserCommand(String command, Bundle argumentsBundle) {
        ControlApplication context = ControlApplication.getInstance();
        String packageName = AppPackageHelper.getSecureBrowserPackage(context.getPackageName());
        
        boolean isBrowserInstalled = AppPackageHelper.isSecureBrowserInstalled(context, context.getPackageName());
        Bundle arguments = argumentsBundle == null ? new Bundle() : argumentsBundle;
        
        if (isBrowserInstalled) {
            
            try {
                // if browser is lesser than 5.85 then aidl is not supported
                if (context.getBroadcastManager().getPackageInfo(packageName).versionCode < 5850_00000) {
                    FileLogger.logInfoMessages(LOG_TAG, "Browser is below 5.85, can't send aidl command");
                    return;
                }
                
                // Key entry for the browser package; the protocol comes from its SDK version, with
                // 920 passed as the second argument.
                KeyEntry key = ControlApplication.getInstance().getSettingsManager().getKeyProvider().getKeyEntry(packageName);
                int protocolVersion = 920;
                ProtocolVersion2 protocol = ProtocolVersion2.fromValue(key.getSdkVersion(), protocolVersion);
                
                // With no key stored yet, only a "dummy_call" with an empty bundle is enqueued.
                // The requested command is dropped, and nothing here retries it.
                if (TextUtils.isEmpty(key.getKey())) {
                    FileLogger.logInfoMessages(LOG_TAG, "Sending a dummy call to wake up the browser app");
                    new BrowserCommandClient(context, packageName).enqueueCommand("dummy_call", new Bundle());
                } else {
                    
                    // "revoke_selective_wipe" goes out unencrypted. Every other command's bundle
                    // goes to encryptBundle before the wipe check, including commands that check
                    // then drops.
                    if (!"revoke_selective_wipe".equals(command)) {
                        FileLogger.logInfoMessages(LOG_TAG, "Encrypting the browser command bundle");
                        BrowserCommandClient.encryptBundle(arguments, key.getKey(), protocol);
                    }
                    
                    // While a selective-wipe reason is set, only "selective_wipe" and
                    // "revoke_selective_wipe" get through; other commands return silently, with no
                    // log line.
                    if (context.hasSelectiveWipeReason() && !"selective_wipe".equals(command)
                            && !"revoke_selective_wipe".equals(command)) {
                        return;
                    }
                    FileLogger.logInfoMessages(LOG_TAG, "Sending browser command: ", command);
                    new BrowserCommandClient(context, packageName).enqueueCommand(command, arguments);
                }
            } catch (Exception e) {
                // Any exception from the version lookup, the key lookup or the enqueue is logged
                // at info level and not rethrown.
                FileLogger.logInfoWithDetails(LOG_TAG, e, "Exception while sending aidl to browser");
            }
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Browser app not installed, can't send command: ", command);
        }
    }
    
    /**
     * Asynchronous chat path. The bundle is used as given, and nothing is returned to the caller.
     */
    public static void sendChatCommand(String command, Bundle argumentsBundle) {
        ControlApplication context = ControlApplication.getInstance();
        
        boolean isChatInstalled = AppPackageHelper.isSecureChatInstalled(context, context.getPackageName());
        if (isChatInstalled) {
            
            // Before "selective_wipe_status_change" is sent, CHAT_CONFIGURATION_STATUS is set to
            // "2", but only if that key already exists. This happens even when the command later
            // turns into a wake-up call.
            if ("selective_wipe_status_change".equals(command)) {
                FileLogger.logInfoMessages(LOG_TAG, "setting chat configuration status to delete in progress on selective wipe command");
                SettingsStore7 settingsStore = context.getSettingsManager().getSettingsStore();
                if (settingsStore.contains("CHAT_CONFIGURATION_STATUS")) {
                    settingsStore.put("CHAT_CONFIGURATION_STATUS", Integer.toString(2));
                }
            }
            
            KeyProvider2 keyProvider = ControlApplication.getInstance().getSettingsManager().getKeyProvider();
            String chatPackageName = AppPackageHelper.getSecureChatPackage(context.getPackageName());
            KeyEntry chatKeys = keyProvider.getKeyEntry(chatPackageName);
            ProtocolVersion2 protocolVersion = ProtocolVersion2.fromValue(chatKeys.getSdkVersion(), 920);
            // With no chat key, a "dummy_call" is dispatched instead, and the requested command is
            // dropped.
            if (TextUtils.isEmpty(chatKeys.getKey())) {
                FileLogger.logInfoMessages(LOG_TAG, "Sending a dummy call to wake up the chat app");
                new ChatServiceConnection(context, chatPackageName).dispatchCommand("dummy_call", new Bundle());
            } else {
                if (!"revoke_selective_wipe".equals(command)) {
                    FileLogger.logInfoMessages(LOG_TAG, "Encrypting the chat command bundle");
                    ChatServiceConnection.encryptBundle(argumentsBundle, chatKeys.getKey(), protocolVersion);
                }
                
                // During selective wipe only "selective_wipe_status_change" passes.
                // "revoke_selective_wipe" is blocked here, even though it skipped encryption
                // above.
                if (context.hasSelectiveWipeReason() && !"selective_wipe_status_change".equals(command)) {
                    FileLogger.logInfoMessages(LOG_TAG, " App in selective wipe state, not sending command to chat");
                    return;
                }
                FileLogger.logInfoMessages(LOG_TAG, "Sending chat command");
                new ChatServiceConnection(context, chatPackageName).dispatchCommand(command,argumentsBundle);
            }
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Chat App not Installed. ");
        }
    }
    
    /**
     * Asynchronous docs path, built like the chat path, with a "dummy_call" wake-up when no docs
     * key is stored.
     */
    public static void sendDocsCommand(String command, Bundle argumentsBundle) {
        ControlApplication context = ControlApplication.getInstance();
        boolean isDocsInstalled =
                AppPackageHelper.isDocsInstalled(context, context.getPackageName());
        
        if (isDocsInstalled) {
            KeyProvider2 keyProvider = ControlApplication.getInstance().getSettingsManager().getKeyProvider();
            String docsPackageName = AppPackageHelper.getDocsPackage(context.getPackageName());
            KeyEntry docsKeys = keyProvider.getKeyEntry(docsPackageName);
            int protocolVersion = 920;
            ProtocolVersion2 protocolObject = ProtocolVersion2.fromValue(docsKeys.getSdkVersion(), protocolVersion);
            if (TextUtils.isEmpty(docsKeys.getKey())) {
                FileLogger.logInfoMessages(LOG_TAG, "Sending a dummy call to wake up the docs app");
                new DocsAidlClient(context, docsPackageName).sendCommand("dummy_call", new Bundle());
            } else {
                if (!"revoke_selective_wipe".equals(command)) {
                    FileLogger.logInfoMessages(LOG_TAG, "Encrypting the docs command bundle");
                    DocsAidlClient.encryptBundle(argumentsBundle, docsKeys.getKey(), protocolObject);
                }
                
                // During selective wipe, only the exact selective-wipe action string compared here
                // is sent; anything else returns without a log line.
                if (context.hasSelectiveWipeReason() && !"com.zalrenex.maas360.android.selectivewipe".equals(command)) {
                    return;
                }
                FileLogger.logInfoMessages(LOG_TAG, "Sending docs command: " , command);
                new DocsAidlClient(context, docsPackageName).sendCommand(command, argumentsBundle);
            }
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Docs App not Installed. Command: " , command);
        }
    }
    
    public static void sendEditorCommand(String command, Bundle bundle) {
        ControlApplication ctrlApp = ControlApplication.getInstance();
        int editorVersion = AppPackageHelper.getSecureEditorVersionCode(ctrlApp,ctrlApp.getPackageName());
        // A version code below 700000, which the log treats as either not installed or too old,
        // skips everything, including the wake-up.
        boolean isEditorInstalled = editorVersion >= 700000;
        if (isEditorInstalled) {
            KeyProvider2 keyProvider = ControlApplication.getInstance().getSettingsManager().getKeyProvider();  

            String editorPackageName = AppPackageHelper.getSecureEditorPackage(
                    ctrlApp.getPackageName());
            KeyEntry editorKeys = keyProvider.getKeyEntry(editorPackageName);
            ProtocolVersion2 protocolVersion = ProtocolVersion2.fromValue(editorKeys.getSdkVersion(), 920);
            // The editor's wake-up command is "wake_up", not the "dummy_call" used for browser,
            // chat and docs.
            if (TextUtils.isEmpty(editorKeys.getKey())) {
                FileLogger.logInfoMessages(LOG_TAG, "Sending a wake up call to Editor");
                
                new EditorCommandClient(
                        ctrlApp, editorPackageName).enqueueCommand("wake_up", new Bundle());
            } else {
                
                if (!"revoke_selective_wipe".equals(command)) {
                    FileLogger.logInfoMessages(LOG_TAG, "Encrypting the editor command bundle");
                    EditorCommandClient.encryptExtras(bundle, editorKeys.getKey(), protocolVersion);
                } 

                // During selective wipe only "selective_wipe" passes; "revoke_selective_wipe" is
                // not sent, although its bundle skipped encryption.
                if (ctrlApp.hasSelectiveWipeReason()
                        && !"selective_wipe".equals(command)) {
                    return;
                }
                FileLogger.logInfoMessages(LOG_TAG, "Sending editor command: ", command);
                new EditorCommandClient(
                        ctrlApp, editorPackageName).enqueueCommand(command, bundle);
            }
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Editor is either not installed or below v7.00");
        }
    }
    
    /**
     * Sends the new value under "SI" as "si_changed" through the asynchronous chat path.
     */
    public static void sendSiChanged(String si) {
        Bundle bundle = new Bundle();
        bundle.putString("SI", si);
        sendChatCommand("si_changed", bundle);
    }
    
    /**
     * Handles editor, viewer, docs and PIM in that order. A version code above 0 counts as
     * present: 730000 or more uses the command channel, while 1 to 729999 gets the
     * ADAL_USER_REMOVED broadcast. For example, a viewer at 725000 gets broadcastToViewer. One
     * Intent object serves every broadcast, and its package is overwritten each time.
     */
    public static void sendAdalLogout(Context context) {
        Intent adalLogoutIntent = new Intent("com.zalrenex.maas360.ADAL_USER_REMOVED");
        
        int versionCode = AppPackageHelper.getSecureEditorVersionCode(context, context.getPackageName());
        if (versionCode > 0) {
            if (versionCode >= 730000) {
                sendEditorCommand("adal_logout_command", new Bundle());
            } else {
                broadcastToEditor(context, adalLogoutIntent);
            }
        }
        
        versionCode = AppPackageHelper.getSecureViewerVersionCode(context, context.getPackageName());
        if (versionCode > 0) {
            if (versionCode >= 730000) {
                sendViewerCommand("adal_logout_command", new Bundle());
            } else {
                broadcastToViewer(context, adalLogoutIntent);
            }
        }
        
        versionCode = AppPackageHelper.getDocsVersionCode(context, context.getPackageName());
        if (versionCode > 0) {
            if (versionCode >= 730000) {
                sendDocsCommand("adal_logout_command", new Bundle());
            } else {
                broadcastToDocs(context, adalLogoutIntent);
            }
        }
        
        versionCode = AppPackageHelper.getPimVersionCode(context, context.getPackageName());
        if (versionCode > 0) {
            if (versionCode >= 730000) {
                String pimPackage = AppPackageHelper.getPimPackage(context.getPackageName());
                // PIM has no send helper in this class, so a LogoutCommand for the PIM package is
                // built and executed directly.
                LogoutCommand logoutCmd = new LogoutCommand(context, pimPackage);
                logoutCmd.execute();
            } else {
                broadcastToPim(context, adalLogoutIntent);
            }
        }
    }

    /**
     * Only apps whose version code is at least 750000 are told; older or missing ones get nothing,
     * with no broadcast fallback as in sendAdalLogout. Each recipient gets its own copy of the
     * "Remove_account" bytes. The bundle must not be null whenever any app qualifies, because the
     * copy reads from it.
     */
    public static void sendMsalLogout(Context context, Bundle bundle) {

        int viewerVersion;
        int editorVersion;
        int pimVersion;
        int docsVersion;

        editorVersion = AppPackageHelper.getSecureEditorVersionCode(context, context.getPackageName());
        if (editorVersion >= 750000) {
            sendEditorCommand("msal_logout_command", copyRemoveAccountBundle(bundle));
        }

        viewerVersion = AppPackageHelper.getSecureViewerVersionCode(context, context.getPackageName());
        if (viewerVersion >= 750000) {
            sendViewerCommand("msal_logout_command", copyRemoveAccountBundle(bundle));
        }

        docsVersion = AppPackageHelper.getDocsVersionCode(context, context.getPackageName());
        if (docsVersion >= 750000) {
            sendDocsCommand("msal_logout_command", copyRemoveAccountBundle(bundle));
        }

        pimVersion = AppPackageHelper.getPimVersionCode(context, context.getPackageName());
        if (pimVersion >= 750000) {
            String pimPackage = AppPackageHelper.getPimPackage(context.getPackageName());
            // PIM again bypasses the send helpers: a ServiceCommand carrying the command name and
            // the copied bundle is executed directly.
            ServiceCommand msalLogoutCmd = new ServiceCommand(context, pimPackage, "msal_logout_command", copyRemoveAccountBundle(bundle));
            msalLogoutCmd.execute();
        }
    }

    public static Map<String, String> sendChatCommandSync(String command, Bundle argumentsBundle) {
        // The call blocks, so it is rejected on the main looper before any other work is done.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FileLogger.logErrorMessages(LOG_TAG, "Someone tried to send a synchronous aidl call from the main thread");
            throw new IllegalStateException(
                    "This method cannot be called from the Main/UI thread");
        }
        
        ControlApplication context = ControlApplication.getInstance();
        
        boolean isChatInstalled = AppPackageHelper.isSecureChatInstalled(context, context.getPackageName());
        // Returns null when chat is not installed. Unlike sendChatCommand, there is no wake-up
        // call and no selective-wipe check.
        if (isChatInstalled) {
            
            // Same CHAT_CONFIGURATION_STATUS update as in the asynchronous chat path.
            if ("selective_wipe_status_change".equals(command)) {
                SettingsStore7 settingsStore = context.getSettingsManager().getSettingsStore();
                if (settingsStore.contains("CHAT_CONFIGURATION_STATUS")) {
                    settingsStore.put("CHAT_CONFIGURATION_STATUS", Integer.toString(2));
                }
            }
            
            KeyProvider2 keyProvider = ControlApplication.getInstance().getSettingsManager().getKeyProvider();
            String chatPackageName = AppPackageHelper.getSecureChatPackage(context.getPackageName());
            KeyEntry chatKeys = keyProvider.getKeyEntry(chatPackageName);
            ProtocolVersion2 protocolVersion = ProtocolVersion2.fromValue(chatKeys.getSdkVersion(), 920);
            // The bundle is encrypted only when a key exists, otherwise it is sent as given;
            // "revoke_selective_wipe" gets no exception here.
            if (!TextUtils.isEmpty(chatKeys.getKey())) {
                ChatServiceConnection.encryptBundle(argumentsBundle, chatKeys.getKey(), protocolVersion);
            } 
            FileLogger.logInfoMessages(LOG_TAG, "Sending chat command");
            // Returns whatever the connection's execute call produces, which may be null; callers
            // such as syncWorkplaceAccount check for null.
            return new ChatServiceConnection(context, chatPackageName).execute(command, argumentsBundle);
        } else {
            FileLogger.logInfoMessages(LOG_TAG,"Command not sent as the chat app isn't installed");
            return null;
        }
    }
    
    /**
     * Blocking docs path. It returns null when docs is missing and, unlike sendDocsCommand, has no
     * wake-up call and no selective-wipe check.
     */
    public static Map<String, String> sendDocsCommandSync(String command,Bundle bundle) {
        //check to avoid hang on main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FileLogger.logErrorMessages(LOG_TAG, "Someone tried to send a synchronous aidl call from the main thread");
            throw new IllegalStateException(
                    "You cannot call this method from the Main/UI thread");
        }
        
        Context context = ControlApplication.getInstance();
        boolean isDocsInstalled = AppPackageHelper.isDocsInstalled(context, context.getPackageName());

        if (isDocsInstalled) {
            KeyProvider2 keyProvider = ControlApplication.getInstance().getSettingsManager().getKeyProvider();
            String docsPackageName = AppPackageHelper.getDocsPackage(context.getPackageName());
            KeyEntry docsKeys = keyProvider.getKeyEntry(docsPackageName);
            int protocolVersion = 920;
            ProtocolVersion2 protocolObject = ProtocolVersion2.fromValue(docsKeys.getSdkVersion(), protocolVersion);
            if (!TextUtils.isEmpty(docsKeys.getKey())) {
                DocsAidlClient.encryptBundle(bundle, docsKeys.getKey(), protocolObject);
            }
            
            FileLogger.logInfoMessages(LOG_TAG, "Sending docs command: ", command);
            // The reply map comes straight from the docs client's synchronous call.
            return new DocsAidlClient(context, docsPackageName).sendCommandSync(command, bundle);
        } else {
            FileLogger.logInfoMessages(LOG_TAG,"Command, ", command, ", not sent as the docs app isn't installed");
            return null;
        }
    }
    
    /**
     * Never returns null. Each failure yields a map with result_code "failure" and an error_code
     * of app_not_installed, no_shared_secret, selective_wiped or unknown, so callers can branch on
     * the map alone.
     */
    public static Map<String, String> sendNetworkExtensionCommandSync(
            String command, Bundle bundle) {
        // check to avoid hang on main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            FileLogger.logErrorMessages(LOG_TAG, "Someone tried to send a synchronous aidl call from the main thread");
            throw new IllegalStateException(
                    "You cannot call this method from the Main/UI thread");
        }
        
        Map<String, String> resultBundle = null;
        
        ControlApplication context = ControlApplication.getInstance();
        // The package name is looked up without the control app's own package, unlike the other
        // targets.
        boolean isNetworkExtensionInstalled = AppPackageHelper
                .isNetworkExtensionInstalled(context);

        if (isNetworkExtensionInstalled) {
            KeyProvider2 keyProvider = ControlApplication.getInstance()
                    .getSettingsManager().getKeyProvider();
            String networkExtensionPackageName = AppPackageHelper
                    .getNetworkExtensionPackage();
            KeyEntry networkExtensionKeys = keyProvider
                    .getKeyEntry(networkExtensionPackageName);
            int protocolVersion = 920;
            ProtocolVersion2 protocolObject = ProtocolVersion2.fromValue(
                    networkExtensionKeys.getSdkVersion(), protocolVersion);
            
            // "revoke_selective_wipe" and "log_running_traces" skip the key check and encryption,
            // and go straight to the wipe check unencrypted.
            if (!"revoke_selective_wipe".equals(command) && !"log_running_traces".equals(command)) {
                if (TextUtils.isEmpty(networkExtensionKeys.getKey())) {
                    FileLogger.logInfoMessages(LOG_TAG, "Sending a wake up call to Network extension");
                    // The wake-up is executed synchronously, and its reply is discarded.
                    NetworkExtensionClient client = new NetworkExtensionClient(context, networkExtensionPackageName);
                    client.executeCommand("wake_up", new Bundle());
                }

                // This second check reads the same networkExtensionKeys entry fetched above. If
                // the key is still empty, the call returns no_shared_secret without sending the
                // command.
                if (TextUtils.isEmpty(networkExtensionKeys.getKey())) {
                    FileLogger.logInfoMessages(LOG_TAG, "Command ",command, " not sent as could not get shared secret");
                    resultBundle = new HashMap();
                    resultBundle.put("result_code",
                            "failure");
                    resultBundle.put("error_code",
                            "no_shared_secret");
                    return resultBundle;
                } else {
                    FileLogger.logInfoMessages(LOG_TAG, "Encrypting the network extension command bundle");
                    NetworkExtensionClient.encryptBundle(bundle, networkExtensionKeys.getKey(), protocolObject);
                }
            }
            
            // During selective wipe, anything but "selective_wipe" gets selective_wiped; this
            // includes the two commands exempted from encryption above.
            if (context.hasSelectiveWipeReason() && !"selective_wipe".equals(command)) {
                FileLogger.logInfoMessages(LOG_TAG, "Command ", command,  " not sent as app is selective wiped");
                resultBundle = new HashMap();
                resultBundle.put("result_code", "failure");
                resultBundle.put("error_code","selective_wiped");
            } else {
                FileLogger.logInfoMessages(LOG_TAG, "Sending network extension command: ", command);
                NetworkExtensionClient client = new NetworkExtensionClient(context, networkExtensionPackageName);
                resultBundle = client.executeCommand(command, bundle);
            }
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Command ",command," not sent as the network extension app isn't installed");
            resultBundle = new HashMap();
            resultBundle.put("result_code",
                    "failure");
            resultBundle.put("error_code",
                    "app_not_installed");
        }
        
        // A null reply from the client becomes error_code "unknown".
        if (resultBundle == null) {
            FileLogger.logInfoMessages(LOG_TAG, "Command ",command, " encountered an unknown error");
            resultBundle = new HashMap();
            resultBundle.put("result_code",
                    "failure");
            resultBundle.put("error_code",
                    "unknown");
        }
        return resultBundle;
    }
    
    public static void sendViewerCommand(String command, Bundle payLoad) {
        ControlApplication context = ControlApplication.getInstance();
        // Holds the control app's package name; the viewer package is derived from it below.
        String viewerPackage = context.getPackageName();
        int viewerVersion = AppPackageHelper.getSecureViewerVersionCode(context, viewerPackage);
        // Same 700000 threshold as the editor path; below it, even the wake-up is skipped.
        if (viewerVersion >= 700000) {
            KeyProvider2 keyProvider = ControlApplication.getInstance().getSettingsManager().getKeyProvider();  

            String secureViewerPackageName = AppPackageHelper.getSecureViewerPackage(viewerPackage);
            KeyEntry viewerKeys = keyProvider.getKeyEntry(secureViewerPackageName);
            ProtocolVersion2 protocol = ProtocolVersion2.fromValue(viewerKeys.getSdkVersion(), 920);
            // With no viewer key, only "wake_up" is enqueued, and the requested command is
            // dropped.
            if (TextUtils.isEmpty(viewerKeys.getKey())) {
                FileLogger.logInfoMessages(LOG_TAG, "Sending a wake up call to Viewer");

                new ViewerCommandClient(
                        context, secureViewerPackageName)
                        .enqueueCommand("wake_up", new Bundle());
            } else {

                if (!"revoke_selective_wipe".equals(command)) {
                    FileLogger.logInfoMessages(LOG_TAG, "Encrypting the viewer command bundle");
                    ViewerCommandClient.encryptBundle(payLoad, viewerKeys.getKey(),protocol);
                }
                
                // During selective wipe only "selective_wipe" passes; other commands return
                // silently, without a log line.
                if (context.hasSelectiveWipeReason() && !"selective_wipe".equals(command)) {
                    return;
                }
                
                FileLogger.logInfoMessages(LOG_TAG, "Sending viewer command: ", command);
                new ViewerCommandClient(
                        context, secureViewerPackageName).enqueueCommand(command, payLoad);
            }
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "Viewer is either not installed or below version 7.00");
        }
    }

}
