/*
 * Runs the VPN client as an Android Service. It serves two binder interfaces: a public one that
 * any bound client gets from onBind, and a privileged one that GetPrivateApi hands out only to
 * callers that pass isCallerPriviledged. Native API callbacks such as StateCB, StatsCB and the
 * prompt callbacks arrive here, and the service relays them to the remote listener lists,
 * broadcasts and activities. Startup runs through a dependency check, then attach or a native
 * install, then a localization import, and only then tells listeners the service is ready. Nearly
 * all shared state is guarded by the service's own monitor, and most entry points are synchronized
 * on VpnService.this. Shutdown is signalled by a non-null mShutDownMsg and can be backed by a
 * delayed terminate message.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.Settings;
import android.widget.Toast;

import com.cisco.android.nchs.io.FileUtils;
import com.cisco.android.nchs.permissions.Prerequisites;
import com.cisco.anyconnect.vpn.android.localization.UITranslator;
import com.cisco.anyconnect.vpn.android.process.ACAndroidEnv;
import com.cisco.anyconnect.vpn.android.service.helpers.IInstallNativeComponentsCB;
import com.cisco.anyconnect.vpn.android.service.helpers.NativeComponentInstaller;
import com.cisco.anyconnect.vpn.android.ui.Globals;
import com.cisco.anyconnect.vpn.android.ui.helpers.ConstrainedLinkedList;
import com.cisco.anyconnect.vpn.android.ui.helpers.GlobalAppHelpers;
import com.cisco.anyconnect.vpn.android.ui.helpers.NetworkChangeReceiver;
import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.AppLog.Severity;
import com.cisco.anyconnect.vpn.android.util.SystemPropertyUtil;
import com.cisco.anyconnect.vpn.jni.ConnectPromptInfo;
import com.cisco.anyconnect.vpn.jni.HostEntry;
import com.cisco.anyconnect.vpn.jni.IACImporter;
import com.cisco.anyconnect.vpn.jni.IVpnApiCB;
import com.cisco.anyconnect.vpn.jni.JniHashMap;
import com.cisco.anyconnect.vpn.jni.ManagedCertInfo;
import com.cisco.anyconnect.vpn.jni.OperatingMode;
import com.google.android.material.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import unnamed.PromptEntry;
import unnamed.MessageType;
import unnamed.CertAuthMode;
import unnamed.NetworkDescriptor;
import unnamed.VpnState;
import unnamed.VpnStats;
import androidx.core.app.NotificationCompat;
import unnamed.TrayAction;
import unnamed.VpnEventType;

public class VpnService extends Service implements IVpnApiCB, PromptHandlerManager.IPromptHandlerManagerCB, IInstallNativeComponentsCB, IACImporter.IACImporterCB, VpnConnectionListImpl.IVpnConnectionListCB, VpnSettingManager.IVpnSettingManagerCB {
    /**
     * Records which start-command action filled mOnSuccessUriList and mOnFailureUriList. The state
     * and prompt callbacks use it to decide whether, and which, URI list to launch when the
     * operation finishes. processUriParams resets it to null.
     */
    private enum UriType
    {
        CONNECT,
        DISCONNECT
    }
    /**
     * Kind of prompt held in mCurrentPrompt. disconnect() switches on it to send the matching
     * negative answer (banner, certificate banner or user prompt) to the API, so a held prompt is
     * not left unanswered.
     */
    private enum VpnPromptType
    {
        Banner, CertBanner, UserPrompt
    }
    
    private static final String ENTITY_NAME = "VpnService";
    /**
     * Returned by GetVpnServiceVersion so bound clients can tell which revision of the binder
     * interface this service implements.
     */
    private static final int VPN_SERVICE_AIDL_VERSION = 3;
    
    /**
     * Start-command action that onStartCommand routes to handleResumePrompt instead of
     * handleStartCommand. It only reaches that branch once the service is attached and not
     * shutting down.
     */
    private static final String ACTION_RESUME_PROMPT = "com.cisco.anyconnect.vpn.android.service.ACTION_RESUME_PROMPT";
    
    /**
     * File name passed to the API when reading or deleting the current profile.
     * DeleteCurrentProfile first reads it to decide whether there is anything to delete.
     */
    private static final String PROFILE_FILE_NAME = "profile.xml";
    
    
    /**
     * Handler message code for a retried connect. connectToActive posts it while the system VPN
     * property still reads connected, and handleMessage answers it by calling connectToActive
     * again.
     */
    private static final int MSG_DEFERRED_CONNECT = 215;
    /**
     * Delay between deferred connect retries. With MAX_CONNECTED_STATUS_RETRIES at 2, three
     * retries are scheduled, so a property that stays set holds the connect for about 1500 ms
     * before it fails.
     */
    private static final int CONNECTED_STATUS_INTERVAL_MILLIS = 500;
    /**
     * Compared with '>' against a counter that starts at 0 and is bumped after each check. Checks
     * see 0, 1 and 2 and schedule a retry each time; the fourth check sees 3, resets the count,
     * shows a toast and disconnects.
     */
    private static final int MAX_CONNECTED_STATUS_RETRIES = 2;
    
    /**
     * Handler message armed by a forced shutdown. If the service is not destroyed within
     * TERMINATE_EXPIRATION_MS, the handler points the user at Settings and rebuilds the service
     * components. onDestroy removes it so it never fires after a normal teardown.
     */
    private static final int MESSAGE_TERMINATE = 216;
    
    private static final long TERMINATE_EXPIRATION_MS = 5000;
    
    /**
     * Asset name of the default localization archive. restoreDefaultL10n copies it into the files
     * directory and hands that copy to the importer. Both that method and ImportL10nArchiveCB
     * delete the copy when the import fails.
     */
    private static final String L10N_FILE_NAME = "l10n.zip";
    
    // Time to wait for MMS interface up event to be serviced.
    private static final int MMS_LIFETIME_MS = 3000;

    /**
     * Suffix appended to a setting name to form the key that stores whether that setting is user
     * controllable. For example, setting "Fips" is tracked under "FipsPREFERENCE_ENABLED_KEY" with
     * a value of "true" or "false".
     */
    private static final String PREFERENCE_ENABLED_KEY = "PREFERENCE_ENABLED_KEY";
    
    /**
     * Requestor types passed to connect() and disconnect(). Only CLIENT_TYPE_EXTERNAL is refused
     * when the target or active connection is MDM controlled. Public binder calls and disconnect
     * intents pass EXTERNAL; internal paths such as StateCB, connect intents and the prompt
     * handlers pass INTERNAL.
     */
    public static final int CLIENT_TYPE_MDM = 1;
    public static final int CLIENT_TYPE_INTERNAL = 2;
    public static final int CLIENT_TYPE_EXTERNAL = 3;
    
    /**
     * doToast suppresses an identical message shown within this many milliseconds, measured from
     * the last time it was actually shown.
     */
    private static final long BLOCK_DISPLAY_SAME_TOAST_MILLISECONDS = 3000L;
    /**
     * Cap for mLastToastTimes. removeEldestEntry drops the oldest entry once an insert pushes the
     * map past 10 messages, so the map stays bounded however many distinct messages are toasted.
     */
    private static final int TOAST_CACHE_SIZE = 10;
    
    /**
     * Set by handleStartCommand for connect and disconnect intents, and cleared by
     * processUriParams. While it is non-null, processUriParams also sends listeners a
     * ServiceShutdownCB without stopping the service.
     */
    private UriType mCurrentlyProcessingUri = null;
    private List<String> mOnSuccessUriList;
    private List<String> mOnFailureUriList;

    /**
     * Registered in onCreate and unregistered in onDestroy. It handles the per-app tunnel list
     * broadcast, the EULA result broadcast and configuration changes; the filter allows only those
     * three actions.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            // Replaces both lists wholesale with the extras, which may be null if absent. The
            // private binder returns them through getTunneledApps and getBlockedApps, and StateCB
            // sets both to null once the state manager reports DISCONNECTED.
            if (i.getAction().equals("com.cisco.anyconnect.vpn.android.PER_APP_APPS_ACTION")) {
                mTunneledApps = i.getStringArrayListExtra ("com.cisco.anyconnect.vpn.android.PER_APP_APPS_ALLOWED_KEY");
                mBlockedApps = i.getStringArrayListExtra ("com.cisco.anyconnect.vpn.android.PER_APP_APPS_BLOCKED_KEY");
            } else if (i.getAction().equals("com.cisco.anyconnect.vpn.android.EULA_ACTION")) {
                // The EULA result only matters when connectToActive deferred a connect for it. An
                // unsolicited broadcast is ignored, and the flag is reset after either an accept
                // or a decline so a later broadcast cannot start a connect.
                if (!mConnectOnEulaAccept) {
                    return;
                }
                
                if (i.getBooleanExtra("eula_accept", false)) {
                    connectToActive(true);
                }
                
                mConnectOnEulaAccept = false;
            } else {
            	// Only ACTION_CONFIGURATION_CHANGED can reach this branch, since it is the one
            	// remaining action in the filter. The widget update is posted to mHandler and runs
            	// under the service lock.
            	final Runnable refreshWidgetTask = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (VpnService.this) {
                            final Intent intent = new Intent("com.cisco.anyconnect.vpn.android.UPDATE_WIDGET_CONFIG_CHANGED");
                            sendBroadcast(intent);
                        }
                    }
                };
                
                // Tell the widgets about the configuration change after a short delay
                mHandler.postDelayed(refreshWidgetTask, 1500);
            }
        }
    };
    
    /**
     * Created lazily by attach() and torn down by destroyApiService(). Many binder methods
     * dereference it directly, so they rely on it existing by the time clients call them.
     */
    private ApiService mApiService;
    /**
     * Tracks the current and previous VpnState and ConnectProgressState, and sends state
     * notifications to the info listeners. StateCB, connect and disconnect all consult and update
     * it.
     */
    private StateManager mStateMgr;
    /**
     * Its CheckDependencies result, returned directly or delivered later through mDependencyMgrCB,
     * drives handleDependencyCheckResult: attach, install, wait or shut down.
     */
    private DependencyManager mDependencyMgr;
    private VpnSettingManager mSettingMgr;
    private NativeComponentInstaller mNativeInstaller;
    /**
     * While IsImportInProgress is true, connect() refuses to start, requestImportPKCS12 refuses a
     * second import, and prompts are flagged to the state manager differently.
     */
    private final CertImporter mCertImporter = new CertImporter();
    /**
     * Tracks registered remote prompt handlers. Its callback, onActivePromptHandlerChange, is how
     * a prompt held in mCurrentPrompt gets delivered once a handler appears.
     */
    private final PromptHandlerManager mPromptHandlerMgr = new PromptHandlerManager(this);
    /**
     * Set to true only after attach() initializes and starts the API; AgentDetachedCB resets it.
     * onStartCommand ignores every action except the interface-up actions until it is true, and
     * new service-state listeners are told ready right away when it is set.
     */
    private boolean mIsAttached;
    /**
     * Reset on create and on agent detach. The first StateCB after that is treated as a starting
     * point: it triggers any pending connect whatever its state. connect() also only starts
     * directly from DISCONNECTED once this is true.
     */
    private boolean mFirstStateCBReceived;
    /**
     * Binder facade over mConnections that locks on the service for each call. Internal code also
     * goes through it, for example GetActive and GetConnection, and so receives its
     * RemoteException signature.
     */
    private final VpnConnectionListHandler mConnList = new VpnConnectionListHandler();
    private final VpnLoggerImpl mVpnLogger = new VpnLoggerImpl();
    /**
     * Starts as an empty list with this service as callback. mConnList.Load() replaces it in
     * onCreate when a saved list deserializes successfully.
     */
    private VpnConnectionListImpl mConnections = new VpnConnectionListImpl(this);

    /**
     * Filled by ClientCertificateCB, which rebuilds it from scratch on each call. The same binder
     * object is passed to every certificate listener.
     */
    private VpnCertificateListImpl mCertList;
    
    /**
     * Name of a connection to start once the VPN reaches DISCONNECTED, or on the first state
     * callback after attach. It is set by connect(), switchActiveConnection and onStartCommand
     * before attach, and consumed and cleared by StateCB.
     */
    private String mPendingConnectName;
    
    /* store the previous dialog status */
    private Runnable mCurrentPrompt;
    /**
     * Set together with mCurrentPrompt in handleVpnPrompt and cleared with it in
     * clearCurrentPrompt. Its value is only meaningful while mCurrentPrompt is non-null.
     */
    private VpnPromptType mCurrentPromptType;
    
    /**
     * Static, so it is shared across service instances within the process. As a LinkedHashMap in
     * insertion order, eviction removes the message first inserted; putting an existing message
     * again updates its time but does not move it.
     */
    private static final HashMap<CharSequence, Long> mLastToastTimes =
            new LinkedHashMap<CharSequence, Long>()
            {
                @Override
                protected boolean removeEldestEntry(Map.Entry<CharSequence, Long> stringLongEntry) {
                    return (size() > TOAST_CACHE_SIZE);
                }
            };

    /**
     * Maps only CONNECT_FAILED and MDM_CONTROLLED_CONNECTION to string resources. getErrorString
     * returns null for every other result.
     */
    private final Map<VpnServiceResult, Integer> ERROR_STRING_MAP = new HashMap<VpnServiceResult, Integer>()
    {
        {
            put(VpnServiceResult.CONNECT_FAILED, 2131427531);
            put(VpnServiceResult.MDM_CONTROLLED_CONNECTION, 2131427532);
        }
    };

    /* these are the list of notification listeners */
    private RemoteCallbackList<IConnectionListener> mConnectionListenerList;
    /**
     * Each RemoteCallbackList is created in onCreate. Every broadcast in this class brackets
     * getBroadcastItem calls between beginBroadcast and finishBroadcast, and dead client processes
     * are dropped by the list itself.
     */
    private RemoteCallbackList<IStatsListener> mStatsListenerList;
    private RemoteCallbackList<IInfoListener> mInfoListenerList;
    private RemoteCallbackList<ILogUpdateListener> mLogListenerList;
    private RemoteCallbackList<ICertificateListener> mCertListenerList;
    private RemoteCallbackList<IServiceStateListener> mServiceStateListenerList;
    private RemoteCallbackList<ISettingListener> mSettingListenerList;
    private RemoteCallbackList<IImportListener> mImportListener;
    
    /**
     * Set when connectToActive defers a connect because the EULA has not been accepted. mReceiver
     * reads it to resume the connect on acceptance.
     */
    private boolean mConnectOnEulaAccept;
    
    //used to store recent notice messages that show in app
    public static final int NOTICE_CACHE_SIZE = 50;
    /**
     * Bounded history of notices, filled by NoticeCB. GetAppMessages returns it and
     * ClearAppMessages empties it; before onCreate it is null, and GetAppMessages then returns a
     * new empty list.
     */
    private ConstrainedLinkedList<NoticeInfo> mRecentNotices;
    
    /**
     * Lets only the first valid start command be logged.
     */
    private boolean mIsFirstStartCommand = true;
    
    /**
     * Non-null means the service is shutting down; see isShuttingDown. Only initiateShutdown with
     * stopTheService sets it, so a shutdown started with a null message leaves isShuttingDown
     * false. The MESSAGE_TERMINATE handler clears it.
     */
    private String mShutDownMsg;
    
    private Queue<Intent> mPendingActivityLaunches = new LinkedList<Intent>();
    
    /* store the current status of the connection */
    private VPNStatsParcel mLastStats;
    /**
     * Connection to make active at the next DISCONNECTED state. updateHostsFromProfile sets it
     * from the profile's default host, or its first host as a fallback. StateCB applies it with
     * SetActive and clears it, and resetVpnState also clears it.
     */
    private VpnConnection mPendingSetActiveOnDisconnect;
    /**
     * Set when the active connection is removed while not DISCONNECTED. StateCB clears the active
     * connection once DISCONNECTED arrives, instead of clearing it mid-connection.
     */
    private boolean mClearActiveOnDisconnect = false;
    /**
     * Prefill credentials stored by the prefill connect path. connectToActive takes them and sets
     * the field back to null. Access goes through mPendingCredentialsLock instead of the service
     * monitor.
     */
    private JniHashMap mPendingCredentials;
    private Object mPendingCredentialsLock = new Object();
    
    /**
     * Consecutive deferrals of connectToActive while the system VPN property reads connected. It
     * is reset when the property clears or retries run out.
     */
    private int mConnectedPropertyRetryCount = 0;
    
    /**
     * When true, prompts open the prompt UI directly and error notices launch the default activity
     * instead of going to info listeners. StateCB clears it once a new connection reaches
     * CONNECTED.
     */
    private boolean mIsWidgetInitiatedConnect;
    
    /**
     * Set when a disconnect intent arrives during CONNECTING. StateCB then performs the disconnect
     * once CONNECTED is reported.
     */
    private boolean mPendingDisconnect = false;
    
    private List<String> mTunneledApps;
    private List<String> mBlockedApps;
    
    // Forces the API service to be re-created on the next attach.
    private boolean mForceCreateApi = false;
    
    // -1 indicates deferred MMS event is not pending. Otherwise, it is used to 
    // record the timestamp at which event was received
    private long mLastUnservicedMMS = -1;
    
    /* 
     * Handler for Mobile Messaging Subsystem (MMS) interface transitions.
     */
    private void MMSInterfaceUp() {
        // Without an API the connection state cannot be checked. The event time is recorded
        // instead, and attach() replays the event if it happens within MMS_LIFETIME_MS.
        if (mApiService == null) {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Deferring MMS event handling because API is not available.");
            mLastUnservicedMMS = System.currentTimeMillis();
            return;
        }
        
        if (!mApiService.getApi().IsConnected()) {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "not connected- MMS notification not sent.");
            return;
        }
        
        if (isSplitInclude())
        {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "split-tunnel - MMS notification not sent.");
            return;            
        }
        
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "MMS interface came up");

        // The warning is skipped entirely once the user has opted out.
        if (!Globals.HasUserOptedOutOfServiceImpactWarning(this)) {
            final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Tapping the notification opens the activity that handles the MMS impact warning
            // action.
            final PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent("com.cisco.anyconnect.vpn.android.PRIMARY_ACTIVITY_SHOW_MMS_IMPACT_WARNING"), 0);
            
            final Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(2130837627)
                    .setContentTitle(UITranslator.getString(2131427820))
                    .setContentText(UITranslator.getString(2131427631)).setContentIntent(contentIntent)
                    .build();

            // A fixed id, so a repeated interface-up event replaces the existing warning instead
            // of stacking a new one.
            nm.notify(3332, notification);

            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "MMS notification sent.");
        }
    }
    
    /**
     * Privileged binder, reached through GetPrivateApi, which returns it only to privileged
     * callers. Most setting methods check the caller uid again before taking the service lock, so
     * a rejected call never waits on the monitor.
     */
    private final IPrivateVpnService.Stub mPrivateVpnServiceImpl = new IPrivateVpnService.Stub()
    {
        @Override
        public boolean SetSetting(String settingName, String settingValue)
        {
            if (!isCallerPriviledged(Binder.getCallingUid()))
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "SetSetting failed: caller is not privileged.");
                return false;
            }
            
            synchronized (VpnService.this)
            {
                return mSettingMgr.setSetting(settingName, settingValue);
            }
        }
        
        @Override
        public String GetSetting(String settingName, String defaultValue)
        {
            if (!isCallerPriviledged(Binder.getCallingUid()))
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "GetSetting failed: caller is not privileged.");
                // A rejected caller gets its own default value back, which looks the same as an
                // unset setting.
                return defaultValue;
            }            
            
            synchronized (VpnService.this)
            {
                return mSettingMgr.getSetting(settingName, defaultValue);
            }
        }
        
        @Override
        public boolean IsSettingUserControllable(String settingName)
        {
            if (!isCallerPriviledged(Binder.getCallingUid()))
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "IsSettingEnabled failed: caller is not privileged.");
                return false;
            }                        
            
            synchronized (VpnService.this)
            {
                // A missing key defaults to "true", so settings are user controllable unless
                // explicitly turned off. Boolean.valueOf treats any stored value other than "true"
                // (ignoring case) as false.
                return Boolean.valueOf(mSettingMgr.getSetting(settingName + PREFERENCE_ENABLED_KEY, "true"));
            }
        }
        
        @Override
        public boolean SetSettingUserControllable(String settingName, boolean value)
        {
            if (!isCallerPriviledged(Binder.getCallingUid()))
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "SetSettingUserControllable failed: caller is not privileged.");
                return false;
            } 
            
            synchronized (VpnService.this)
            {
                // Listeners are notified before the value is stored, and are notified even if
                // setSetting then fails.
                broadcastSettingUserControllableChange(settingName, value);
                return mSettingMgr.setSetting(settingName + PREFERENCE_ENABLED_KEY, Boolean.valueOf(value).toString());
            }
        }
        
        @Override
        public boolean SetDefaultSetting(String settingName)
        {
            if (!isCallerPriviledged(Binder.getCallingUid()))
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "SetSetting failed: caller is not privileged.");
                return false;
            }            
            
            synchronized (VpnService.this)
            {
                return mSettingMgr.setDefaultSetting(settingName);
            }
        }
        
        @Override
        public boolean RegisterSettingListener(ISettingListener listener)
        {
            if (!isCallerPriviledged(Binder.getCallingUid()))
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RegisterSettingListener failed: caller is not privileged.");
                return false;
            }                        
            
            synchronized (VpnService.this)
            {
                return registerListener(mSettingListenerList, listener, "setting", false);
            }
        }
        
        @Override
        public boolean UnregisterSettingListener(ISettingListener listener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mSettingListenerList, listener, "setting", true);
            }
        }
        
        @Override
        public VpnServiceResult Connect(VpnConnection conn, int clientType)
        {
            synchronized (VpnService.this)
            {
                // The caller's client type is passed through, so a caller declaring
                // CLIENT_TYPE_EXTERNAL is refused for MDM-controlled connections. Other types are
                // not.
                return connect(conn, false, clientType);
            }
        }
        
        @Override
        public VpnServiceResult Disconnect(int clientType)
        {
            synchronized (VpnService.this)
            {
                return disconnect(clientType);
            }
        }

        @Override
        public List<String> getTunneledApps () {
            // Returns the list from the last per-app broadcast. It is null before any broadcast
            // and after DISCONNECTED, and is read without the service lock.
            return mTunneledApps;
        }

        @Override
        public List<String> getBlockedApps () {
            return mBlockedApps;
        }
        
        @Override
        public boolean isDisconnected() {
            synchronized(VpnService.this)
            {
                // Counts as disconnected only when the state is DISCONNECTED and no connect or
                // disconnect progress is pending, so a connect still getting under way reports
                // false.
                return ((VpnState.DISCONNECTED == mStateMgr.GetState()) &&
                        (ConnectProgressState.NoAction == mStateMgr.GetConnectProgressState()));
            }
        }
    };
    
    private String getErrorString(VpnServiceResult e)
    {
        synchronized (this)
        {
            // Looks up the string resource for the result. Unmapped results fall through and
            // return null.
            Integer resId = ERROR_STRING_MAP.get(e);
            if (resId != null)
            {
                return UITranslator.getString(resId);
            }
        }
        
        return null;
    }

    /**
     * Public binder returned by onBind. Almost every method takes the service lock and delegates
     * to a private method, the API, or one of the managers.
     */
    private final IVpnService.Stub mVpnServiceImpl = new IVpnService.Stub()
    {
        @Override
        public boolean RegisterPromptHandler(IPromptHandler promptHandler)
        {
            synchronized (VpnService.this)
            {
                if (promptHandler == null)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected NULL IPromptHandler");
                    return false;
                }
 
                
                // On success the prompt manager may report a new active handler through
                // onActivePromptHandlerChange, which dispatches any prompt that was held waiting
                // for one.
                boolean result = mPromptHandlerMgr.registerPromptHandler(promptHandler);
                
                if (!result)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "prompt handler registration failed");
                }
                
                return result;
            }
        }
        
        @Override
        public boolean UnregisterPromptHandler(IPromptHandler promptHandler)
        {
            synchronized (VpnService.this)
            {
                if (promptHandler == null)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected NULL IPromptHandler");
                    return false;
                }
                
                boolean result = mPromptHandlerMgr.unregisterPromptHandler(promptHandler);
                
                if (!result)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "prompt handler unregistration failed");
                }
                
                return result;
            }
        }

        @Override
        public List<String> GetAvailableLocales()
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().GetAvailableLocales();
            }
        }

        @Override
        public String GetActiveLocale()
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().GetActiveLocale();
            }
        }

        @Override
        public boolean RegisterInfoListener(IInfoListener _infoListener)
        {
            synchronized (VpnService.this)
            {
                // The new listener gets the current state through UnicastClient even if
                // registration failed, so it starts with an accurate view.
                boolean result = registerListener(mInfoListenerList, _infoListener, "info", false);
                
                // Send the current state to the new listener.
                mStateMgr.UnicastClient(_infoListener);
                
                return result;
            }
        }

        @Override
        public boolean RegisterServiceStateListener(IServiceStateListener _vpnServiceStateListener)
        {
            synchronized (VpnService.this)
            {
                boolean result =  registerListener(mServiceStateListenerList, _vpnServiceStateListener, "shutdown", false);
                
                // Notification for listeners that may have been notified
                // of ShutdownCB event before listener was registered.
                if (!result && isShuttingDown()) {
                    try {
                        _vpnServiceStateListener.ServiceShutdownCB(mShutDownMsg);
                    } catch (RemoteException ex) {
                        AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                                "ServiceShutdownCB failed.", ex);                        
                    }
                }
                
                // broadcastServiceReady has already fired if the service is attached, so a late
                // listener is told ready here instead.
                if (result && mIsAttached)
                {
                    // Immediately notify the client that the service is ready if it's attached
                    try
                    {
                        _vpnServiceStateListener.ServiceReadyCB();
                    }
                    catch (RemoteException e)
                    {
                        AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                                "RemoteException when trying to call ServiceReadyCB", e);
                    }
                }
                
                return result;
            }
        }

        @Override
        public boolean UnregisterServiceStateListener(IServiceStateListener _vpnServiceStateListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mServiceStateListenerList, _vpnServiceStateListener, "shutdown", true);
            }
        }

        @Override
        public boolean RegisterLogListener(ILogUpdateListener _logListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mLogListenerList, _logListener, "logging", false);
            }
        }

        @Override
        public boolean UnregisterLogListener(ILogUpdateListener _logListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mLogListenerList, _logListener, "logging", true);
            }
        }

        @Override
        public boolean RegisterStatsListener(IStatsListener statsListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mStatsListenerList, statsListener, "statistics", false);
            }
        }

        @Override
        public VPNStatsParcel GetLastStats()
        {
            synchronized (VpnService.this)
            {
                // Null until the first StatsCB. After that it holds the latest stats with protocol
                // info carried forward.
                return mLastStats;
            }
        }

        @Override
        public boolean UnregisterStatsListener(IStatsListener statsListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mStatsListenerList, statsListener, "statistics", true);
            }
        }

        @Override
        public boolean RegisterConnectionListener(IConnectionListener connListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mConnectionListenerList, connListener, "connection", false);
            }
        }

        @Override
        public boolean UnregisterConnectionListener(IConnectionListener connListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mConnectionListenerList, connListener, "connection", true);
            }
        }

        @Override
        public boolean RegisterImportListener(IImportListener impListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mImportListener, impListener, "import", false);
            }
        }

        @Override
        public boolean UnregisterImportListener(IImportListener impListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mImportListener, impListener, "import", true);
            }
        }

        @Override
        public boolean UnregisterInfoListener(IInfoListener infoListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mInfoListenerList, infoListener, "info", true);
            }
        }

        @Override
        public boolean RegisterCertificateListener(ICertificateListener certificateListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mCertListenerList, certificateListener, "certificates", false);
            }
        }

        @Override
        public boolean UnregisterCertificateListener(ICertificateListener certificateListener)
        {
            synchronized (VpnService.this)
            {
                return registerListener(mCertListenerList, certificateListener, "certificates", true);
            }
        }
        
        @Override
        public void UserSubmit(ConnectPromptInfoParcel result)
        {
            synchronized (VpnService.this)
            {
                userSubmit(result);
            }
        }

        @Override
        public void SetBannerResponse(boolean accepted)
        {
            synchronized (VpnService.this)
            {
                // The held prompt is cleared first. The MDM reconnect notification and the state
                // manager's connecting prompt then follow the answer, and only then is the API
                // told.
                clearCurrentPrompt();

                SetKnoxReconnectNotification(accepted);

                mStateMgr.ClearConnectingPrompt(accepted);
                mApiService.getApi().SetBannerResponse(accepted);

                // A declined banner launches the failure URIs and ends URI processing whatever
                // kind of URI request, if any, is active. processUriParams ignores a null list.
                if (!accepted)
                {
                    processUriParams(mOnFailureUriList);
                }
            }
        }

        @Override
        public void SetCertBannerResponse(boolean accept, boolean storeCert)
        {
            synchronized (VpnService.this)
            {
                // Only import the certificate if the caller is priviledged
                
                if (storeCert && !isCallerPriviledged(Binder.getCallingUid()))
                {
                    AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Not importing server certificate because client is not priviledged.");
                    // Only the certificate storing is dropped. The accept or reject answer is
                    // still forwarded as given.
                    storeCert = false;
                }
                
                clearCurrentPrompt();

                SetKnoxReconnectNotification(accept);

                mStateMgr.ClearConnectingPrompt(accept);
                mApiService.getApi().SetCertBannerResponse(accept, storeCert);

                // Unlike the plain banner, failure URIs launch here only when a connect intent is
                // being processed.
                if (!accept && UriType.CONNECT == mCurrentlyProcessingUri)
                {
                    processUriParams(mOnFailureUriList);
                }
            }
        }

        @Override
        public void ShutdownService(String message)
        {
            synchronized (VpnService.this)
            {
                // A forced exit also arms MESSAGE_TERMINATE, so a shutdown that never reaches
                // onDestroy is recovered after TERMINATE_EXPIRATION_MS.
                initiateShutdown(message, true /*forceExit*/);
            }
        }

        @Override
        public boolean SetFipsMode(boolean fipsMode)
        {
            synchronized (VpnService.this)
            {
                if (isCallerPriviledged(Binder.getCallingUid()))
                {
                    return mApiService.getApi().SetFipsMode(fipsMode);
                }
                else
                {
                    AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Not setting FIPS mode because caller is not priviledged.");
                }                
            }
            
            // Reached only for unprivileged callers, since the privileged branch returns the API's
            // answer.
            return false;
        }

        @Override
        public boolean GetClientCertificates()
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().GetClientCertificates();
            }
        }

        @Override
        public boolean SavePreferences(PreferenceInfoParcel prefs)
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().savePreferences(prefs);
            }
        }

        @Override
        public PreferenceInfoParcel GetPreferences()
        {
            synchronized (VpnService.this)
            {
                return new PreferenceInfoParcel(mApiService.getApi().GetPreferences());
            }
        }

        @Override
        public String GetCurrentProfileContents()
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().getProfileContents(PROFILE_FILE_NAME);
            }
        }

        @Override
        public boolean ImportProfile(String profileName, String profileContents)
        {
            synchronized (VpnService.this)
            {
                if (profileName == null || profileContents == null)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected null inputs");
                    return false;
                }
                
                // An import the API accepts is followed by a rebuild of the connection list from
                // the profile's host entries.
                boolean result = mApiService.getApi().ImportProfile(profileName, profileContents);
                
                if (result)
                {
                    updateHostsFromProfile();
                }
    
                return result;
            }
        }

        @Override
        public boolean DeleteCurrentProfile()
        {
            synchronized (VpnService.this)
            {
                boolean result = false;
                
                // A profile counts as present only when its contents are non-null and non-empty.
                // Otherwise the call reports success without touching the API.
                String existingProfileContents = mApiService.getApi().getProfileContents(PROFILE_FILE_NAME);
    
                if (existingProfileContents != null && existingProfileContents.length() != 0)
                {
                    result = mApiService.getApi().deleteProfile(PROFILE_FILE_NAME);
    
                    if (result)
                    {
                        updateHostsFromProfile();
                    }
                }
                else
                {
                    // no profile to delete
                    result = true;
                }
    
                return result;
            }
        }

        @Override
        public IPrivateVpnService GetPrivateApi()
        {
            // Checked outside the lock. Unprivileged callers get null instead of the privileged
            // interface.
            if (!isCallerPriviledged(Binder.getCallingUid()))
            {
                return null;
            }
            
            return mPrivateVpnServiceImpl;
        }

        @Override
        public boolean IsConnected()
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().IsConnected();
            }
        }

        @Override
        public void EnableStateNotifications(boolean enable)
        {
            synchronized (VpnService.this)
            {
                enableStateNotifications(enable);
            }
        }

        @Override
        public boolean Connect(VpnConnection connection)
        {
            synchronized (VpnService.this)
            {
                // Uses CLIENT_TYPE_EXTERNAL, so MDM-controlled connections are refused. Every
                // non-SUCCESS result, including a cached pending connect that later fails, shows
                // only as false.
                return (VpnServiceResult.SUCCESS == connect(connection, false, 
                        CLIENT_TYPE_EXTERNAL));
            }
        }
            
        @Override
        public boolean ConnectWithPrefill(VpnConnection connection, JniHashMapParcel prefillParcel) {
            synchronized (VpnService.this) 
            {
                // The prefill is stored before the connect attempt. connectToActive takes it when
                // it actually starts a connection.
                return (VpnServiceResult.SUCCESS == connect(connection, false, 
                        prefillParcel, CLIENT_TYPE_EXTERNAL));
            }
        }

        @Override
        public void Disconnect()
        {
            synchronized (VpnService.this)
            {
                // The result is discarded, so an MDM refusal is silent to this caller.
                disconnect(CLIENT_TYPE_EXTERNAL);
            }
        }

        public boolean IsVpnServiceAvailable()
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().isVpnServiceAvailable();
            }
        }

        @Override
        public boolean IsOperatingMode(OperatingModeParcel mode)
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().isOperatingMode(mode.getOperatingMode());
            }
        }

        @Override
        public IVpnLogger GetVpnLogger()
        {
            synchronized (VpnService.this)
            {
                // Always hands out the same binder object, created with the service.
                return mVpnLogger;
            }
        }

        @Override
        public IVpnConnectionList GetConnectionList()
        {
            synchronized (VpnService.this)
            {
                return mConnList;
            }
        }

        @Override
        public String GetErrorString(VpnServiceResult e)
        {
            // Deliberately not wrapped in a lock here because getErrorString takes the service
            // lock itself.
            return VpnService.this.getErrorString(e);
        }

        @Override
        public VpnServiceResult RequestImportPKCS12(byte[] data)
        {
            synchronized (VpnService.this)
            {
                // Without a password the import runs asynchronously, and its outcome reaches
                // certificate listeners through ImportPKCS12ResultCB.
                return requestImportPKCS12(data, false, null);
            }
        }

        @Override
        public VpnServiceResult ImportPKCS12WithPassword(byte[] data, String password)
        {
            synchronized (VpnService.this)
            {
                // Only the password path validates the data before delegating.
                if (data == null || data.length == 0)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null or empty data");
                    return VpnServiceResult.OPERATION_FAILED;
                }
                
                return requestImportPKCS12(data, true, password);
            }            
        }

        @Override
        public void ClearAppMessages()
        {
            synchronized (VpnService.this)
            {
                if (mRecentNotices != null)
                    mRecentNotices.clear();
            }
        }

        @Override
        public List<NoticeInfo> GetAppMessages()
        {
            synchronized (VpnService.this)
            {
                if (mRecentNotices == null)
                {
                    // Before onCreate there is no cache, so a fresh empty list is returned instead
                    // of null.
                    return new LinkedList<NoticeInfo>();
                }
                
                return mRecentNotices;
            }
        }

        @Override
        public String GetAnyConnectVersion()
        {
            synchronized (VpnService.this)
            {
                // The version text is read from this app's resources, not from the native API.
                return getString(R.interpolator.m3_sys_motion_easing_standard_decelerate);
            }
        }

        @Override
        public boolean DeleteCertificates(int typeNameI, List<String> itemsToDelete)
        {
            synchronized (VpnService.this)
            {
                if (itemsToDelete != null)
                {
                    return mApiService.getApi().DeleteCertificates(typeNameI, itemsToDelete);
                }
                
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null certificate list");
            }
            
            return false;
        }

        @Override
        public List<ManagedCertificate> EnumerateCertificates(int typeNameI)
        {
            synchronized (VpnService.this)
            {
                List<ManagedCertInfo> certInfoList = mApiService.getApi().EnumerateCertificates(typeNameI);
                List<ManagedCertificate> returnList = new LinkedList<ManagedCertificate>();
    
                // Each managed certificate info is wrapped for the binder. An empty list from the
                // API yields an empty result.
                for (ManagedCertInfo aCertInfo : certInfoList)
                {
                    returnList.add(new ManagedCertificate(aCertInfo));
                }
    
                return returnList;           
            }
        }

        public String GetDefaultHostname()
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().getDefaultHostname();
            }
        }
        
        public List<String> GetHostnames()
        {
            synchronized (VpnService.this)
            {
                return mApiService.getApi().getHostnames();
            }
        }

        @Override
        public void SetNewTunnelGroup(String group)
        {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Set new tunnel group: " + group);
            synchronized (VpnService.this)
            {
                if (group != null)
                {
                    mApiService.getApi().SetNewTunnelGroup(group);
                }
                else
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null group name");
                }
            }
        }

        @Override
        public int GetVpnServiceVersion()
        {
            synchronized (VpnService.this)
            {
                return VPN_SERVICE_AIDL_VERSION;
            }
        }

        @Override
        public VpnServiceResult ImportServerL10nData (String fullPath, String filename) {
            synchronized (VpnService.this)
            {
                if (fullPath == null || filename == null) {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null input.");
                    return VpnServiceResult.OPERATION_FAILED;
                }
                
                return importServerL10nData(fullPath, filename);
            }
        }
        
        @Override
        public VpnServiceResult RestoreDefaultL10nData()
        {
            synchronized (VpnService.this)
            {
                // The false flag marks a user restore rather than initialization. The outcome
                // arrives through ImportL10nArchiveCB, which calls RestoreDefaultL10nDataCB on
                // import listeners.
                return restoreDefaultL10n(false);
            }
        }
    };

    /**
     * The native agent went away. Attachment flags are reset so the next state callback is treated
     * as first again, widgets and receivers get an intent, and the dependency check runs again; a
     * SATISFACTORY result re-attaches.
     */
    public synchronized void AgentDetachedCB()
    {
        mIsAttached = false;
        mFirstStateCBReceived = false;
        mApiService.getApi().detach();
            
        final Intent i = new Intent("com.cisco.anyconnect.vpn.android.VPN_AGENT_DETACHED_INTENT");
        sendBroadcast(i);

        handleDependencyCheckResult(mDependencyMgr.CheckDependencies(true));
    }

    /**
     * Delivery is wrapped in a Runnable so handleVpnPrompt can run it at once or hold it until a
     * prompt handler registers. With no handler or a remote failure the banner is declined, so the
     * API is not left waiting.
     */
    public synchronized void BannerCB(final String banner)
    {
        handleVpnPrompt(new Runnable()
        {
            @Override
            public void run()
            {
               final IPromptHandler mHandler = mPromptHandlerMgr.getActivePromptHandler();
               
                if (mHandler == null)
                { 
                    AppLog.logDebugMessage(Severity.DBG_ERROR, 
                            ENTITY_NAME, "No PromptHandler to handle CertBannerCB");
                    mApiService.getApi().SetBannerResponse(false);
                    return;
                }
                 
                try
                {
                    mHandler.BannerCB(banner);
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, 
                      ENTITY_NAME,"RemoteException on BannerCB");
                    mApiService.getApi().SetBannerResponse(false);
                } 
            } // run()
        }
        ,VpnPromptType.Banner
        ,"BannerCB"
        ,UITranslator.getString(2131427573) );
    } // BannerCB
        

    /**
     * Same scheme as BannerCB. A missing handler or a remote failure rejects the server
     * certificate without storing it.
     */
    public synchronized void CertBannerCB(final String certBannerSummary,
                                          final byte[] certDer,
                                          final String[] confirmReasons,
                                          final boolean importAllowed)
    {
        handleVpnPrompt(new Runnable() {
            @Override
            public void run() {

                final IPromptHandler mHandler = mPromptHandlerMgr.getActivePromptHandler();
                
                if (mHandler == null)
                { 
                    AppLog.logDebugMessage(Severity.DBG_ERROR, 
                            ENTITY_NAME, "No PromptHandler to handle CertBannerCB");
                    mApiService.getApi().SetCertBannerResponse(false, false);
                    return;
                }
                 
                try
                {
                    mHandler.CertBannerCB(certBannerSummary, certDer, confirmReasons,
                        importAllowed);
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, 
                      ENTITY_NAME,"RemoteException on CertBannerCB");
                    mApiService.getApi().SetCertBannerResponse(false, false);
                }                
            } //run() 
        }
        ,VpnPromptType.CertBanner
        ,"CertBannerCB"
        ,UITranslator.getString(2131427572) );
    } // CertBannerCB


    /**
     * The certificate list is rebuilt from scratch; a null array leaves it empty. The same binder
     * list is then handed to every certificate listener.
     */
    public synchronized void ClientCertificateCB(byte[][] clientCertificates)
    {
        mCertList.ClearCerts();
        
        if (clientCertificates != null)
        {
            for (int i = 0; i < clientCertificates.length; i++)
            {
                mCertList.AddCertificate(clientCertificates[i]);
            }
        }
        
        try
        {
            int count = mCertListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                    ICertificateListener listener = mCertListenerList.getBroadcastItem(i);
                    listener.ClientCertificateCB(mCertList);
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException on ClientCertificateCB");
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception on ClientCertificateCB");
                }
            }
    
            // finishBroadcast must follow beginBroadcast before the list can be broadcast again. A
            // listener failure is caught per item so the loop still gets here.
            mCertListenerList.finishBroadcast();
        }
        catch (Exception _e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "unexpected exception thrown why trying to Broadcast ClientCertificateCB", _e);
        }
    }

    public synchronized void EventAvailable()
    {
    }

    /**
     * The native side asked the service to exit. This is a friendly shutdown: the notice text
     * becomes the shutdown message and the service stops, without the terminate timer.
     */
    public synchronized void ExitNoticeCB(String noticeText, int returnCode)
    {
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "exitNoticeCB " + noticeText + " ret code: " + returnCode);
        
        initiateShutdown(noticeText, false);
    }

    /**
     * Completes the default localization load requested by restoreDefaultL10n. During the install
     * path the service stays Initializing until this point, so this is where it becomes ready. On
     * failure the copied archive is deleted, and import listeners are told either way.
     */
    public synchronized void ImportL10nArchiveCB(boolean success)
    {
        // Ready is broadcast only when the service was waiting on this import to finish
        // initializing, not after a later user restore.
        if (ConnectProgressState.Initializing == mStateMgr.GetConnectProgressState())
        {
            mStateMgr.setInitializing(false);
            broadcastServiceReady();
        }
        
        if (!success)
        {
            new File(getFilesDir(), L10N_FILE_NAME).delete();
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Import L10n Archive Failed.");
        }
        else
        {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Successfully imported localization data.");
        }
        
        try
        {
            int count = mImportListener.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                mImportListener.getBroadcastItem(i).RestoreDefaultL10nDataCB(success);
            }
            
            mImportListener.finishBroadcast();
        }
        catch (Exception _e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "unexpected exception thrown when broadcasting ImportL10nArchiveCB", _e);
        }
    }

    /**
     * Results are ignored unless an import was requested, so only the import started by
     * requestImportPKCS12 reaches listeners.
     */
    public synchronized void ImportPKCS12ResultCB(byte[] certHash, String error)
    {
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "ImportPKCS12ResultCB " + certHash + " " + error);
        
        if (!mCertImporter.IsImportInProgress())
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "ignoring ImportPKCS12 result because no import was requested");
            return;
        }
        
        // The in-progress flag is cleared before listeners hear the result, so connect() and new
        // imports are no longer blocked by the time they are notified.
        mCertImporter.OnImportCompleted();
        broadcastImportPkcs12Result(certHash, error);
    }

    /**
     * Result of an import started by importServerL10nData. It is relayed to every import listener.
     */
    public synchronized void ImportSGL10nDataCB(boolean success)
    {
        if (!success)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Import server l10n data failed.");
        }
        
        try
        {
            int count = mImportListener.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                mImportListener.getBroadcastItem(i).ImportServerL10nDataCB(success);
            }
            
            mImportListener.finishBroadcast();
        }
        catch (Exception _e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "unexpected exception thrown while broadcasting ImportSGL10nDataCB", _e);
        }
    }

    @Override
    public synchronized void InstallStartCB (String title)
    {
        AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "InstallStartCB: " + title);
    }
    
    /**
     * SUCCESS continues startup: the data directory is set, the service attaches, and the default
     * localization import is requested; readiness is then signalled by ImportL10nArchiveCB. Every
     * other code maps to a message and a friendly shutdown.
     */
    @Override
    public synchronized void InstallEndCB(NativeComponentInstaller.ReturnCode code)
    {
        AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, 
                "InstallEndCB: " + code.name());
        
        String msg = "";
        
        switch (code) {
            case SUCCESS:
                // Must run before attach(), which passes GetNativeComponentDataDir to
                // ACAndroidEnv.SetVpnApiEnv.
                mDependencyMgr.setNativeComponentDataDir();
                
                if (!attach()) {
                    mStateMgr.setInitializing(false);
                    AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                            "Shutting down because attach failed.");
                    initiateShutdown(UITranslator.getString(2131427578),
                            false /* no force-exit- needed this shutdown to be friendly */);
                    return;
                }

                VpnServiceResult result = restoreDefaultL10n(true);
                // Any result other than SUCCESS, including OPERATION_IN_PROGRESS, ends
                // initialization and shuts down.
                if (VpnServiceResult.SUCCESS != result) {
                    mStateMgr.setInitializing(false);
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                            "Failed to request default localization install: " + result);
                    // A null message leaves mShutDownMsg null, so isShuttingDown stays false even
                    // though stopSelf was called.
                    initiateShutdown(null, false);
                }
                
                return;
            case DEVICE_NOT_SUPPORTED:
                msg = UITranslator.getString(2131427581);
                break;
            case DEVICE_INFO_NOT_AVAILABLE:
                msg = UITranslator.getString(2131427585);
                break;
            case ERROR_TIMED_OUT:
                msg = UITranslator.getString(2131427662);
                break;
            case ERROR_ACCESS_DATA:
                // Instead of a text message, a popup offering app settings is shown. The empty
                // string is still non-null, so isShuttingDown becomes true.
                msg = "";
                showClearAppDataMsg();
                break;
            default:
                msg = UITranslator.getString(2131427578);
                break;
        }
        
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "shutting down due to install error code: " + code.name()); 
        
        mStateMgr.setInitializing(false);
        initiateShutdown(msg,
               false /* no force-exit- needed this shutdown to be friendly */); 
    }

    /**
     * Every notice is cached first. A widget-initiated connect's error opens the default UI and
     * returns at once, which skips the info listeners, log listeners and the sticky broadcast.
     * Otherwise the notice goes to info listeners, log listeners and a sticky intent.
     */
    public synchronized void NoticeCB(String noticeText, MessageType msgType)
    {
        final NoticeInfo notice = new NoticeInfo(noticeText, msgType);
        mRecentNotices.add(notice);

        if (mIsWidgetInitiatedConnect && MessageType.MsgType_Error == msgType)
        {
           final Intent promptHandlerIntent = getDefaultPromptHandlerIntent();
           // The notice travels as an extra so the launched activity can show it without a bound
           // listener.
           promptHandlerIntent.putExtra("NoticeInfo", (Parcelable) new NoticeInfo(noticeText, msgType));
           startActivity(promptHandlerIntent);
           return;
        }
        else
        {
        try
        {        
            int count = mInfoListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                    // Each listener gets its own NoticeInfo instance.
                    mInfoListenerList.getBroadcastItem(i).NoticeCB(new NoticeInfo(noticeText, msgType));
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException occurred when attempting to deliver NoticeCB");
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception occurred when attempting to deliver NoticeCB");
                }
            }
            
            mInfoListenerList.finishBroadcast();
        }
        catch (Exception _e2)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, 
              "unexpected exception thrown why trying to Broadcast NoticeCB", _e2);
        }
        }
        
        try
        {
            int count = mLogListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                    mLogListenerList.getBroadcastItem(i).AppMessageCB(notice);
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException occurred when attempting to deliver LogUpdateCB");
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception occurred when attempting to deliver LogUpdateCB");
                }
            }

            mLogListenerList.finishBroadcast();
        }
        catch (Exception _e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, 
              "unexpected exception thrown why trying to Broadcast AppMessageCB", _e);
        }      

        final Intent i = new Intent("NoticeInfo");
        i.putExtra("NoticeInfo", (Parcelable) new NoticeInfo(noticeText, msgType));
        // Sticky, so a receiver registered later still gets the most recent notice.
        sendStickyBroadcast(i);
    }

    @Override
    public synchronized void OnActiveConnectionRemoved()
    {
        // Clearing the active connection mid-connection is avoided; StateCB does it when
        // DISCONNECTED arrives.
        if (VpnState.DISCONNECTED != mStateMgr.GetState())
        {
            // Clear the active connection once disconnected
            mClearActiveOnDisconnect = true;
        }
        else
        {
            actuallyClearActiveConnection();
        }
    }

    @Override
    public synchronized void OnConnectionsChanged()
    {
        // Connection listeners get the connection list binder, not a snapshot, so they read the
        // current list through it.
        try
        {
            int count = mConnectionListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                    mConnectionListenerList.getBroadcastItem(i).ConnectionUpdateCB(mConnList);
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException occurred when attempting to deliver ConnectionUpdateCB");
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception occurred when attempting to deliver ConnectionUpdateCB");
                }
            }

            mConnectionListenerList.finishBroadcast();
        }
        catch (Exception _e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "unexpected exception thrown why trying to Broadcast ConnectionUpdateCB", _e);
        }
        
        // After listeners are told, the active connection goes out in a sticky intent and the
        // whole list is written to disk. This happens on every change.
        broadcastActiveConnection();
        mConnList.Persist();
    }

    /**
     * Order matters here. Deferred clears and set-actives are applied first, then pending connect
     * and disconnect requests, then a host refresh, URI completion, the network receiver toggle
     * and the per-app reset. Every check after UpdateState reads the state manager as updated by
     * newState.
     */
    public synchronized void StateCB(VpnState newState, String reason)
    {
        AppLog.dt("state=" + newState);
        
        // The first callback after attach or detach counts as a starting point even if it is not
        // DISCONNECTED. That lets a connect queued before attach proceed.
        boolean isFirstState = !mFirstStateCBReceived;
        mFirstStateCBReceived = true;
  
        // Ignore a DISCONNECTING state that arrives while already DISCONNECTED.

        if ((VpnState.DISCONNECTED == mStateMgr.GetState()) &&
                (VpnState.DISCONNECTING == newState))
        { 
            // Updating the state manager with this would move it back out of DISCONNECTED, so the
            // rest of the method is skipped.
            AppLog.logDebugMessage(Severity.DBG_WARN, ENTITY_NAME, 
                    "Ignoring rogue DISCONNECTING state when we're already DISCONNECTED");
            return;
        }

        mStateMgr.UpdateState(newState, reason);
        
        if ((VpnState.DISCONNECTED == newState) && mClearActiveOnDisconnect)        
        {
            actuallyClearActiveConnection();
        }

        
        if ((VpnState.DISCONNECTED == newState) && (null != mPendingSetActiveOnDisconnect))
        {
            if (!mConnections.SetActive(mPendingSetActiveOnDisconnect.GetName(),
                    newState, true))
            {
                AppLog.logDebugBuildDebugMessage(Severity.DBG_INFO, ENTITY_NAME, 
                        "SetActive failed:" + mPendingSetActiveOnDisconnect.GetName());
            }
            
            mPendingSetActiveOnDisconnect = null;
        }
        
        // This branch handles CONNECTED transitions after the first callback. The else-if chain
        // below runs for DISCONNECTED or the first callback, and a pending connect takes priority
        // over resetting.
        if ((VpnState.DISCONNECTED != newState) && !isFirstState)
        {
            if (VpnState.CONNECTED == newState)
            {            
                if (VpnState.CONNECTED != mStateMgr.GetLastState())
                {
                    // A new connection is up, so drop any cached pending connection request.
                    mPendingConnectName = null;
                    mIsWidgetInitiatedConnect = false;
                }
             
                if (mPendingDisconnect)
                {
                    // The flag is cleared before disconnect() runs, since disconnect does not
                    // consult it.
                    mPendingDisconnect = false;
                    disconnect();
                }
            }
        }
        else if (mPendingConnectName != null)
        {         
            // a connection is pending to be connected
            String nameToBeConnected = mPendingConnectName;
            // Cleared before connect() because connect may cache a name again, when the VPN is not
            // yet DISCONNECTED.
            mPendingConnectName = null;

            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "has Connection pending to be active");

            try
            {
                VpnConnection connection = mConnList.GetConnection(nameToBeConnected);
    
                if (connection == null)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null pending connection");
                    resetVpnState();
                    return;
                }
    
                // connect() starts directly only from DISCONNECTED. Any other first state caches
                // the name again and disconnects, so the connect happens on the next DISCONNECTED.
                VpnServiceResult result = connect(connection, mIsWidgetInitiatedConnect);
    
                if (VpnServiceResult.SUCCESS != result)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Could not connect: " + result);
                    // The toast text is a failure message followed by the connection name.
                    doToast(UITranslator.getString(2131427531) + connection.GetName());
                    resetVpnState();
                }
            }
            catch (RemoteException e)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected remoteException when getting connection: " + nameToBeConnected);
                resetVpnState();
            }
        }
        else if (VpnState.DISCONNECTED == newState)
        {
            resetVpnState();
        }
        
        // Hosts are refreshed only when the state manager's last state was CONNECTING and the new
        // one is CONNECTED or DISCONNECTED, since a connect attempt may bring down a new profile.
        if ((VpnState.CONNECTING == mStateMgr.GetLastState()) &&
            ((VpnState.CONNECTED == newState) || (VpnState.DISCONNECTED == newState)))
        {    
            // Update hosts on successful connection and disconnection.
            
            boolean hasExistingConnectionsChanged = updateHostsFromProfile();
            
            AppLog.dt("hasExistingConnectionsChanged=" + hasExistingConnectionsChanged);
            
            if (hasExistingConnectionsChanged)
            {
                // A changed connection list may turn on BootLaunch when a success URI list is
                // present.
                modifyStartupPreferenceIfNeeded();
            }
        }
        
        // A URI connect request is complete when a connect progress ends in CONNECTED, or a
        // disconnect progress ends in DISCONNECTED. The success list runs for CONNECTED and the
        // failure list otherwise, unless a new pending connect has taken over.
        if ( (((VpnState.CONNECTED == mStateMgr.GetState()) &&
                    (ConnectProgressState.Connecting == mStateMgr.GetLastConnectProgressState())) ||
             ((VpnState.DISCONNECTED == mStateMgr.GetState()) &&
                     (ConnectProgressState.Disconnecting == mStateMgr.GetLastConnectProgressState())))
                && (UriType.CONNECT == mCurrentlyProcessingUri))
        {                        
            // Complete URI-initiated connection requests
            
            if (null == mPendingConnectName)
            {
                // Make sure new request hasn't been initiated
                
                List<String> uri;
                
                if (VpnState.CONNECTED == mStateMgr.GetState()) 
                {
                    uri = mOnSuccessUriList;
                } 
                else 
                {
                    uri = mOnFailureUriList;
                }
                
                AppLog.dt("processing uri params: state=" + newState + " action=" + uri);
                
                processUriParams(uri);
            } else {
                AppLog.dt("deferring process URI parameters for connection change");
            }
        }

        // NetworkChangeReceiver is enabled only while a connection is up or in progress.
        // DONT_KILL_APP keeps the process alive across the component change.
        if ((VpnState.DISCONNECTING == mStateMgr.GetState()) || 
            (VpnState.DISCONNECTED == mStateMgr.GetState()))
        {
            // Disable since we are in the disconnected state  
            getPackageManager().setComponentEnabledSetting(
                   new ComponentName(this, NetworkChangeReceiver.class),
                   PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                   PackageManager.DONT_KILL_APP);                      
        }
        else
        {
            // Enable since we are not in the disconnected state
            getPackageManager().setComponentEnabledSetting(
                   new ComponentName(this, NetworkChangeReceiver.class),
                   PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                   PackageManager.DONT_KILL_APP);              
        }
        
        // Per-app lists belong to a session, so they are dropped once disconnected and a new
        // session must broadcast them again.
        if (VpnState.DISCONNECTED == mStateMgr.GetState()) 
        {
          // Make sure to reset the per-app lists
          mTunneledApps = null;
          mBlockedApps = null;
        }
        
    } // end public synchronized void StateCB(VpnState newState, String reason)

    /**
     * Only mLastStats, which GetLastStats returns, keeps the previous protocol info when the new
     * stats lack it. Listeners and the sticky broadcast get parcels built straight from stats.
     */
    public synchronized void StatsCB(VpnStats stats)
    {
        
        VPNStatsParcel lastState = mLastStats;
        mLastStats = new VPNStatsParcel(stats);
        
        if (lastState != null && !mLastStats.hasProtocolInfo())
        {
            // Keep the previous protocol info when the new stats don't have any.
            mLastStats.protocolInfo = lastState.protocolInfo;
        }
        
        try
        {
            int count = mStatsListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                    mStatsListenerList.getBroadcastItem(i).StatsCB(new VPNStatsParcel(stats));
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException occurred when attempting to deliver StatsCB");
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception occurred when attempting to deliver StatsCB");
                }
            }

            mStatsListenerList.finishBroadcast();
        }
        catch (Exception _e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected exception thrown why trying to Broadcast StatsCB", _e);
        }

        final Intent i = new Intent("com.cisco.anyconnect.vpn.android.UPDATE_STATS");
        i.putExtra("VpnStats", new VPNStatsParcel(stats));
        // Sticky, so a receiver registered later still gets the latest statistics.
        sendStickyBroadcast(i);
    }

    @Override
    public synchronized void SwitchActiveConnection(String connectionName)
    {
        if (connectionName == null)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null connection name");
            return;
        }
        
        // Same path as a user switch. The name becomes pending, and a running connection is
        // disconnected so StateCB connects the new one.
        switchActiveConnection(connectionName);
    }

    /*
     * Window manager hint from AnyConnect Common. Only QUIT is handled.
     */
    public synchronized void WMHintCB(TrayAction tracyAction, VpnEventType vpnEvent)
    {
        // QUIT is the only hint acted on. It causes a friendly shutdown, while all other hints are
        // logged and ignored.
        if (tracyAction == TrayAction.QUIT)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "VpnService is shutting down due to unexpected WMHintCB: " + tracyAction + " reason:" + vpnEvent);
            initiateShutdown(UITranslator.getString(2131427579), false);
        }
        else
        {
            AppLog.logDebugMessage(Severity.DBG_WARN, ENTITY_NAME, "WMHintCB " + tracyAction.name() + " received but not handled");
        }
    }

    /**
     * An empty prompt with an authentication error has nothing to ask the user. It is answered as
     * cancelled and its message is raised as an error notice; any other prompt is routed to a
     * prompt handler.
     */
    public synchronized void UserPromptCB(ConnectPromptInfo prompt)
    {
        logPrompt(prompt);

        if (prompt.isEmpty && prompt.hasAuthenticationError)
        {
            // Submit a cancelled result to end the connect attempt.
            prompt.isCancelled = true;
            // Submitting a cancelled prompt also launches the failure URIs when a connect intent
            // is being processed.
            userSubmit(prompt);

            NoticeCB(prompt.message, MessageType.MsgType_Error);
        }
        else
        {
            handleCredentialprompt(prompt);
        }
    }

    /**
     * A toast and the state manager mark SCEP enrollment as started before certificate listeners
     * are told.
     */
    public synchronized void SCEPEnrollStartCB()
    {
        Toast.makeText(this, UITranslator.getString(2131427608), Toast.LENGTH_SHORT).show();
        mStateMgr.OnScepStart();
        
        int count = mCertListenerList.beginBroadcast();
        
        for (int i = 0; i < count; i++)
        {
            try
            {
                mCertListenerList.getBroadcastItem(i).SCEPEnrollStartCB();
            }
            catch (RemoteException e)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException on SCEPEnrollStartCB");
            }
            catch (Exception e2)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception on SCEPEnrollStartCB");
            }
        }
            
        mCertListenerList.finishBroadcast();
    }

    public synchronized void SCEPEnrollExitCB()
    {      
        mStateMgr.OnScepFinish();
        
        int count = mCertListenerList.beginBroadcast();
        
        for (int i = 0; i < count; i++)
        {
            try
            {
                mCertListenerList.getBroadcastItem(i).SCEPEnrollExitCB();
            }
            catch (RemoteException e)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException on SCEPEnrollExitCB");
            }
            catch (Exception e2)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception on SCEPEnrollExitCB");
            }
        }
            
        mCertListenerList.finishBroadcast();
    }

    public synchronized void ServiceReadyCB()
    {
    }
    
    /**
     * Acts only when the active connection is MDM controlled. A failed or cancelled attempt posts
     * an ongoing notification whose tap restarts this service with ACTION_CONNECT; success removes
     * it. It is not synchronized itself, and its callers in this class hold the lock.
     */
    public void SetKnoxReconnectNotification(boolean connectionIsSuccessful)
    {
        if (!isMdmControlled(null))
        {
            return;
        }
        
        final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent("com.cisco.anyconnect.vpn.android.ACTION_CONNECT");
        
        if (!connectionIsSuccessful)
        {
            intent.setClass(this, VpnService.class);
            // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent across repeated
            // failures instead of creating a new one each time.
            PendingIntent pendingIntent = PendingIntent.getService( this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );
            
            final Notification notification = new NotificationCompat.Builder(this)
            .setSmallIcon(2130837624)
            .setContentTitle(UITranslator.getString(2131427672))
            .setContentText(UITranslator.getString(2131427673))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build();
            
            nm.notify(3336, notification);
            
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Knox reconnect.");
        } 
        else 
        {
            // The same id 3336 is cancelled by disconnect(), so the reconnect offer disappears on
            // any permitted disconnect as well.
            nm.cancel(3336);
        }
    }
    
    public synchronized void DeliverWebLaunchHostCB(String hostPass)
    {
        // An automatic connect was started; leave the idle state as a manual connect would.
        
        if ((VpnState.DISCONNECTED == mStateMgr.GetState()) &&
                (ConnectProgressState.NoAction == mStateMgr.GetConnectProgressState()))
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Automatic connect detected, transitioning state...");
            // Moves the state manager out of the idle no-action state just as a manual connect
            // request would.
            mStateMgr.OnConnectRequest();
        }
    }

    @Override
    public synchronized void onActivePromptHandlerChange()
    {
        // Posted to mHandler so the state update and prompt dispatch run on its looper, not inside
        // the registration call.
        final Runnable promptHandlerChangeTask = new Runnable() {
            @Override
            public void run() {
                AppLog.dt("active prompt handler changed");
                mStateMgr.OnPromptHandlerChange();
                
                if (mPromptHandlerMgr.getActivePromptHandler() != null)
                {
                    // A held prompt is delivered only once a handler exists. dispatchPendingPrompt
                    // runs and then clears it.
                    dispatchPendingPrompt();
                }
            }
        };
        
        mHandler.post(promptHandlerChangeTask);
    }

    @Override
    public void onSettingChanged(final String key, final String value)
    {
        // Not synchronized itself. The broadcast is posted to mHandler and takes the service lock
        // there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (VpnService.this) {
                    broadcastSettingChange(key, value);
                }
            }
        });
    }
    
    /* (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    @Override
    public synchronized void onCreate()
    {
        super.onCreate();
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "VpnService is being created.");
        
        ((GlobalAppHelpers) getApplication()).acquireResources(this);
        
        // The saved connection list must be loaded before anything reads mConnections, including
        // the dependency check below, which may attach.
        mConnList.Load();
        mCertList = new VpnCertificateListImpl();
        
        mConnectionListenerList = new RemoteCallbackList<IConnectionListener>();
        mStatsListenerList = new RemoteCallbackList<IStatsListener>();
        mInfoListenerList = new RemoteCallbackList<IInfoListener>();
        mLogListenerList = new RemoteCallbackList<ILogUpdateListener>();
        mCertListenerList = new RemoteCallbackList<ICertificateListener>();
        mServiceStateListenerList = new RemoteCallbackList<IServiceStateListener>();
        mSettingListenerList = new RemoteCallbackList<ISettingListener>();
        mImportListener = new RemoteCallbackList<IImportListener>();
        // Keeps at most NOTICE_CACHE_SIZE notices.
        mRecentNotices = new ConstrainedLinkedList<NoticeInfo>(NOTICE_CACHE_SIZE);
        mNativeInstaller = new NativeComponentInstaller(this, this);
        // The state manager shares the info listener list, so its state notifications reach the
        // same clients as NoticeCB.
        mStateMgr = new StateManager(this, mInfoListenerList);
        mDependencyMgr = new DependencyManager(this, mDependencyMgrCB);
        mSettingMgr = new VpnSettingManager(this, this);
        
        mFirstStateCBReceived = false;

        final IntentFilter filter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED );
        filter.addAction("com.cisco.anyconnect.vpn.android.PER_APP_APPS_ACTION");
        filter.addAction("com.cisco.anyconnect.vpn.android.EULA_ACTION");
        // The receiver must be registered before any connect can depend on the EULA broadcast.
        registerReceiver(mReceiver, filter);
        
        sendBroadcast(new Intent("com.cisco.anyconnect.vpn.android.VPN_SERVICE_START_INTENT"));

        // The result may attach immediately, wait for a deferred answer through mDependencyMgrCB,
        // start a native install, or shut down.
        handleDependencyCheckResult(mDependencyMgr.CheckDependencies(false));
    }

    /* (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    @Override
    public synchronized void onDestroy()
    {
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "VpnService is shutting down.");
        // Both pending messages are removed so neither a retried connect nor a terminate recovery
        // runs after teardown.
        mHandler.removeMessages(MESSAGE_TERMINATE);
        mHandler.removeMessages(MSG_DEFERRED_CONNECT);
        
        if (mNativeInstaller != null)
        {
            mNativeInstaller.cancelInstall();
        }
        
        // The API is released before the managers shut down.
        destroyApiService();
        
        mStateMgr.shutdown();
        mDependencyMgr.Destroy();
        mSettingMgr.Destroy();
        
        sendBroadcast(new Intent("com.cisco.anyconnect.vpn.android.VPN_SERVICE_SHUTDOWN_INTENT"));
        
        unregisterReceiver(mReceiver);
        
        ((GlobalAppHelpers) getApplication()).releaseResources(this);
        
        super.onDestroy();
    }
    
    /* (non-Javadoc)
     * @see android.app.Service#onUnbind(android.content.Intent)
     */
    @Override
    public synchronized boolean onUnbind(Intent intent)
    {
        // During a shutdown the service stops once a client unbinds. Returning false means
        // onRebind is not called for later binds.
        if (isShuttingDown())
            stopSelf();
        
        return false;
    }

    /* (non-Javadoc)
     * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
     */
    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId)
    {
        // Every branch returns START_NOT_STICKY, so the system does not restart the service with a
        // null intent after killing it.
        if ((intent == null) || (intent.getAction() == null))
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "invalid params to onStartCommand");
            return Service.START_NOT_STICKY;
        }
        
        if (mIsFirstStartCommand)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "VpnService has been started: action=" + intent.getAction());
            mIsFirstStartCommand = false;
        }
        
        // This extra only disables state notifications; nothing here re-enables them.
        if (intent.getBooleanExtra("com.cisco.anyconnect.vpn.android.VPN_SERVICE_KEY_DISABLE_NOTIFICATIONS", false))
        {
            mStateMgr.EnableStateNotifications(false);
        }
        
        // A shutting-down service refuses new commands and repeats the shutdown message as a
        // toast, subject to doToast's 3000 ms suppression.
        if (isShuttingDown())
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "not handling start command because VpnService is shutting down");
            toastShutdownMsg();
            return Service.START_NOT_STICKY;
        }
        
        // Interface-up actions are handled even before attach. MMSInterfaceUp records them for
        // replay when no API exists yet.
        if (intent.getAction().equals("com.cisco.anyconnect.vpn.android.service.MMS_INTERFACE_UP"))
        {
            MMSInterfaceUp();
            return Service.START_NOT_STICKY;
        }

        if (intent.getAction().equals("com.cisco.anyconnect.vpn.android.service.HIPRI_INTERFACE_UP")) {
            MMSInterfaceUp();
            return Service.START_NOT_STICKY;
        }
        
        // Before attach, only a connect intent leaves a trace: its connection name becomes
        // pending, and the first StateCB after attach starts it. Other actions are dropped after
        // the toast.
        if (!mIsAttached)
        {
            // ignore the command if we're not attached.
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "not yet attached");
            doToast(UITranslator.getString(2131427461));
        
            // defer connects until we're attached by storing the name of the connection to connect to.
            
            if (intent.getAction().equals("com.cisco.anyconnect.vpn.android.ACTION_CONNECT"))
            {
                final VpnConnection conn = getConnectionFromIntent(intent);
                // An unresolvable connection clears any earlier pending name.
                mPendingConnectName = (conn == null) ? null : conn.GetName();
                // Defaults to false here, while handleStartCommand defaults the same extra to
                // true.
                mIsWidgetInitiatedConnect = intent.getBooleanExtra("com.cisco.anyconnect.vpn.android.EXTRA_IS_WIDGET", false);
            }
            
            return Service.START_NOT_STICKY;
        }
        
        if (intent.getAction().equals(ACTION_RESUME_PROMPT))
        {
            handleResumePrompt();
        }
        else
        {
            // All other actions, including connect, disconnect and widget requests, go through
            // handleStartCommand.
            handleStartCommand(intent);
        }
        
        return Service.START_NOT_STICKY;
        
    }
    
    // *** THESE ARE THE PRIVATE METHODS *** //
    private void actuallyClearActiveConnection()
    {
        // Resets the deferral flag as well, so a later DISCONNECTED does not clear the active
        // connection again.
        mConnections.ClearActiveConnection();
        mClearActiveOnDisconnect = false;
    }
    
    private void resetVpnState()
    {
        // Drops the held prompt and both deferred connection targets. It is used after a
        // disconnect or a failed pending connect.
        clearCurrentPrompt();
        mPendingConnectName = null;
        mPendingSetActiveOnDisconnect = null;
    }
    
    private boolean isSplitInclude()
    {
        if (mLastStats == null)
        {
            return false;
        }
        
        if (mLastStats.secureRoutes == null)
        {
            return false;
        }
        
        for (NetworkDescriptor currentDescriptor : mLastStats.secureRoutes)
        {
            if (currentDescriptor.network.equals("0.0.0.0") &&
                    currentDescriptor.subnet.equals("0.0.0.0"))
            {
                return false;
            }
        }
        return true;
    }
    
    private boolean isFipsEnabled()
    {
        // Only the exact string "true" enables FIPS; "TRUE" does not.
        return mSettingMgr.getSetting("Fips", "false").equals("true");
    }
    
    private boolean isMdmControlled(VpnConnection connToCheck)
    {
        // The active connection is checked as well, so an MDM-controlled session blocks external
        // requests aimed at any connection.
        if ((connToCheck != null) && connToCheck.IsMDMControlled())
        {
            return true;
        }

        final VpnConnection activeConn = getActiveConnection();
        
        if ((activeConn != null) && activeConn.IsMDMControlled())
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Runs only when a success URI list is present, and then either in TrustedNetworkDetection
     * mode or while BootLaunch is off. It turns BootLaunch on and opens a popup with a button to
     * the settings screen. In TrustedNetworkDetection mode this repeats even if BootLaunch is
     * already on.
     */
    private void modifyStartupPreferenceIfNeeded()
    {
        if ((mOnSuccessUriList != null) &&
                (mApiService.getApi().isOperatingMode(OperatingMode.TrustedNetworkDetection) ||
               !(Boolean.valueOf(mSettingMgr.getSetting(VpnSetting.BootLaunch.getKey(), "false")))))
        {
            if (mSettingMgr.setSetting(VpnSetting.BootLaunch.getKey(), "true"))
            {
                Intent intent = new Intent("com.cisco.anyconnect.vpn.android.ACTION_SHOW_POPUP");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_TEXT_KEY", UITranslator.getString(2131427664));
                intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_TEXT_IS_ERROR_KEY", false);
                intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_NEUTRAL_BUTTON_LABEL_KEY", UITranslator.getString(2131427545));
                intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_NEUTRAL_BUTTON_INTENT_KEY", new Intent("com.cisco.anyconnect.vpn.android.SETTINGS_SHOW_INTENT"));
                startActivity(intent);
                AppLog.dt("started popup to warn preferences modified");
            }
            else
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Failed to set BootLaunch setting");
            }
        }        
    }
    
    /**
     * Launches each URI in order as an ACTION_VIEW activity; a launch failure is logged and the
     * rest still launch. If a URI request was active, listeners are then told through a
     * non-stopping shutdown. The lists and the request type are always cleared afterwards.
     */
    private void processUriParams(List<String> uriList)
    {
        AppLog.dt("processUriParams");
        
        if (uriList != null) 
        {
            for (final String uri : uriList)
            {
                // Skip anyconnect://close URIs
                
                if (!uri.equalsIgnoreCase("anyconnect://close") && !uri.equalsIgnoreCase("anyconnect:close"))
                {
                    AppLog.dt("launching intent: action=" + uri);
                    
                    try {
                        startActivity(getLaunchUriIntent(uri));
                    } catch (Exception ex) {
                        AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected exception when trying to launch URI " + uri, ex);
                    }
                    
                }
            }
        }
        
        // Notify shutdown listeners once a URI request is complete
        
        if (mCurrentlyProcessingUri != null)
        {
            // stopTheService is false, so mShutDownMsg and the service stay as they are. Listeners
            // still receive ServiceShutdownCB with an empty message, and forceExit false arms no
            // timer.
            initiateShutdown("", false /*forceExit*/, false /*stopTheService*/);            
        }
        
        mOnSuccessUriList = null;
        mOnFailureUriList = null;
        mCurrentlyProcessingUri = null;
    }
    
    /**
     * A caller is privileged if it runs under this service's own uid or the system uid, or if its
     * package signature matches this app's per PackageManager.checkSignatures.
     */
    private boolean isCallerPriviledged(int callingUid)
    {
        final int serviceUid = android.os.Process.myUid();
        
        if (serviceUid == callingUid)
        {
            // Service should always trust itself
            return true;
        }
        
        if (1000 /*AID_SYSTEM*/ == callingUid)
        {
            // Trust system
            return true;
        }
        
        return (PackageManager.SIGNATURE_MATCH ==
            getPackageManager().checkSignatures(serviceUid, callingUid));
    }
    
    private void switchActiveConnection(String connectionName)
    {
        AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "opSwitchActive");

        // hold onto this incase we need to make the connection later
        mPendingConnectName = connectionName;

        // When the VPN is already DISCONNECTED nothing happens now. The pending name is picked up
        // by the next state callback that reaches the pending-connect branch.
        if ((VpnState.CONNECTED == mStateMgr.GetState()) ||
                (VpnState.RECONNECTING == mStateMgr.GetState()) ||
                (VpnState.OPENPAUSED == mStateMgr.GetState())  ||
                (VpnState.PAUSING == mStateMgr.GetState()))
        {
            // if the vpn is running and needs changing.  disconnect.
            // we'll come back through here from the callback when we're disconnected.
            disconnect();
        }
    }

    /**
     * The prefill is stored under its own lock before the main connect path runs. If that path
     * does not reach connectToActive, the prefill stays until a later connectToActive takes it.
     */
    private VpnServiceResult connect(VpnConnection conn, boolean widgetLaunched, JniHashMap prefill, int clientType)
    {
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "connect() with prefill");
        
        synchronized (mPendingCredentialsLock)
        {
            mPendingCredentials = prefill;
        }
        
        return connect(conn, widgetLaunched, clientType);
    }
    
    private VpnServiceResult connect(VpnConnection conn, boolean isWidgetInitiated)
    {
        return connect(conn, isWidgetInitiated, CLIENT_TYPE_INTERNAL);
    }
    
    private VpnServiceResult connect(VpnConnection conn, boolean isWidgetInitiated, int requestorPort)
    {
        // Checked before the null check; isMdmControlled then falls back to the active connection.
        if (isMdmControlled(conn) && (requestorPort == CLIENT_TYPE_EXTERNAL)) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Connect failed: no permission to control MDM connection");
            return VpnServiceResult.MDM_CONTROLLED_CONNECTION;
        }
        
        if (conn == null)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected NULL conn in Connect()");
            return VpnServiceResult.CONNECT_FAILED;
        }
        
        // Connecting during a certificate import is refused, since the import requires the
        // disconnected state.
        if (mCertImporter.IsImportInProgress())
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Cannot initiate connection because certificate import is in progress");
            return VpnServiceResult.CERT_IMPORT_IN_PROGRESS;
        }
        
        final VpnConnection activeConn = getActiveConnection();
        
        // Starting directly requires DISCONNECTED and at least one state callback since attach.
        // Otherwise the request is cached below.
        if ((VpnState.DISCONNECTED == mStateMgr.GetState()) && mFirstStateCBReceived)
        {
            // If the requested connection isn't active, make it active, then start
            if ((activeConn == null) || (!activeConn.GetName().equals(conn.GetName())))
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Making requested connection active");
                
                boolean setSucceeded = false;
                
                try
                {
                   // Goes through the binder facade, which refuses while the active connection is
                   // MDM controlled. Even internal requests fail here in that case.
                   setSucceeded = mConnList.SetActive(conn.GetName());
                }
                catch (RemoteException ex)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected RemoteException on SetActive");
                }
                
                if (!setSucceeded)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Failed to set active connection");
                    return VpnServiceResult.CONNECT_FAILED;
                }
            }
            
            // Connects whatever is now active, which SetActive just made the requested connection.
            return connectToActive(isWidgetInitiated);
        }
        
        // If the specified connection is already connected, complete any pending 
        // connection requests
        
        if (mApiService.getApi().IsConnected() &&
                (UriType.CONNECT == mCurrentlyProcessingUri) &&
                mConnections.getActiveConnection().equalsIgnoreIDInequality(conn))
        {
            // The requested connection is already up during a URI connect, so the request
            // completes at once with the success URIs.
            AppLog.dt("processing uri params: action=" + mOnSuccessUriList);
            processUriParams(mOnSuccessUriList);
            return VpnServiceResult.SUCCESS;
        }
        else
        {
        // Otherwise, disconnect current connection and connection on transition to Disconnected
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Caching pending active connection: " + conn.GetName());
            
            // From here on the caller gets SUCCESS although nothing has connected yet. StateCB
            // connects the cached name on the next DISCONNECTED.
            mPendingConnectName = conn.GetName();
            mIsWidgetInitiatedConnect = isWidgetInitiated;
            
            // Only running or paused states need a disconnect first. In CONNECTING or
            // DISCONNECTING the cached name waits for the state change already under way.
            if ((VpnState.CONNECTED == mStateMgr.GetState()) ||
                    (VpnState.RECONNECTING == mStateMgr.GetState()) ||
                    (VpnState.OPENPAUSED == mStateMgr.GetState())  ||
                    (VpnState.PAUSING == mStateMgr.GetState()))
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Disconnecting current connection");
                // if the vpn is running and needs changing.  disconnect.
                // we'll come back through here from the callback when we're disconnected.
                VpnServiceResult result = disconnect();

                if (VpnServiceResult.SUCCESS != result)
                {
                    return result;
                }
            }
            
            return VpnServiceResult.SUCCESS;
        }
    }
    
    /**
     * Gates the API connect behind the active connection's existence, a FIPS match, EULA
     * acceptance and a cleared system VPN property, in that order. The EULA and property gates
     * return SUCCESS while they defer, so callers cannot tell a deferral from a started connect.
     */
    private VpnServiceResult connectToActive(boolean isWidgetInitiated)
    {
        try
        {
            final String activeConnName = mConnList.GetActive();
            final VpnConnection conn = mConnList.GetConnection(activeConnName);
            if (conn == null)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null active connection");
                return VpnServiceResult.CONNECT_FAILED;
            }
    
            if (!checkFipsMode(conn))
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "FIPS mode mismatch");
                return VpnServiceResult.CONNECT_FIPS_MISMATCH;
            }
    
            // A missing flag counts as not accepted, so the first connect on a fresh install opens
            // the UI. mReceiver resumes the connect on the EULA broadcast.
            if (!getSharedPreferences("UserPreferences", 0).getBoolean("eula", false))
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "EULA Not yet accepted. Deferring connection");
                mConnectOnEulaAccept = true;
                startActivity(getDefaultPromptHandlerIntent());
                return VpnServiceResult.SUCCESS;
            }
    
            JniHashMap prefill;
            
            synchronized (mPendingCredentialsLock)
            {
                prefill = mPendingCredentials;
                mPendingCredentials = null;
            }
    
            // Defer the connect while the system property still reports a connected VPN.
            
            if (checkSystemVpnConnected())
            {
                // Worked through with the limit of 2: deferrals happen at counts 0, 1 and 2, and
                // the call that sees 3 gives up.
                if (mConnectedPropertyRetryCount > MAX_CONNECTED_STATUS_RETRIES)
                {
                    // Out of retries: tell the user and disconnect.
                    
                    mConnectedPropertyRetryCount = 0;
                    doToast(UITranslator.getString(2131427756));
                    disconnect();

                    return VpnServiceResult.CONNECT_FAILED;
                }
                
                mConnectedPropertyRetryCount++;
                mIsWidgetInitiatedConnect = isWidgetInitiated;        
                mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_DEFERRED_CONNECT),
                        CONNECTED_STATUS_INTERVAL_MILLIS);
                return VpnServiceResult.SUCCESS;
            }
            else
            {
                // A stale retry is cancelled before the real connect, so a queued
                // MSG_DEFERRED_CONNECT cannot start a second attempt.
                mHandler.removeMessages(MSG_DEFERRED_CONNECT);
                mConnectedPropertyRetryCount = 0;

                final boolean connectCommandSuccess = mApiService.getApi().connect(conn.GetHostEntry(), prefill);

                if (connectCommandSuccess)
                {
                    // The widget flag and the state manager change only when the API accepted the
                    // connect command.
                    mIsWidgetInitiatedConnect = isWidgetInitiated;
                    mStateMgr.OnConnectRequest();
                }
    
                return (connectCommandSuccess) ? VpnServiceResult.SUCCESS :
                    VpnServiceResult.CONNECT_FAILED;
            }
        }
        catch (RemoteException e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "failed to get active connection", e);
            return VpnServiceResult.CONNECT_FAILED;
        }
    }

    private boolean checkFipsMode(VpnConnection conn)
    {
        // Connections where IsKnox() is true, and those with a Default FIPS mode, always pass.
        // Otherwise the mode must match the service setting; for example, Enable against a stored
        // "false" fails.
        if (conn.IsKnox() || 
                (((VpnConnection.FipsMode.Default == conn.GetFipsMode()))))
        {
            return true ;
        }
        
        final boolean connFipsMode = (conn.GetFipsMode() == VpnConnection.FipsMode.Enable);
        
        return (isFipsEnabled() == connFipsMode);
    }
    
    // disconnect from the network and update UI state based on the final AgentState
    private VpnServiceResult disconnect()
    {
        return disconnect(CLIENT_TYPE_INTERNAL);
    }
    
    // disconnect from the network and update UI state based on the final AgentState
    private VpnServiceResult disconnect(int requestorType)
    {        
        // External callers cannot disconnect an MDM-controlled session. Internal callers always
        // can.
        if (isMdmControlled(null) && (requestorType == CLIENT_TYPE_EXTERNAL)) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Disconnect failed: no permission to control MDM connection");
            return VpnServiceResult.MDM_CONTROLLED_CONNECTION;
        }
        
        final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Any permitted disconnect removes the reconnect notification posted by
        // SetKnoxReconnectNotification.
        nm.cancel(3336);
        
        AppLog.dt("disconnecting");
        
        // A prompt still held or showing is answered negatively first, so the API is not left
        // waiting on it during the disconnect.
        if (mCurrentPrompt != null)
        {
            switch (mCurrentPromptType)
            {
                case Banner:
                    mApiService.getApi().SetBannerResponse(false);
                    break;
                case CertBanner:
                    mApiService.getApi().SetCertBannerResponse(false, false);
                    break;
                case UserPrompt:
                    final ConnectPromptInfo cancelledPrompt = new ConnectPromptInfo();
                    cancelledPrompt.isCancelled = false;
                    mApiService.getApi().submitUserPrompt(cancelledPrompt);
                    break;
                default:
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "invalid vpn prompt type=" + mCurrentPromptType);
            }
        }

        mStateMgr.OnDisconnectRequest();
        mApiService.getApi().Disconnect();
        
        // For a disconnect intent, success URIs launch as soon as the disconnect is requested,
        // without waiting for DISCONNECTED.
        if (UriType.DISCONNECT == mCurrentlyProcessingUri) {
            processUriParams(mOnSuccessUriList);
        }
        
        // Pending targets are cleared only if the state manager already reports DISCONNECTED;
        // otherwise StateCB does it.
        if (VpnState.DISCONNECTED == mStateMgr.GetState())
        {
            resetVpnState();
        }
        
        clearCurrentPrompt();

        return VpnServiceResult.SUCCESS;
    }

    private boolean isLoggerAvailable()
    {
        return false;
    }

    private void clearCurrentPrompt()
    {
        mCurrentPromptType = null;
        mCurrentPrompt = null;
    }
    
    private void setCurrentPrompt(Runnable prompt)
    {
        mCurrentPrompt = prompt;
    }
    
    /**
     * Runs the held prompt's delivery and then drops it, so a later handler change does not show
     * it twice.
     */
    private void dispatchPendingPrompt()
    {
        if (mCurrentPrompt != null)
        {
            AppLog.dt("dispatching pending prompt");
            mCurrentPrompt.run();
            clearCurrentPrompt();
        }
    }
    
    /*
     * Creates a toast if one hasn't already been created for the passed-in
     * message.
     */
    private void doToast(CharSequence message)
    {
        // Example: a message shown at t=0 is suppressed at t=2000 and shown again at t=3500. A
        // suppressed call does not refresh the stored time.
        final Long lastTime = mLastToastTimes.get(message);
        
        if ((lastTime != null) && (System.currentTimeMillis() - lastTime <= BLOCK_DISPLAY_SAME_TOAST_MILLISECONDS))
        {
            return;
        }
        
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        mLastToastTimes.put(message, System.currentTimeMillis());
    }
    
    private void enableStateNotifications(boolean enable)
    {
        mStateMgr.EnableStateNotifications(enable);
    }

    private VpnConnection getConnectionFromIntent(Intent intent)
    {
        try
        {
            String connName;
            
            // An explicit "connection_name" extra wins; otherwise the active connection is used.
            // An unknown name or a RemoteException yields null.
            if (intent.hasExtra("connection_name"))
            {
                connName = intent.getStringExtra("connection_name");
            }
            else
            {
                connName = mConnList.GetActive();
            }

            final VpnConnection conn = mConnList.GetConnection(connName);
    
            if (conn == null)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "No connection with name: " + connName);
            }
            
            return conn;
        }
        catch (RemoteException e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "getConnectionFromIntent failed.", e);
        }
        
        return null;
    }

    private boolean attach()
    {
        // After a failed exit, the terminate handler sets this flag so the API is torn down and
        // rebuilt from scratch.
        if (mForceCreateApi)
        {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Forcing API to be re-created.");
            
            destroyApiService();
            
            mIsAttached = false;
            mForceCreateApi = false;
        }
        
        if (mApiService == null)
        {
            try
            {
                // The ApiService receives mHandler and this service as its callback targets.
                mApiService = new ApiService(mHandler, this, this);
            }
            catch (ApiService.InitializationException e)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "ApiService Initialization failed.", e);
                
                // A failed ApiService construction shuts down here, but returns false as well;
                // callers may also shut down.
                initiateShutdown(UITranslator.getString(2131427578), false);
                return false;
            }
        }
        
        // An attached service returns early without initializing or starting the API again.
        if (mIsAttached)
        {
            return true;
        }
        
        try
        {
            // The native environment must point at the installed data directory before
            // initialize().
            ACAndroidEnv.SetVpnApiEnv(mDependencyMgr.GetNativeComponentDataDir());
        }
        catch (Exception e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Failed to initialize environment.", e);
            return false;
        }
        
        if (!mApiService.getApi().initialize())
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "attach failed");
            return false;
        }

        mApiService.getApi().start();
        
        // Only set after initialize and start. A failure above leaves the service unattached, so
        // onStartCommand keeps refusing commands.
        mIsAttached = true;

        // Example: an event recorded at t and an attach at t+2000 ms is replayed, while an attach
        // at t+4000 ms drops it. Either way the record is cleared below.
        if ((-1 != mLastUnservicedMMS) && (System.currentTimeMillis() - mLastUnservicedMMS) <= MMS_LIFETIME_MS)
        {
            // Handle an MMS event that arrived before the API was available
            
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Handling unserviced MMS event..");
            MMSInterfaceUp();
        }
        
        mLastUnservicedMMS = -1;

        return true;
    }

    /**
     * Sticky broadcast of the active connection and all connection names. A RemoteException while
     * filling it still sends the intent with whatever extras were added.
     */
    private void broadcastActiveConnection()
    {
        final Intent intent = new Intent("com.cisco.anyconnect.vpn.android.UPDATE_ACTIVE_CONNECTION");

        // put the active connection
        try
        {
            final String activeConnName = mConnList.GetActive();
            final List<String> connList = mConnList.GetAllNames();

            if (activeConnName != null)
            {
                final VpnConnection conn = mConnList.GetConnection(activeConnName);

                if (conn != null)
                {
                    intent.putExtra("ActiveConnection", (Parcelable) conn);
                }
            }

            final String[] connArray = new String[connList.size()];
            intent.putExtra("ConnList", (String[]) connList.toArray(connArray));
        }
        catch (RemoteException e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected RemoteException in getting active connection");
        }

        sendStickyBroadcast(intent);
    }

    private void broadcastImportPkcs12Result(byte[] certHash, String error)
    {
        try
        {
            int count = mCertListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                    mCertListenerList.getBroadcastItem(i).ImportPKCS12CompleteCB(certHash, error);
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException on ImportPKCS12CompleteCB");
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception on ImportPKCS12CompleteCB", e2);
                }
            }
            mCertListenerList.finishBroadcast();
        }
        catch (Exception e1)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected exception thrown why trying to Broadcast ImportPKCS12CompleteCB", e1);
        }
    }
    
    /**
     * Tells every service-state listener the service is usable. It is called after a successful
     * attach, or after the localization import finishes initialization.
     */
    private void broadcastServiceReady()
    {
        // broadcast readyness
        try
        {
            int count = mServiceStateListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                        mServiceStateListenerList.getBroadcastItem(i).ServiceReadyCB();
                } catch (RemoteException e) {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException on ServiceReadyCB");
                } catch (Exception e2) {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception on ServiceReadyCB");
                }
            }

            mServiceStateListenerList.finishBroadcast();
        } catch (Exception e1) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "unexpected exception thrown why trying to Broadcast ServiceReadyCB", e1);
        }
    }

    /**
     * Runs under the service lock on mHandler, posted by onSettingChanged.
     */
    private void broadcastSettingChange(String settingName, String settingValue)
    {
        try
        {
            int count = mSettingListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                    mSettingListenerList.getBroadcastItem(i).SettingChangedCB(settingName, settingValue);
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception on SettingChangedCB");
                }
            }

            mSettingListenerList.finishBroadcast();
        }
        catch (Exception e1)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected exception thrown why trying to Broadcast ServiceReadyCB", e1);
        }        
    }
    
    private void broadcastSettingUserControllableChange(String settingName, boolean value)
    {
        try
        {
            int count = mSettingListenerList.beginBroadcast();
            for (int i = 0; i < count; i++)
            {
                try
                {
                    mSettingListenerList.getBroadcastItem(i).SettingUserControllableChangedCB(settingName, value);
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception on SettingChangedCB");
                }
            }

            mSettingListenerList.finishBroadcast();
        }
        catch (Exception e1)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected exception thrown why trying to Broadcast ServiceReadyCB", e1);
        }        
    }
    
    // a common method to deal with different listeners and registration and unregistration
    private <T extends IInterface> boolean registerListener(RemoteCallbackList<T> listenerList, T listener, String name, boolean unregister)
    {
        // A null listener always fails.
        if (listener == null)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null IInterface");
            return false;
        }
        
        // Registration is refused during shutdown, but unregistration is still allowed so clients
        // can clean up.
        if (!unregister && isShuttingDown())
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "cannot register because VpnService is shutting down");
            return false;
        }

        // RemoteCallbackList.register returns false when the list was killed or the client process
        // died. unregister returns false when the listener was not registered.
        if (!(unregister ? listenerList.unregister(listener) : listenerList.register(listener)))
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "callback for " + name + " could not be "
                    + (unregister ? "unregistered" : "registered"));
            return false;
        }
        
        return true;
    }

    /**
     * Needs an idle importer, and returns OPERATION_IN_PROGRESS otherwise. It copies the bundled
     * archive over any earlier copy and asks the importer to load it. SUCCESS only means the load
     * started; ImportL10nArchiveCB reports the outcome.
     */
    private VpnServiceResult restoreDefaultL10n(boolean isInitializing) {
        try
        {
            if (isInitializing)
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Installing default L10n package");
            }
            else
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Restoring default L10n package");                
            }

            if (!mApiService.getACImporter().isReady())
            {
                return VpnServiceResult.OPERATION_IN_PROGRESS;
            }

            final File importFile = new File (getFilesDir(), L10N_FILE_NAME);
            FileUtils.CopyFileFromAssets(this, L10N_FILE_NAME, importFile.toString());

            boolean result = mApiService.getACImporter()
                    .loadProfile(importFile.getAbsolutePath());

            if (!result)
            {
                importFile.delete();
            }

            return result ? VpnServiceResult.SUCCESS : VpnServiceResult.OPERATION_FAILED;
        }
        catch (IOException ex)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected IOException", ex);
            return VpnServiceResult.OPERATION_FAILED;
        }
    }
    
    /**
     * Refuses while another import runs or the state manager forbids importing. The no-password
     * path only starts an import, which completes through ImportPKCS12ResultCB. The password path
     * completes synchronously, where an empty hash means failure and a non-empty one goes into the
     * result extras as "certHash".
     */
    private VpnServiceResult requestImportPKCS12(byte[] certData, boolean usePassword, String password)
    {
        VpnServiceResult importResult = VpnServiceResult.SUCCESS;
        
        if (mCertImporter.IsImportInProgress())
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "requestImportPKCS12 failed: import already in progress");
            return VpnServiceResult.CERT_IMPORT_IN_PROGRESS;
        }
        
        if (!mCertImporter.CanImport(mStateMgr.GetState(), mStateMgr.GetConnectProgressState()))
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "requestImportPKCS12 failed: not in disconnected state");
            return VpnServiceResult.CERT_IMPORT_INVALID_STATE;
        }

        if (!usePassword)
        {
            if (!mCertImporter.StartImportPKCS12(mApiService.getApi(), certData))
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "requestImportPKCS12 failed: operation failed");
                return VpnServiceResult.OPERATION_FAILED;
            }
        }
        else
        {
            final byte[] importedCertHash = mCertImporter.ImportPKCS12WithPassword(mApiService.getApi(), certData, password);
        
            if (importedCertHash.length == 0)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "requestImportPKCS12 failed: operation failed");
                return VpnServiceResult.OPERATION_FAILED;
            }
        
            importResult.getExtras().putByteArray("certHash", importedCertHash);
        }
        
        return importResult;
    }

    private VpnServiceResult importServerL10nData(String fullPath, String filename)
    {
        // Same readiness gate as restoreDefaultL10n. The outcome arrives through
        // ImportSGL10nDataCB.
        if (!mApiService.getACImporter().isReady())
        {
            return VpnServiceResult.OPERATION_IN_PROGRESS;
        }

        boolean result = mApiService.getACImporter().importFile(fullPath, filename);

        return result ? VpnServiceResult.SUCCESS : VpnServiceResult.OPERATION_FAILED;
    }
    
    private void handleStartCommand(final Intent i)
    {
        AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "handleStartCommand");

        if (i.getAction().equals("com.cisco.anyconnect.vpn.android.service.ACTION_WIDGET_SHOW_CONNECTIONS"))
        {
            // Opens the prompt handler's own UI, or the default activity when none fits.
            startActivity(getPromptHandlerIntent());
            return;
        }
        
        if (i.getAction().equals("com.cisco.anyconnect.vpn.android.ACTION_CONNECT"))
        {
            AppLog.dt("handling connect intent");
            
            final VpnConnection conn = getConnectionFromIntent(i);
    
            if (conn == null)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "no active conn selected");
                doToast(UITranslator.getString(2131427621));
                startActivity(getPromptHandlerIntent());
                return;
            }
    
            // Set before connect() so state and prompt callbacks raised by the attempt know a
            // connect intent is in flight and which lists to use.
            mCurrentlyProcessingUri = UriType.CONNECT;
            mOnSuccessUriList = i.getStringArrayListExtra("connection_success_uri");
            mOnFailureUriList = i.getStringArrayListExtra("connection_failure_uri");

            final JniHashMapParcel prefillParcel = 
                    (JniHashMapParcel)i.getParcelableExtra("connection_prefill");
            
            AppLog.dt("connecting: mOnSuccessUri=" + mOnSuccessUriList + 
                " mOnFailureUri=" + mOnFailureUriList + " prefillParcel=" + prefillParcel);
            
            // INTERNAL type, so a connect intent may start even MDM-controlled connections. The
            // widget flag defaults to true when the extra is missing.
            final VpnServiceResult result = connect(conn, 
                    i.getBooleanExtra("com.cisco.anyconnect.vpn.android.EXTRA_IS_WIDGET", true) /*isWidgetInitiated*/, 
                    prefillParcel,
                    CLIENT_TYPE_INTERNAL);

            if (VpnServiceResult.SUCCESS != result)
            {
                doToast(getErrorString(result));
                
                processUriParams(mOnFailureUriList);
            }
        }
        else if (i.getAction().equals("com.cisco.anyconnect.vpn.android.ACTION_DISCONNECT"))
        {    
            mCurrentlyProcessingUri = UriType.DISCONNECT;
            mOnSuccessUriList = i.getStringArrayListExtra("connection_success_uri");
            mOnFailureUriList = i.getStringArrayListExtra("connection_failure_uri");
            
            // A disconnect during CONNECTING is deferred: StateCB disconnects once CONNECTED
            // arrives. The URI lists stay set for that later call.
            if (VpnState.CONNECTING == mStateMgr.GetState())
            {
                mPendingDisconnect = true;
                return;
            }    
            
            // EXTERNAL type, so an MDM-controlled session refuses the intent, shows the error and
            // launches the failure URIs.
            final VpnServiceResult result = disconnect(CLIENT_TYPE_EXTERNAL);
          
            if (VpnServiceResult.SUCCESS != result)
            {
                doToast(getErrorString(result));
                
                processUriParams(mOnFailureUriList);
            }
        }
        else if (i.getAction().equals(
                "com.cisco.anyconnect.vpn.android.service.ACTION_WIDGET_NEW_INSTANCE"))
        {
            // A new widget instance gets the active connection and the current state without
            // waiting for a change.
            broadcastActiveConnection();
            mStateMgr.UnicastWidgets();
        }
    }
    
    private void handleDependencyCheckResult(DependencyManager.DependencyResult result)
    {
        switch (result) {
            case SATISFACTORY:
                // Initializing is cleared whether or not attach succeeded, before either shutdown
                // or the ready broadcast.
                boolean attachSuccess = attach();
                mStateMgr.setInitializing(false);
                
                if (!attachSuccess)
                {
                    AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                            "Shutting down because attach failed.");
                    initiateShutdown(UITranslator.getString(2131427578),
                            false /* no force-exit- needed this shutdown to be friendly */);
                }
                else
                {
                    handleNonfatalIncompatibility();
                    broadcastServiceReady();
                }

                break;
            case FATAL_INCOMPATIBILITY:
                mStateMgr.setInitializing(false);
                final Prerequisites.Incompatibility incompatibility = mDependencyMgr.getIncompatibility();
                // 'incompatibility' should not be null in this case, but fall back to UNKNOWN just in case.
                final Prerequisites.Incompatibility msgIncompatibility = (incompatibility != null) ? incompatibility : Prerequisites.Incompatibility.UNKNOWN;
                
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Shutting down due to fatal incompatibility: " +
                        getString(msgIncompatibility.getMessage()));
                initiateShutdown(UITranslator.getString(msgIncompatibility.getMessage()),
                        false /* no force-exit- needed this shutdown to be friendly */);
                break;
            case DEVICE_NOT_SUPPORTED:
                mStateMgr.setInitializing(false);
                
                // The package name selects which message explains the unsupported device.
                if (("com.cisco.anyconnect.vpn.android.rooted").equals(getPackageName()))
                {
                    AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                            "Shutting down because dependency check detected un-rooted device with rooted package");
                    initiateShutdown(UITranslator.getString(2131427584),
                            false /* no force-exit- needed this shutdown to be friendly */);
                }
                else
                {
                    AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                       "Shutting down because dependency check detected unsupported device");
                    initiateShutdown(UITranslator.getString(2131427581),
                        false /* no force-exit- needed this shutdown to be friendly */);
                }                
            
                break;
            case NATIVE_INSTALL_NEEDED:
                // Start installation
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "installing native components");                
                handleNonfatalIncompatibility();
                // Stays Initializing through the install. InstallEndCB and then
                // ImportL10nArchiveCB finish startup.
                mStateMgr.setInitializing(true);
                mNativeInstaller.InstallNativeComponents();
                break;
            // The answer arrives later through mDependencyMgrCB, which re-enters this method on
            // mHandler.
            case DEFERRED:
                // Wait for deferred response
                mStateMgr.setInitializing(true);
                break;
            case TIMED_OUT:
                // Shut down now
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Shutting down because dependency check timed out.");
                mStateMgr.setInitializing(false);
                initiateShutdown(UITranslator.getString(2131427662),
                        false /* no force-exit- needed this shutdown to be friendly */);
                break;
          default:
              // Shut down now
              AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Shutting down because dependency check failed.");
              mStateMgr.setInitializing(false);
              initiateShutdown(UITranslator.getString(2131427578),
                      false /* no force-exit- needed this shutdown to be friendly */);
              break;
        }
    }

    /**
     * Builds the delivery Runnable for a credential prompt. Without a handler, or on a remote
     * failure, the connection is dropped instead of waiting. A prompt with no message gets a
     * generic description for the state manager.
     */
    private void handleCredentialprompt(final ConnectPromptInfo prompt) {

        final Runnable showHandler = new Runnable() {
            @Override
            public void run() {
                try
                {
                    final IPromptHandler mHandler = mPromptHandlerMgr.getActivePromptHandler();
                    
                    if (mHandler == null)
                    {
                        AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                                "No active prompt handler to handle UserPromptCB");
                        disconnect();
                    }
                    else
                    {
                        mHandler.UserPromptCB(new ConnectPromptInfoParcel(prompt));
                    }
                }
                catch (RemoteException ex)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "RemoteException on UserPromptCB");
                    disconnect();
                }
            }
        };

        String callbackDescription = prompt.message;
        
        if (callbackDescription == null)
        {
            callbackDescription = UITranslator.getString(2131427571);
        }
        
        handleVpnPrompt(showHandler, VpnPromptType.UserPrompt, "UserPromptCB", callbackDescription);
    }
    
    /**
     * The prompt is stored before anything else so disconnect(), handleResumePrompt and a later
     * handler change can find it. It stays stored after an immediate run until an answer clears
     * it. The state manager's second argument is false while a certificate import runs.
     */
    private void handleVpnPrompt(Runnable prompt, VpnPromptType promptType, String callbackName, String promptDescription)
    {
        setCurrentPrompt(prompt);
        mCurrentPromptType = promptType;
        mStateMgr.SetVpnPrompt(promptDescription, !mCertImporter.IsImportInProgress());
        
        if (mIsWidgetInitiatedConnect)
        {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                    "Launching GUI to handle prompt" + callbackName + " for widget-initiated connection");
            // Widget-initiated connects have no bound UI, so one is launched; delivery still
            // depends on a handler being registered.
            startActivity(getPromptHandlerIntent());
        }
        
        if (mPromptHandlerMgr.getActivePromptHandler() != null)
        {
            prompt.run();
            return;
        }
        
        // Keep the prompt until a prompt handler registers
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                "Holding on to prompt " + callbackName + " since no prompt handlers are available");
    }
    
    /**
     * Warns once about a non-fatal incompatibility. The popup is skipped when the user has already
     * acknowledged its preference key. A fatal one reaching here is only logged, since the fatal
     * case is handled by handleDependencyCheckResult.
     */
    private void handleNonfatalIncompatibility() {
        final Prerequisites.Incompatibility incompatibility = mDependencyMgr.getIncompatibility();
        
        if (incompatibility != null) {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "detected incompatibility: " + getString(incompatibility.getMessage()));
            
            if (incompatibility.isFatal()) {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected fatal incompatibility found"); 
                return;
            }
            
            if (!Globals.GetUserPreference(this, incompatibility.getPrefKey())) {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "warning user of non-fatal incompatibility");
                
                final Intent intent = new Intent("com.cisco.anyconnect.vpn.android.POPUP_WITH_HIDE_ACTIVITY_SHOW_INTENT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);                
                intent.putExtra("title", getString(2131427359));
                intent.putExtra("message", UITranslator.getString(incompatibility.getMessage()));
                intent.putExtra("preference_key", incompatibility.getPrefKey());
                startActivity(intent);                
            }   
        }            
    }
 
    /**
     * Stops the service by default.
     */
    private void initiateShutdown(String shutdownMsg, boolean forceExit)
    {
        initiateShutdown(shutdownMsg, forceExit, true /*stopTheService*/);
    }

    private void toastShutdownMsg() {
        if (mShutDownMsg != null) {
            doToast(mShutDownMsg);
        }
    }
    
    /**
     * forceExit arms the terminate timer only when none is pending and no shutdown message is
     * stored yet. stopTheService stores the message and calls stopSelf. Listeners always get
     * ServiceShutdownCB with the given message. With no listeners, the stored message, not the
     * argument, is toasted.
     */
    private void initiateShutdown(String shutdownMsg, boolean forceExit, boolean stopTheService)
    {
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Initiating Shutdown");
        
        if (forceExit)
        {
            if (!mHandler.hasMessages(MESSAGE_TERMINATE) &&
                    mShutDownMsg == null)
            {
                // Force termination if the shutdown doesn't complete in time
                mHandler.sendEmptyMessageDelayed(MESSAGE_TERMINATE, TERMINATE_EXPIRATION_MS);
            }
        }
             
        if (stopTheService)
        {
            mShutDownMsg = shutdownMsg;
            stopSelf();
        }
        
        int count = 0;
        
        // let the listeners know about the shutdown.
        try
        {
            count = mServiceStateListenerList.beginBroadcast();
           
            for (int i = 0; i < count; i++)
            {
                try
                {
                    mServiceStateListenerList.getBroadcastItem(i).ServiceShutdownCB(shutdownMsg);
                }
                catch (RemoteException e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RemoteException occurred when attempting to deliver ServiceShutdownCB");
                }
                catch (Exception e2)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Exception occurred when attempting to deliver ServiceShutdownCB");
                }
            }

            mServiceStateListenerList.finishBroadcast();
        }
        catch (Exception _e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, 
              "unexpected exception thrown why trying to Broadcast ServiceShutdownCB", _e);
        }
        
        if (count == 0)
        {
            // Nobody is listening to present the message, so a toast stands in. A null stored
            // message shows nothing.
            toastShutdownMsg();
        }
    }
    
    private void handleResumePrompt()
    {
        AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "handleResumePrompt");
        
        // Resuming with nothing held means the connect cannot continue, so it is dropped.
        if (mCurrentPrompt == null)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "handleResumePrompt without any prompts to resume!");
            disconnect();
            return;
        }
        
        startActivity(getPromptHandlerIntent());
    }

    private String getLastErrorString()
    {
        return null;
    }
    
    /**
     * Prefers the standard app-details screen. When nothing resolves it, an explicit settings
     * component with the package name is used instead. The fallback always carries NEW_TASK, while
     * the preferred intent carries it only for service launches.
     */
    private Intent getSettingsIntent(boolean fromService)
    {
        final Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settings.setData(Uri.fromParts("package", getPackageName(), null));
        
        if (fromService)
        {
            // Invoking from service. Configure the intent to create new task
            
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);        
        }
       
        // Make sure the intent exists & is handled
        if (getPackageManager().resolveActivity(settings, 0) != null)
        {
            return settings;
        }
        else   // fall back to the explicit installed app details activity
        {
            final Intent fi = new Intent();
            fi.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            fi.setAction(Intent.ACTION_VIEW);
            fi.putExtra("pkg", getPackageName());
            fi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return fi;
        }    
    }
    
    private Intent getDefaultPromptHandlerIntent()
    {
        final Intent intent = new Intent("com.cisco.anyconnect.vpn.android.PRIMARY_ACTIVITY_SHOW_INTENT");
        // NEW_TASK is required to start an activity from a service. CLEAR_TOP reuses an existing
        // instance of the primary activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }
    
    private Intent getLaunchUriIntent(String uri) 
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setData(Uri.parse(uri));
        
        return intent;
    }

    private Intent getPromptHandlerIntent()
    {
        try
        {
            // Widget-initiated connects always use the default UI, ignoring any registered
            // handler.
            if (mIsWidgetInitiatedConnect)
            {
                // If the connection was widget initiated, default to our UI
                return getDefaultPromptHandlerIntent();
            }
            else
            {                        
                final IPromptHandler promptHandler = mPromptHandlerMgr.getActivePromptHandler();
            
                if (promptHandler == null)
                {
                    return getDefaultPromptHandlerIntent();
                }
            
                // A handler may supply its own activity intent; null or a remote failure falls
                // back to the default.
                Intent intent = promptHandler.GetStartIntent();
            
                if (intent == null) {
                    return getDefaultPromptHandlerIntent();
                }
            
                return intent;
            }
        }
        catch (RemoteException ex)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "Unexpected RemoteException in getPromptHandlerIntent. Reverting to default prompt handler", ex);
        }
        
        return getDefaultPromptHandlerIntent();
    }

    private boolean isShuttingDown()
    {
        return mShutDownMsg != null;
    }

    @Override
    public synchronized IBinder onBind(Intent intent)
    {
        // Bound clients may ask for state notifications to be turned off.
        
        if (intent.getBooleanExtra("com.cisco.anyconnect.vpn.android.VPN_SERVICE_KEY_DISABLE_NOTIFICATIONS", false))
        {
            mStateMgr.EnableStateNotifications(false);
        }
        
        // Every bind returns the public interface. The privileged one is only reachable through
        // GetPrivateApi.
        return mVpnServiceImpl;
    }

    private boolean checkSystemVpnConnected()
    {
        // The connected check relies on the system property "vpn.status" reading exactly "ok".
        return SystemPropertyUtil.get("vpn.status").equals("ok");
    }
    
    private void showClearAppDataMsg()
    {
        final Intent intent = new Intent("com.cisco.anyconnect.vpn.android.ACTION_SHOW_POPUP");
        
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_TEXT_KEY", UITranslator.getString(2131427805));
        intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_TEXT_IS_ERROR_KEY", false);
        intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_NEUTRAL_BUTTON_LABEL_KEY", UITranslator.getString(2131427545));
        // The popup's button opens this app's details page; false leaves NEW_TASK off the
        // preferred settings intent.
        intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_NEUTRAL_BUTTON_INTENT_KEY", getSettingsIntent(false));
        startActivity(intent);        
    }
    
    private void showExitFromSettingsMsg()
    {
        // Once acknowledged, the popup is skipped and the settings page opens directly.
        if (Globals.GetUserPreference(this, "force_stop_settings_ack"))
        {
            // User has already acknowledged "Need to exit app via Settings." just take them there                 
            startActivity(getSettingsIntent(true /*fromService*/));            
        }
        else
        {
            final Intent intent = new Intent("com.cisco.anyconnect.vpn.android.POPUP_WITH_HIDE_ACTIVITY_SHOW_INTENT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("title", getString(2131427359));
            intent.putExtra("message", UITranslator.getString(2131427808));
            intent.putExtra("preference_key", "force_stop_settings_ack");
            intent.putExtra("on_ack", getSettingsIntent(false /*fromService*/));
            startActivity(intent);            
        }        
    }
    
    /**
     * Order: failure URIs for a cancelled connect intent first, then logging, clearing the held
     * prompt, the reconnect notification and the state manager's connecting prompt, and last the
     * API submit. A cancelled manual PKCS12 import prompt still counts as accepted for the state
     * manager.
     */
    private void userSubmit(ConnectPromptInfo _prompt)
    {
        if (_prompt.isCancelled && UriType.CONNECT == mCurrentlyProcessingUri)
        {
            processUriParams(mOnFailureUriList);
        }
        
        logUserSubmit(_prompt);

        clearCurrentPrompt();

        SetKnoxReconnectNotification(!_prompt.isCancelled);

        mStateMgr.ClearConnectingPrompt(
                !_prompt.isCancelled || (ConnectPromptInfo.PromptType.MANUAL_IMPORT_PKCS12 == _prompt.type));

        mApiService.getApi().submitUserPrompt(_prompt);
    }
    
    private boolean updateHostsFromProfile()
    {
        final HostEntry[] existingHosts = mApiService.getApi().getHostEntries();
        final List<VpnConnection> addListConns = new ArrayList<VpnConnection>();

        boolean startupConnectionIsSet = false;
        
        // Rebuilds connections from the profile's host entries. If several entries are marked
        // default, the last one wins as the pending active connection.
        for (final HostEntry hostEntry : existingHosts)
        {
            // Manual cert auth mode without a selected cert is invalid; fall back to automatic.
        	if ((hostEntry.backupHost.equals("")) && (CertAuthMode.Manual == hostEntry.authMethod))
        	{
        	    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
        	            "invalid configuration: cert auth mode set to manual without a cert selected. reverting to automatic");
                hostEntry.authMethod = CertAuthMode.Automatic;
            }
          	
            final VpnConnection newConn = new VpnConnection(hostEntry);
            
            if (hostEntry.isDefault)
            {
                startupConnectionIsSet = true;
                
                // Set the startup connection after modifications are performed
                mPendingSetActiveOnDisconnect = newConn;
            }

        	addListConns.add(newConn);
        }
        
        // Without a profile default, an active profile-imported connection falls back to the
        // profile's first host. An empty profile leaves the pending target unchanged.
        if (!startupConnectionIsSet && (mConnections.getActiveConnection() != null) &&
                (ConnectionType.Profile_Imported == mConnections.getActiveConnection().GetType()))
        {
            // Fallback to the top level profile entry group if there isn't a default
            // within the profile
            
            if (existingHosts.length > 0)
            {
                mPendingSetActiveOnDisconnect = new VpnConnection(existingHosts[0]);                
            }
            else
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "profile is empty");
            }
        }
        
        // Returns whether the import changed existing connections, which StateCB uses to decide on
        // modifyStartupPreferenceIfNeeded.
        return mConnections.ImportProfileConnections(addListConns, this);
    }
    
    /**
     * Teardown order: release the API, close the importer if present, shut down the wrapper, then
     * drop the reference so attach() creates a new one.
     */
    private void destroyApiService() {
        if (mApiService != null) {
            mApiService.getApi().release();
            if (mApiService.getACImporter() != null)
                mApiService.getACImporter().close();
            mApiService.shutdown();
            mApiService = null;
        }
    }
    
    private void logPrompt(ConnectPromptInfo prompt) {
        String message = "Received prompt type: " + prompt.type;
        // For credential prompts only the first combo entry's value is logged; no other entry
        // values appear in the log.
        if (ConnectPromptInfo.PromptType.CREDENTIALS == prompt.type)
        {
            if (prompt.entries != null) {
                for (PromptEntry entry : prompt.entries) {
                    if (PromptEntry.PromptType.Prompt_Combo == entry.type) {
                        message += " group: " + entry.value;
                        break;
                    }
                }
            }
        }
        
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, message);
    }
    
    private void logUserSubmit(ConnectPromptInfo prompt) {
        final StringBuilder message = 
                new StringBuilder("Submitting prompts: type=" + prompt.type);
        
        if (prompt.entries != null) {
            for (PromptEntry entry : prompt.entries) {
                // Only the values of entries flagged as group entries are logged.
                if (entry.isEntryGroup) {
                    message.append(" group='");
                    message.append(entry.value);
                    message.append("'");
                }
            }
        }
        
        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, message.toString());
    }

    /**
     * Returns null when nothing is active, the name is unknown, or the binder call throws.
     */
    private VpnConnection getActiveConnection()
    {
        try
        {
            final String activeConnectionName = mConnList.GetActive();
            if (activeConnectionName == null)
            {
                return null;
            }
            
            return mConnList.GetConnection(activeConnectionName);
        }
        catch (RemoteException _e)
        {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected RemoteException in GetActive");
            return null;
        }
    }
    
    /**
     * Created on the thread that constructs the service, and handles the deferred-connect retry
     * and the terminate recovery.
     */
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_DEFERRED_CONNECT:
                    // Reuses the widget flag stored when the retry was scheduled.
                    connectToActive(mIsWidgetInitiatedConnect);
                    break;
                case MESSAGE_TERMINATE:
                    // The shutdown didn't finish in time. Point the user at Settings and
                    // re-create the service components so new connections are possible.
                    
                    AppLog.logDebugMessage(Severity.DBG_WARN, ENTITY_NAME, "AnyConnect failed to exit.");
                    showExitFromSettingsMsg();                    
                    // The forced re-creation takes effect in attach(), which the dependency check
                    // below may call.
                    mForceCreateApi = true;
                    handleDependencyCheckResult(mDependencyMgr.CheckDependencies(false));         
                    // The setting manager is replaced so its resources are rebuilt along with the
                    // API.
                    mSettingMgr.Destroy();
                    mSettingMgr = new VpnSettingManager(VpnService.this, VpnService.this);
                    
                    // Clearing the message ends the shutdown state, so start commands and listener
                    // registrations are accepted again.
                    mShutDownMsg = null;
                    break;
                default:
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected message type received in VpnServer handler!");
                    break;
            }
        }
    };
    
    
    
    /**
     * Binder view of the client certificates. Only ClientCertificateCB fills it; clients read it
     * through GetClientCerts under the service lock.
     */
    private class VpnCertificateListImpl extends IVpnCertificateList.Stub
    {
        private ArrayList<VpnCertificate> mCertList = new ArrayList<VpnCertificate>();
        
        public VpnCertificateListImpl()
        {
        }

        void AddCertificate(byte[] cert)
        {
            mCertList.add(new VpnCertificate(cert));
        }
        void ClearCerts()
        {
            mCertList.clear();
        }

        @Override
        public List<VpnCertificate> GetClientCerts()
        {
            synchronized (VpnService.this)
            {
                return mCertList;
            }
        }
    }
    
    /**
     * Binder facade over mConnections that clients use to edit connections. Every call locks on
     * the service, and saves or deletes of connections where IsKnox() is true are checked against
     * the caller uid before the lock. It also persists the list to and restores it from a private
     * file.
     */
    private class VpnConnectionListHandler extends IVpnConnectionList.Stub
    {
        private static final String CONNECTION_LIST_FILE_OBJ = "connection_list.dat";

        @Override
        public VpnConnection CreateNew()
        {
            synchronized (VpnService.this)
            {
                return new VpnConnection();
            }
        }

        @Override
        public int Save(VpnConnection conn)
        {
            if (conn.IsKnox() && !isCallerPriviledged(Binder.getCallingUid()))
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Client does not have privileges to modify Knox profile");
                // Returns the NoPermissions bit so callers can decode it like a validation
                // failure.
                return VpnConnectionValidationError.NoPermissions.GetBitmask();
            }
            
            synchronized (VpnService.this)
            {
                // Save returns an error bitmask rather than a boolean, passed straight through
                // from mConnections.
                return mConnections.Save(conn);
            }
        }

        @Override
        public boolean Delete(VpnConnection conn)
        {
            if (conn.IsKnox() && !isCallerPriviledged(Binder.getCallingUid()))
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Client does not have privileges to delete Knox profile");
                return false;
            }
            
            synchronized (VpnService.this)
            {
                return mConnections.Delete(conn);
            }
        }

        @Override
        public VpnConnection GetConnection(String name)
        {
            synchronized (VpnService.this)
            {
                if (name == null)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null connection name.");
                    return null;
                }
                return mConnections.GetConnection(name);
            }
        }

        @Override
        public List<String> GetAllNames()
        {
            synchronized (VpnService.this)
            {
                return mConnections.GetAllConnectionNames();
            }
        }

        @Override
        public String GetActive()
        {
            synchronized (VpnService.this)
            {
                return mConnections.GetActiveConnectionName();
            }
        }

        @Override
        public boolean SetActive(String name)
        {
            synchronized (VpnService.this)
            {
                if (name == null)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, getString(2131427811));
                    return false;
                }

                // While an MDM-controlled connection is active, every caller, internal or not, is
                // refused.
                if (getActiveConnection() != null && getActiveConnection().IsMDMControlled())
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, getString(2131427532));
                    return false;
                }

                return mConnections.SetActive(name, mStateMgr.GetState(), false);
            }
        }

        /**
         * Replaces mConnections with the serialized list and rebinds it to this service. A missing
         * file is normal on first run. Other failures leave the initial empty list in place, and
         * the finally block ensures the field is never null.
         */
        void Load()
        {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Loading VPN connections");
            
            try
            {
                final FileInputStream fileInput = openFileInput(CONNECTION_LIST_FILE_OBJ);
                final ObjectInputStream objectInput = new ObjectInputStream(fileInput);

                mConnections = (VpnConnectionListImpl) objectInput.readObject();
                // Deserialized objects carry no reference to this service, so OnDeserialize
                // restores the callback link.
                mConnections.OnDeserialize(VpnService.this);
             
                objectInput.close();
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Successfully loaded VPN connections");
            }
            catch (final FileNotFoundException e)
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, CONNECTION_LIST_FILE_OBJ + " does not exist");
            }
            catch (final ClassNotFoundException e)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "Failed to deserialize " + CONNECTION_LIST_FILE_OBJ + ". Existing connections will be overwritten", e);
            }
            catch (final IOException e)
            {
            	AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected IO excepction on loading connection list", e);
            }
            finally
            {
                if (mConnections == null)
                {
                    mConnections = new VpnConnectionListImpl(VpnService.this);
                }
            }
        }

        void Persist()
        {
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Persisting VPN connections");
            
            FileOutputStream fileOutput = null;
            ObjectOutputStream objectOutput = null;
            
            try
            {
                // MODE_PRIVATE overwrites the whole file each time, so the file always holds the
                // latest full list.
                fileOutput = openFileOutput(CONNECTION_LIST_FILE_OBJ, Context.MODE_PRIVATE);
                objectOutput = new ObjectOutputStream(fileOutput);
              
                objectOutput.writeObject(mConnections);
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Successfully persisted VPN connections"); 
            }
            catch (FileNotFoundException e)
            {
                AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, CONNECTION_LIST_FILE_OBJ + " does not exist");
            }
            catch (IOException e)
            {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected IO excepction on saving connection list", e);
            } 
            finally
            {
                try
                {
                    if (objectOutput != null)
                    {
                        objectOutput.close();
                    }
                    
                    if (fileOutput != null)
                    {
                        fileOutput.close();
                    }
                }
                catch (IOException e)
                {
                    // Do Nothing
                }
            }
        }
    }
    
    /**
     * Logger binder. isLoggerAvailable always returns false, so GetAllMessages logs an error and
     * returns an empty list every time.
     */
    private class VpnLoggerImpl extends IVpnLogger.Stub
    {

        @Override
        public List<ACLogEntryParcel> GetAllMessages()
        {
            synchronized (VpnService.this)
            {
                final List<ACLogEntryParcel> logItems = new ArrayList<ACLogEntryParcel>();

                try
                {
                    if (isLoggerAvailable())
                    {
                        // No logger instance is kept, so this path fails
                        throw new NullPointerException();
                    }
                    else
                    {
                        AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Logger is not available.");
                    }
                }
                catch (Exception _e)
                {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Unexpected exception: ", _e);
                }

                return logItems;
            }
        }
    }
    
    /**
     * Deferred dependency results are posted to mHandler and handled under the service lock, like
     * the results returned directly in onCreate and AgentDetachedCB.
     */
    private DependencyManager.IDependencyManagerCB mDependencyMgrCB = new DependencyManager.IDependencyManagerCB() {
        @Override
        public void deferredResultCB(final DependencyManager.DependencyResult result) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (VpnService.this) {
                        handleDependencyCheckResult(result);
                    }
                }
            });
        }
    };
}
