/*
 * Keeps a static registry from intent action to the classes that want it, and fans each incoming
 * intent out by posting it through ThreadMessenger once per registered class, addressed by that
 * class's simple name. Registration and removal share one lock, while dispatch reads without it;
 * copy-on-write lists let a dispatch loop iterate a stable snapshot even if a class is added or
 * removed meanwhile.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseAlarmReceiver;
import unnamed.ThreadMessenger;

public abstract class BaseActionReceiver extends BaseAlarmReceiver {

    /**
     * Shared by every subclass. Unregistering the last class for an action leaves an empty list
     * under that key rather than removing it.
     */
    protected static ConcurrentHashMap<String, List<Class>> receiversByAction = new ConcurrentHashMap<String, List<Class>>();
    private static final Object lock = new Object();

    /**
     * Creates the list the first time an action is seen. A class already listed for the action is
     * not added again, so registering twice still gives one delivery per intent.
     */
    public static void registerReceiver(final String action, final Class interceptorClass) {
        synchronized (lock) {
        	List<Class> registeredReceivers = receiversByAction.get(action);
            if (registeredReceivers == null) {
                registeredReceivers = new CopyOnWriteArrayList<Class>();
                registeredReceivers.add(interceptorClass);
                receiversByAction.put(action, registeredReceivers);	
			} else {
                if (!registeredReceivers.contains(interceptorClass)) {
                    registeredReceivers.add(interceptorClass);
                    receiversByAction.put(action, registeredReceivers);
                }
            }
        }
    }

    /**
     * An unknown action, or a class not in the list, leaves the registry unchanged.
     */
    public static void unregisterReceiver(final String action, final Class interceptorClass) {
        synchronized (lock) {
        	List<Class> registeredReceivers = receiversByAction.get(action);

            if (registeredReceivers != null) {
                registeredReceivers.remove(interceptorClass);
                receiversByAction.put(action, registeredReceivers);
            }
        }
    }

    /**
     * Each receiver gets its own new Bundle, which carries the original intent as the
     * EXTRA_RECEIVED_INTENT parcelable.
     */
    private static Bundle createExtras(final Intent intent) {
        Bundle extras = new Bundle();
        extras.putParcelable("EXTRA_RECEIVED_INTENT", intent);
        return extras;
    }
    
    public static void dispatch(Intent inIntent) {
        // A null action must be stopped before the lookup, because ConcurrentHashMap.get throws on
        // a null key; an empty action is dropped as well.
        if (inIntent.getAction() == null || inIntent.getAction().length() <= 0) {
            return;
        }
		final List<Class> receiversList = receiversByAction.get(inIntent.getAction());
        if (receiversList != null) {
            for (final Class interceptorClass : receiversList) {
                notifyReceiver(inIntent, interceptorClass);
            }
        }
    }

    private static void notifyReceiver(final Intent intent, final Class interceptorClass) {
        ThreadMessenger.postWithData(intent.getAction(), interceptorClass.getSimpleName(), createExtras(intent));
    }
    
    /**
     * Instance form of dispatch for subclasses to call from onReceive, with the same action guard
     * and fan-out.
     */
    protected void dispatchIntent(Intent inIntent) {
        if (inIntent.getAction() == null || inIntent.getAction().length() <= 0) {
            return;
        }
		final List<Class> receiversList = receiversByAction.get(inIntent.getAction());
        if (receiversList != null) {
			for (final Class interceptorClass : receiversList) {
                notifyReceiver(inIntent, interceptorClass);
            }
        }
    }

}
