/*
 * Reads and writes VPN settings, sending each key either to a private SharedPreferences file named
 * UserPreferences or to the bound network component host service. The key's VpnSetting entry
 * decides the route: unknown keys and local settings go to preferences, remote settings go through
 * the service binder. The constructor starts and binds the service, and the connection callback
 * fills mNchs later, on its own schedule. Writes that succeed and change the stored string are
 * reported through the callback passed in at construction.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;

import com.cisco.android.nchs.NetworkComponentHostService;
import com.cisco.android.nchs.aidl.INetworkComponentHostService;
import com.cisco.android.nchs.aidl.NCHSReturnCode;
import com.cisco.android.nchs.aidl.StringBuilderParcel;
import com.cisco.anyconnect.vpn.android.util.AppLog;

class VpnSettingManager {
    private static String ENTITY_NAME = "VpnSettingsMgr";

    /**
     * Called only after a write has succeeded and the new string differs from the value read just
     * before it.
     */
    interface IVpnSettingManagerCB {
        void onSettingChanged(String key, String value);
    }

    private final Context mContext;
    private final IVpnSettingManagerCB mCallback;

    // NetworkComponentHostService related objects
    private INetworkComponentHostService mNchs;

    /**
     * Takes the same instance lock as the synchronized getters and setters, so a connect or
     * disconnect never swaps mNchs in the middle of a settings call.
     */
    private final ServiceConnection mNCHSConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            synchronized (VpnSettingManager.this) {
                mNchs = INetworkComponentHostService.Stub.asInterface(iBinder);
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
            synchronized (VpnSettingManager.this) {
                mNchs = null;
            }
        }
    };

    /**
     * Returns defaultVal whenever the key is absent, so the default passed to getBoolean and
     * getString is never actually used; booleans come back as "true" or "false".
     */
    private String getPreference(String key, String defaultVal, boolean isBool) {

        SharedPreferences AppPrefs = mContext.getSharedPreferences(
                "UserPreferences", Context.MODE_PRIVATE);

        if (!AppPrefs.contains(key)) {
            return defaultVal;
        }

        if (isBool) {
            return Boolean.toString(AppPrefs.getBoolean(key, false));
        } else {
            return AppPrefs.getString(key, defaultVal);
        }
    }

    /**
     * Reads the old value through getSetting before writing so it can decide whether to fire the
     * callback. For a setting known to VpnSetting this also routes the read by that setting's
     * type.
     */
    private boolean savePreference(String key, String val, boolean isBool) {
        String oldValue = getSetting(key, "");

        SharedPreferences AppPrefs = mContext.getSharedPreferences(
                "UserPreferences", Context.MODE_PRIVATE);

        SharedPreferences.Editor examplePrefEditor = AppPrefs.edit();
        if (isBool) {
            // Boolean.valueOf yields true only for "true" in any letter case; every other string,
            // null included, is stored as false.
            examplePrefEditor.putBoolean(key, Boolean.valueOf(val));
        } else {
            examplePrefEditor.putString(key, val);
        }

        if (!examplePrefEditor.commit()) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
                    "Failed to commit value to SharedPreferences");
            return false;
        }

        // The old value is read with an empty default, so a first write of "" to a missing key
        // counts as unchanged and fires no callback.
        if (!oldValue.equals(val)) {
            mCallback.onSettingChanged(key, val);
        }
        return true;
    }

    /**
     * startService runs before bindService because the bind passes flag 0, which does not create
     * the service. Until onServiceConnected arrives, remote reads return defaults and remote
     * writes return false.
     */
    VpnSettingManager(Context ctxt, IVpnSettingManagerCB cb) {
        mContext = ctxt;
        mCallback = cb;

        // retrieve references to required services
        Intent nchsIntent = new Intent(ctxt, NetworkComponentHostService.class);
        ctxt.startService(nchsIntent);

        if (!ctxt.bindService(nchsIntent, mNCHSConnection, 0)) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
                    "Failed to bind to NCHS.");
        }
    }

    /**
     * Unbinds only while a connection is live; an exception from unbindService is logged and
     * swallowed.
     */
    void Destroy() {
        try {
            if (mNchs != null) {
                mContext.unbindService(mNCHSConnection);
            }
        }
        catch (Exception ex) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
                    "Exception thrown when unbinding mNCHSConnection");
        }
    }

    synchronized String getSetting(String key, String defaultVal) {
        try {
            String retVal;
            VpnSetting vpnSetting = VpnSetting.get(key);
            NCHSReturnCode rc;
            StringBuilderParcel val;

            // Keys unknown to VpnSetting are read as plain strings from preferences.
            if (vpnSetting == null) {
                return getPreference(key, defaultVal, false);
            }

            if (!vpnSetting.isRemote()) {
                return getPreference(key, defaultVal,
                        VpnSetting.ValueType.Boolean == vpnSetting.getValueType());
            }

            if (mNchs == null) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "NCHS is null.");
                return defaultVal;
            }

            val = new StringBuilderParcel();
            // The service fills the StringBuilderParcel as an out-parameter; only the return code
            // says whether its content is valid.
            rc = mNchs.GetNetworkComponentProperty(mContext.getPackageName(), key, val).getCode();

            if (NCHSReturnCode.RESULT_OPERATION_COMPLETED == rc) {
                retVal = val.getStringBuilder().toString();
                // An empty reply counts as unset, so a remote value of "" always reads back as
                // defaultVal.
                if (retVal.length() == 0) retVal = defaultVal;
                return retVal;
            } else {
                AppLog.logDebugMessage(AppLog.Severity.DBG_WARN, ENTITY_NAME,
                        "GetBooleanProperty: failed to get key='" + key + "': " + rc);
                return defaultVal;
            }
        } catch (RemoteException ex) {
                // unexpected error
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
                        "Unexpected RemoteException fetching Setting with key=" + key, ex);
                return defaultVal;
        }
    }

    /**
     * Unlike setSetting, an unknown key is rejected here, since there is no default to write.
     */
    synchronized boolean setDefaultSetting(String key) {
        if (key == null) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
                    "Unexpected null key");
            return false;
        }

        VpnSetting vpnSetting = VpnSetting.get(key);
        if (vpnSetting == null) {
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
                    "Cannot find VpnSetting with key=" + key);
            return false;
        }

        // The default still goes through setSetting, so it is validated and routed like any other
        // value.
        return setSetting(key, vpnSetting.getDefaultValue());
    }

    synchronized boolean setSetting(String key, String stringValue) {
        try {
            if (key == null) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null key");
                return false;
            }

            VpnSetting vpnSetting = VpnSetting.get(key);
            String oldValue;

            // Unknown keys skip validation and are stored as strings in preferences.
            if (vpnSetting == null) {
                return savePreference(key, stringValue, false);
            }

            // Read before validation so the change check compares against the stored value as
            // getSetting reports it; a missing remote value reads as "".
            oldValue = getSetting(key, "");

            if (!vpnSetting.validateStringValue(stringValue)) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
                        "Failed to validate VpnSetting with value=" + stringValue +
                                " key=" + key);
                return false;
            }

            // Local settings use savePreference, which compares old and new values again and fires
            // the callback itself.
            if (!vpnSetting.isRemote()) {
                return savePreference(key, stringValue,
                        VpnSetting.ValueType.Boolean == vpnSetting.getValueType());
            }

            if (mNchs == null) {
                AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "NCHS is null.");
                return false;
            }

            NCHSReturnCode rc;

            rc = mNchs.SetNetworkComponentProperty(mContext.getPackageName(), key, stringValue).getCode();

            // For example, changing a remote value from "false" to "true" fires onSettingChanged
            // once; writing "true" over "true" returns true and fires nothing.
            if( NCHSReturnCode.RESULT_OPERATION_COMPLETED == rc ) {
                if( !oldValue.equals(stringValue)) {
                    mCallback.onSettingChanged(key, stringValue);
                }
                return true;
            }
            else {
                AppLog.logDebugMessage(AppLog.Severity.DBG_WARN, ENTITY_NAME,
                        "Failed to set value for key='" + key + "': " + rc);
                return false;
            }
        } catch (RemoteException ex) {
            // unexpected error; the value is treated as accepted
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME,
                    "Unexpected RemoteException setting VpnSetting with key=" + key +
                            " value=" + stringValue, ex);
            return true;
        }
    }
}
