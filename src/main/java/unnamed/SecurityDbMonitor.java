/*
 * Watches two content URIs, reputation and security events, and passes each change on to the
 * registered SecurityEventListener instances. The constructor builds one DatabaseObserver per URI,
 * and register and unregister act on both together. addObserver and removeObserver edit the shared
 * listener set under its own lock, which the change callbacks also hold while notifying. The class
 * also builds reputation lookup URIs and delegates inserting a SecurityEventModel to the model
 * itself.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class SecurityDbMonitor {

    private static final String TAG = SecurityDbMonitor.class.getSimpleName();
    private final Context context;
    /**
     * Because this is a HashSet, adding the same listener twice keeps only one entry; every access
     * locks on this set.
     */
    private final Set<SecurityEventListener> observers = new HashSet<SecurityEventListener>();
    private final DatabaseObserver reputationObserver;
    private final DatabaseObserver securityEventsObserver;

    protected SecurityDbMonitor(Context context) {
        // Keeps the application context rather than the caller's, so the monitor does not hold
        // onto a short-lived context such as an Activity.
        this.context = context.getApplicationContext();
        reputationObserver = new DatabaseObserver(this.context, MtdProvider.REPUTATION_URI);
        securityEventsObserver = new DatabaseObserver(this.context, MtdProvider.SECURITY_EVENTS_URI);
    }

    public final void register() {
        reputationObserver.register();
        securityEventsObserver.register();
    }

    public final void addObserver(SecurityEventListener observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }


    public final void unregister() {
        reputationObserver.unregister();
        securityEventsObserver.unregister();
    }

    /**
     * For example, the value abc gives REPUTATION_URI with /byTag/abc appended; appendPath encodes
     * the value, so any slash inside it stays within one path segment.
     */
    protected final Uri buildTagUri(String value) {
        Uri.Builder builder = MtdProvider.REPUTATION_URI.buildUpon();
        builder.appendPath("byTag");
        builder.appendPath(value);
        return builder.build();
    }

    /**
     * Works like buildTagUri but under byUrl; a full URL is encoded into a single segment instead
     * of being split at its slashes.
     */
    protected final Uri buildUrlUri(String value) {
        Uri.Builder builder = MtdProvider.REPUTATION_URI.buildUpon();
        builder.appendPath("byUrl");
        builder.appendPath(value);
        return builder.build();
    }

    /**
     * The model inserts itself and returns the resulting Uri; this method only supplies the stored
     * application context.
     */
    public final Uri resolveUri(SecurityEventModel item) {
        return item.insertIntoDatabase(context);
    }

    public final void removeObserver(SecurityEventListener observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }


    /**
     * Each observer captures its URI and, on a change, compares it with the two known URIs to pick
     * which listener callback to fire.
     */
    private class DatabaseObserver extends ContentObserverBase {
        public DatabaseObserver(Context context, final Uri uri) {
            super(context, uri, new Runnable() {
                @Override
                public void run() {

                    // The lock is held for the whole loop, so a listener that calls addObserver or
                    // removeObserver from inside its callback changes the set during iteration,
                    // which HashSet iteration rejects with ConcurrentModificationException.
                    synchronized (observers) {
                        if (MtdProvider.REPUTATION_URI.equals(uri)) {
                            FileLogger.logDebugMessages(TAG, "MTD: Reputation db changed");
                            for (SecurityEventListener observer : observers) {
                                observer.onReputationChanged();
                            }
                        } else if (MtdProvider.SECURITY_EVENTS_URI.equals(uri)) {
                            FileLogger.logDebugMessages(TAG, "MTD: Security Events db changed");
                            for (SecurityEventListener observer : observers) {
                                observer.onSecurityEventsChanged();
                            }
                        }
                    }
                }
            });
        }
    }

}
