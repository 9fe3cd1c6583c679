/*
 * Sends a configuration string to a bound BackgroundService, binding first when needed. sendConfig
 * stores the string in pendingConfig and starts a bind if not yet bound. onServiceConnected later
 * pushes whatever pendingConfig holds at that moment. While bound, calls push at once, and a
 * disconnect clears the binding so the next call binds again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ConfigPusher {
    public static final String TAG = "ae0";
    /**
     * Created lazily by getInstance and then shared by its callers.
     */
    private static ConfigPusher instance;
BackgroundService service;
     private String pendingConfig;
/**
 * Set only by the connection callbacks, not by bindService, so a call made while a bind is still
 * pending starts another bind.
 */
private boolean bound = false;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            FileLogger.logDebugMessages(TAG, "onServiceConnected called from CSE Service");
            service = BackgroundService.Stub.asInterface(binder);
            bound = true;
            // Sends the latest pending value: if sendConfig ran twice before connecting, only the
            // second string is pushed here.
            pushConfig(pendingConfig);
            FileLogger.logInfoMessages(TAG, "pushed config " );
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            bound = false;
        }
    };

    private void bindService()
    {

        FileLogger.logDebugMessages(TAG, "bind With Service initiated");
        Intent intent = new Intent("com.ibm.security.enforcer.mdmIntegration" +
                ".MdmIntegrationService");
        IntentScheduler.bindServiceSafely(ControlApplication.getInstance(),intent,connection , Context.BIND_AUTO_CREATE);
    }

    public static ConfigPusher getInstance(){
        if (instance == null) {
            instance = new ConfigPusher();
        }
        return instance;
    }

    private void pushConfig(String config) {
        try {
            // Needs service to be set, which happens in onServiceConnected.
            service.sendMessage(config);
            FileLogger.logInfoMessages(TAG, "cse config pushed");
        } catch (RemoteException e) {
            FileLogger.logErrorWithDetails(TAG, e, " Exception in pushing config");
        }
    }

    public void sendConfig(String jsonString ){
        pendingConfig = jsonString;
        try {
            if(!bound) {
                FileLogger.logInfoMessages(TAG, "binding with service");
                bindService();
            }
            else{
                FileLogger.logInfoMessages(TAG, "already bound with service");
                pushConfig(pendingConfig);
            }
        } catch (Exception e) {
            // Binding and pushing failures are logged here, not rethrown, so the caller gets no
            // failure signal.
            FileLogger.logErrorWithDetails(TAG, e , "Error in executing operation:");
        }
    }

}
