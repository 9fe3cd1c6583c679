package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Helper class to facilitate binding to the MX framework service
 * and submitting Xml documents to it.
 *
 * 1) Extend MxServiceClient
 *
 * 2) Bind to the service using bindToService
 *
 * 3) Use submitXml to submit an Xml document to the service
 *
 * 4) Use unbindFromService to unbind the service
 */

public abstract class MxServiceClient {
    protected String tag;

    /**
     * Creates a service client
     *
     * @param logTag used as the tag in any log statements
     */
    public MxServiceClient(String logTag) {
        this.tag = logTag;
    }

    /**
     * Bind to MX component service
     *
     * @param context
     * @param connection
     * @return false on failure to bind else true
     */
    public boolean bindToService(Context context, ServiceConnection connection) {
        FileLogger.logDebugMessages(tag, "init");
        Intent intent = new Intent();
        // With no component found, no bind is attempted and false is returned.
        ComponentName mxComp = findMxComponent(context);
        if(mxComp == null) {
            FileLogger.logDebugMessages(tag, "No MX component found");
            return false;
        }
        FileLogger.logDebugMessages(tag, "MX component found = " + mxComp.getShortClassName());

        try {
            intent.setComponent(mxComp);

            // BIND_AUTO_CREATE starts the service if it is not already running.
            // BIND_ALLOW_OOM_MANAGEMENT lets the system manage the service's process under memory
            // pressure like an ordinary app. A false return or any thrown exception, such as a
            // SecurityException, is reported as false.
            if (!context.bindService(intent, connection , Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_OOM_MANAGEMENT)) {
                FileLogger.logDebugMessages(tag, "Binding failed");
                return false;
            }
        } catch(Exception e) {
            FileLogger.logDebugMessages(tag, "Binding exception " + e.toString());
            return false;
        }
            FileLogger.logDebugMessages(tag, "Binding successful");
            return true;
    }

    /**
     * Stores the binder first, so that isServiceConnected reflects the new remote service.
     */
    public boolean onServiceConnected(IBinder remoteAidl) {
        FileLogger.logDebugMessages(tag, "onServiceConnected");
        setRemoteService(remoteAidl);
        if (isServiceConnected()) {
            FileLogger.logDebugMessages(tag, "Mx framework service is connected");
            return true;
        }
        FileLogger.logDebugMessages(tag, "Mx framework service is not connected");
        return false;
    }

    /**
     * Always returns true. Clearing the remote state is left to onServiceUnbound.
     */
    public boolean onServiceDisconnected() {
        FileLogger.logDebugMessages(tag, "onServiceDisconnected");
        onServiceUnbound();
        return true;
    }

    /**
     * Returns null when not connected or on RemoteException. sendXml may also return null, so
     * callers cannot tell these cases apart.
     */
    public String submitXml(String xml) {
        FileLogger.logDebugMessages(tag, "submitXml");
        if  (isServiceConnected()) {
            FileLogger.logDebugMessages(tag, "Mx framework service is connected");
            try {
                return sendXml(xml);
            } catch (RemoteException e) {
                FileLogger.logErrorWithDetails(tag, e, "Exception in submitting xml ");
                return null;
            }
        }
        FileLogger.logDebugMessages(tag, "Mx framework service is not connected");
        return null;
    }

    /**
     * unbindService is called only while connected. Otherwise the method returns false without
     * unbinding. The system does not call onServiceDisconnected on unbind, so subclass state is
     * not cleared here.
     */
    public boolean unbindFromService(Context context, ServiceConnection connection) {
        FileLogger.logDebugMessages(tag, "MX Service got terminated");
            if (isServiceConnected()) {
                FileLogger.logDebugMessages(tag, "Mx framework service is connected, unbinding");
                context.unbindService(connection);
                return true;
            }
            else return false;
        }

    //implement in client
    public abstract boolean isServiceConnected();

    public abstract String sendXml(String xml) throws RemoteException;

    public abstract void setRemoteService(IBinder remoteAidl);

    public abstract ComponentName findMxComponent(Context context);

    public abstract void onServiceUnbound();

}
