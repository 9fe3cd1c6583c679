/*
 * Singleton facade that forwards commands to the TCP component. A heartbeat starts or reuses a
 * handler thread, and the wipe and wake-up calls post named messages to TcpGatewayMessageHandler's
 * thread. Diagnostic traces are requested synchronously through SuiteAppMessenger, and status
 * strings are fanned out to the StatusListeners held in listeners. getInstance builds the object
 * lazily from ControlApplication's context, settings and settings manager.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360SelectiveWipeStatus;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The TCP gateway allows to communicate with the TCP component.
 */
public class TcpGateway
{
    private static final String TAG = "xo6";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TcpGateway instance = null;
    protected final Context context;
    /**
     * A plain HashSet iterated under its own monitor in notifyStatus. A listener that changes the
     * set from inside onStatus breaks that iteration.
     */
    protected final Set<StatusListener> listeners = new HashSet<>();
    protected final InsightsContract settings;
    protected final ComponentProvider policy;

    protected TcpGateway(final Context context, final InsightsContract settings, final ComponentProvider policy)
    {
        this.context = context;
        this.settings = settings;
        this.policy = policy;
    }

    public static TcpGateway getInstance()
    {
        // The outer check skips locking once the instance exists, and the inner check, taken under
        // the lock, stops two racing threads from each building one.
        if (instance == null)
        {
            synchronized (TcpGateway.class)
            {
                if (instance == null)
                {
                    ControlApplication application = ControlApplication.getInstance();
                    instance = new TcpGateway(application, application.getSettings(), application.getSettingsManager());
                }
            }
        }

        return instance;
    }

    /**
     * Notify all registered listeners about status change
     */
    public void notifyStatus(final String status)
    {
        FileLogger.logInfoMessages(TAG, "TCP gateway: New status " + status);
        synchronized (listeners)
        {
            for (final StatusListener listener : listeners)
            {
                // Listeners run on the caller's thread while the lock is held, so a slow listener
                // holds up any other thread calling notifyStatus.
                listener.onStatus(status);
            }
        }
    }

    public void requestHeartbeat()
    {
        // Keys the thread by the handler's simple class name, the same key the post calls below
        // target.
        ThreadMessenger.getOrStartThread(TcpGatewayMessageHandler.class.getSimpleName(), new TcpGatewayMessageHandler("TGHT"));
    }

    public boolean collectDiagnosticTraces()
    {
        try
        {
            FileLogger.logInfoMessages(TAG, "TCP gateway: Collect diagnostic traces");
            Map<String, String> responseMap = SuiteAppMessenger.sendNetworkExtensionCommandSync("log_running_traces", new Bundle());
            // Returns true only when a map comes back with result_code exactly "success". A null
            // map, any other code, or an exception each gives false.
            if (responseMap != null && "success".equals(responseMap.get("result_code")))
            {
                FileLogger.logInfoMessages(TAG, "Finished network extension command to create running stack traces");
                return true;
            }
            else
            {
                FileLogger.logInfoMessages(TAG, "Error occurred during network extension command to create running stack traces");
                return false;
            }
        }
        catch (Exception e)
        {
            FileLogger.logErrorWithDetails(TAG, e, "Failed network extension command to create running stack traces of that process");
            return false;
        }
    }

    public void onCustomerPropertyChanged(final boolean enabled)
    {
        // Only logs, and the flag has no other effect in this method.
        FileLogger.logInfoMessages(TAG, "TCP gateway: Customer property change: " + enabled);
    }

    public void removeCorpControl(final MaaS360SelectiveWipeStatus status)
    {
        FileLogger.logInfoMessages(TAG, "TCP gateway: Remove corp control");
        Bundle b = new Bundle();
        // Serialises the wipe status to bytes under selective_wipe_status. The three wipe methods
        // differ only in the message name they post.
        b.putByteArray("selective_wipe_status", status.writeToString());
        ThreadMessenger.postWithData("remove_corp_control", TcpGatewayMessageHandler.class.getSimpleName(), b);
    }

    public void revokeSelectiveWipe(final MaaS360SelectiveWipeStatus status)
    {
        FileLogger.logInfoMessages(TAG, "TCP gateway: Revoke selective wipe");
        Bundle b = new Bundle();
        b.putByteArray("selective_wipe_status", status.writeToString());
        ThreadMessenger.postWithData("revoke_selective_wipe", TcpGatewayMessageHandler.class.getSimpleName(), b);
    }

    public void selectiveWipe(final MaaS360SelectiveWipeStatus status)
    {
        FileLogger.logInfoMessages(TAG, "TCP gateway: Selective wipe");
        Bundle b = new Bundle();
        b.putByteArray("selective_wipe_status", status.writeToString());
        ThreadMessenger.postWithData("selective_wipe", TcpGatewayMessageHandler.class.getSimpleName(), b);
    }

    public void wakeUp()
    {
        FileLogger.logInfoMessages(TAG, "TCP gateway: Wake up");
        // Posted without a data Bundle, unlike the wipe messages.
        ThreadMessenger.post("wake_up", TcpGatewayMessageHandler.class.getSimpleName());
    }

    public interface StatusListener
    {
        void onStatus(String s);
    }
}
