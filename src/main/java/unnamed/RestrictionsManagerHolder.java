/*
 * Caches the application restrictions bundle from RestrictionsManager and tells registered
 * listeners when it changes. The constructor loads the bundle once and then registers a receiver
 * for the restrictions-changed broadcast. On that broadcast the receiver reloads the cache and
 * then notifies each listener with the new bundle. A single instance is kept, created lazily by
 * getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is responsible for listening to Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED This
 * class serves as a central holder for the application restrictions It caches the restrictions and
 * exposes methods to fetch the latest updated values.
 */
public class RestrictionsManagerHolder implements RestrictionsHelper {

    public static final String TAG = "gt";
    public static final String RESTRICTION_ACTION = "android.intent.action.APPLICATION_RESTRICTIONS_CHANGED";

    private static RestrictionsManagerHolder instance;
    /**
     * A HashSet, so adding a listener that is already present returns false and keeps one entry.
     */
    private final Set<RestrictionsHelper.RestrictionsListener> listeners
            = new HashSet<RestrictionsListener>();
    /**
     * Replaced on each loadRestrictions call; getRestrictions returns it as is.
     */
    private Bundle restrictions = null;

    private final ControlApplication application;

    protected RestrictionsManagerHolder(ControlApplication application) {
        super();
        this.application = application;
        // Loading before registering the receiver fills the cache before any change broadcast can
        // be handled.
        loadRestrictions();

        RestrictionsReceiver receiver = new RestrictionsReceiver();
        IntentFilter filter = new IntentFilter(RESTRICTION_ACTION);
        DeviceCapabilities.registerReceiverCompat(application, receiver, filter, true);
    }

    /**
     * A null bundle is logged with size 0.
     */
    private synchronized void logRestrictions(String message, Bundle bundle) {
        int size = 0;
        if (bundle != null) {
            size = bundle.size();
        }

        FileLogger.logInfoMessages(TAG, message + " size=" + size
                + " bundle=" + bundle);
    }

    /**
     * The application is used only when the instance is created; later calls return the existing
     * instance and ignore their argument.
     */
    public static RestrictionsManagerHolder getInstance(ControlApplication application) {
        if (instance == null) {
            synchronized (RestrictionsManagerHolder.class) {
                if (instance == null) {
                    instance = new RestrictionsManagerHolder(application);
                }
            }
        }

        return instance;
    }

    /**
     * Runs under the instance lock, so add and remove calls from other threads wait until each
     * listener has been called.
     */
    private synchronized void notifyListeners() {
        Set<RestrictionsListener> listeners = this.listeners;

        for (RestrictionsListener listener : listeners) {
            listener.onAppRestrictionsChanged(restrictions);
        }
    }

    @Override
    public synchronized boolean addListener(RestrictionsHelper.RestrictionsListener listener) {
        return listeners.add(listener);
    }

    @Override
    public synchronized boolean removeListener(RestrictionsHelper.RestrictionsListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public synchronized void loadRestrictions() {
        // Logs the old and the new bundle around the replacement, so both appear in the log.
        RestrictionsManager restrictionsManager = (RestrictionsManager)
                application.getSystemService(Context.RESTRICTIONS_SERVICE);
        logRestrictions("Currently cached app restrictions", restrictions);
        restrictions = restrictionsManager.getApplicationRestrictions();
        logRestrictions("Newly cached app restrictions", restrictions);
    }

    @Override
    public Bundle getRestrictions() {
        return restrictions;
    }

    private class RestrictionsReceiver extends BaseActionReceiver {
        @Override
        public void handleReceive(final Context context, final Intent intent) {
            FileLogger.logInfoMessages(TAG, "Received intent "
                    + intent);

            // Reloading before notifying means listeners receive the fresh bundle rather than the
            // previous one.
            if (RESTRICTION_ACTION.equals(intent.getAction())) {
                loadRestrictions();
                RestrictionsManagerHolder.refreshAndNotify(RestrictionsManagerHolder.this);
            }
        }
    }

    /**
     * Only notifies listeners; the receiver reloads the cache before calling it.
     */
    static void refreshAndNotify(RestrictionsManagerHolder restrictionManagerHolder) {
        restrictionManagerHolder.notifyListeners();
    }

}
