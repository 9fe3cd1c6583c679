// Stand-in for the network component host service (NCHS): the host app that installs and runs the
// VPN's native components with elevated rights. None can run here, so the stand-in serves the VPN
// service's calls in-process: it keeps the properties, states and listeners it is given, and
// answers that native components cannot be installed or started on this device.
package com.cisco.android.nchs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.cisco.android.nchs.aidl.INCHSShutdownListener;
import com.cisco.android.nchs.aidl.INetworkComponentHostService;
import com.cisco.android.nchs.aidl.NCHSNativeServiceStateParcel;
import com.cisco.android.nchs.aidl.NCHSReturnCode;
import com.cisco.android.nchs.aidl.NCHSReturnCodeParcel;
import com.cisco.android.nchs.aidl.NCHSState;
import com.cisco.android.nchs.aidl.NCHSStateParcel;
import com.cisco.android.nchs.aidl.NativeComponentInfo;
import com.cisco.android.nchs.aidl.StringBuilderParcel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** In-process host of the VPN's native components; see the file comment. */
public class NetworkComponentHostService extends Service {
    private static final String TAG = "NCHS";
    private static final String PREFS = "nchs_properties";

    private final Map<String, NCHSState> states = new LinkedHashMap<>();
    private final Map<String, Boolean> notificationsShown = new LinkedHashMap<>();
    private final List<INCHSShutdownListener> listeners = new ArrayList<>();

    private final INetworkComponentHostService.Stub binder = new INetworkComponentHostService.Stub() {
        @Override
        public NCHSReturnCodeParcel IsDeviceSupported() {
            return result(NCHSReturnCode.RESULT_PRECONDITIONS_NOT_MET);
        }

        @Override
        public NCHSReturnCodeParcel IsDeviceInfoAvailable() {
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NCHSReturnCodeParcel IsNetworkComponentInstalled(String packageName) {
            // Nothing can be installed through this host, so no component is.
            return result(NCHSReturnCode.RESULT_OPERATION_FAILED);
        }

        @Override
        public NCHSReturnCodeParcel InstallNetworkComponent(String packageName, String archivePath,
                String signaturePath, int uid) {
            Log.w(TAG, "native components cannot be installed on this device: " + packageName);
            return result(NCHSReturnCode.RESULT_PRECONDITIONS_NOT_MET);
        }

        @Override
        public NCHSReturnCodeParcel UninstallNetworkComponent(String packageName) {
            SharedPreferences.Editor editor = prefs().edit();
            for (String key : prefs().getAll().keySet()) {
                if (key.startsWith(packageName + "/")) {
                    editor.remove(key);
                }
            }
            editor.apply();
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NCHSReturnCodeParcel GetNativeServiceState(String packageName, String serviceName,
                NCHSNativeServiceStateParcel state) {
            state.setState(NCHSNativeServiceStateParcel.NativeServiceState.STOPPED);
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NCHSReturnCodeParcel StartNativeService(String packageName, String serviceName) {
            Log.w(TAG, "native service cannot run on this device: " + serviceName);
            return result(NCHSReturnCode.RESULT_PRECONDITIONS_NOT_MET);
        }

        @Override
        public NCHSReturnCodeParcel GetNetworkComponentProperty(String packageName, String key,
                StringBuilderParcel value) {
            String stored = prefs().getString(packageName + "/" + key, null);
            if (stored == null) {
                return result(NCHSReturnCode.RESULT_OPERATION_FAILED);
            }
            value.getStringBuilder().setLength(0);
            value.getStringBuilder().append(stored);
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NCHSReturnCodeParcel SetNetworkComponentProperty(String packageName, String key,
                String value) {
            prefs().edit().putString(packageName + "/" + key, value).apply();
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NCHSReturnCodeParcel UpdateComponentState(String packageName, String text,
                NCHSStateParcel state) {
            synchronized (states) {
                states.put(packageName, state.getState());
            }
            Log.i(TAG, packageName + ": " + state.getState() + " " + text);
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NCHSReturnCodeParcel SetDisplayNotifications(String callerPackage,
                String packageName, boolean displayed) {
            synchronized (notificationsShown) {
                notificationsShown.put(packageName, displayed);
            }
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NativeComponentInfo[] GetAllComponentInfo() {
            synchronized (states) {
                List<NativeComponentInfo> infos = new ArrayList<>();
                for (Map.Entry<String, NCHSState> entry : states.entrySet()) {
                    infos.add(new NativeComponentInfo(entry.getKey(), entry.getValue()));
                }
                return infos.toArray(new NativeComponentInfo[0]);
            }
        }

        @Override
        public NCHSReturnCodeParcel RegisterShutdownListener(String packageName,
                INCHSShutdownListener listener) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NCHSReturnCodeParcel UnregisterShutdownListener(String packageName,
                INCHSShutdownListener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }

        @Override
        public NCHSReturnCodeParcel ShutdownService(String packageName, String reason) {
            List<INCHSShutdownListener> toTell;
            synchronized (listeners) {
                toTell = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (INCHSShutdownListener listener : toTell) {
                listener.NCHSShutdownCB(reason);
            }
            stopSelf();
            return result(NCHSReturnCode.RESULT_OPERATION_COMPLETED);
        }
    };

    private static NCHSReturnCodeParcel result(NCHSReturnCode code) {
        return new NCHSReturnCodeParcel(code);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
