/*
 * Passes on only the Knox container broadcasts that belong to this agent, as events for the
 * control handler thread. Every intent must first clear three gates: agent registration, ELM
 * activation and a Knox version of at least 11. A state change then needs a managed container, and
 * new states 91, 94 and 95 map to creation success, removal and lock events. A creation status
 * needs one of our own request ids, and a negative code sends a creation failure result.
 */
package com.zalrenex.maas360.android.control.services.broadcastreceivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.handlerthreads.ControlHandlerThread;
import com.zalrenex.maas360.android.utilities.EventDispatcher;

import unnamed.BaseBroadcastReceiver;
import unnamed.ContainerManager;
import unnamed.Logger;
import unnamed.SettingsStore;

public class KnoxContainerStateBroadcastReceiver extends BaseBroadcastReceiver {

    private static final String logTag = KnoxContainerStateBroadcastReceiver.class.getSimpleName();
    /**
     * Set when the receiver is constructed, so the application singleton must already exist by
     * then.
     */
    ControlApplication controlApplication = ControlApplication.getInstance();

    /**
     * True if ContainerManager manages the id, or the id equals the stored container id, or the
     * state is -1017 or 94 while the creation-in-progress flag is set. The last case lets those
     * two states through even when the id matches neither source.
     */
    private boolean isManagedContainerEvent(final int newState, final int containerId) {
        if (ContainerManager.getInstance().isManagedContainer(containerId)) {
            return true;
        }
        if (containerId == SettingsStore.getInt("knox.container.CONTAINER_ID")) {
            return true;
        }
        if (((newState == -1017) || (newState == 94)) && isContainerCreationInProgress()) {
            return true;
        }
        return false;
    }

    @Override
    public void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info(logTag, "Received intent : ", action);
        // Each gate returns before any action is examined, so an unregistered agent ignores both
        // actions entirely.
        if (!isAgentRegistered()) {
            Logger.info(logTag, "Agent is not registered, so ignoring intent");
            return;
        }
        if (!SettingsStore.isElmActivated()) {
            Logger.info(logTag, "ELM is not activated, so ignoring intent");
            return;
        }
        // A negative compare result means the reported Knox version is below 11.
        if (SettingsStore.compareVersions(controlApplication.getKnoxVersion(), 11) < 0) {
            Logger.info(logTag, "Ignoring intent as this receiver captures intents only for "
                    + "Knox version from 2.0");
            return;
        }
        if ("com.samsung.android.knox.intent.action.CONTAINER_STATE_CHANGED".equals(action)) {
            Bundle legacyBundle = intent.getBundleExtra("intent");
            // Missing keys default to -10. That state matches no handled value, so even an event
            // that passes the ownership filter dispatches nothing.
            int containerId = legacyBundle.getInt("containerid", -10);
            int containerOldState = legacyBundle.getInt("container_old_state", -10);
            int containerNewState = legacyBundle.getInt("container_new_state", -10);
            Logger.info(logTag, "Container state changed container ID  : " + containerId + " containerOldState : "
                    + containerOldState + " containerNewState : " + containerNewState);
            if (!isManagedContainerEvent(containerNewState, containerId)) {
                Logger.info(logTag, "Container is not created by MaaS agent ignoring intent : ", action);
                return;
            }
            // Only state 91 carries a bundle, with status true and the container id.
            if (containerNewState == 91) {
                Logger.info(logTag, "Container creation success: " + containerId);
                Bundle knoxContainerCreationResultBundle = new Bundle();
                knoxContainerCreationResultBundle.putBoolean("KNOX_CONTAINER_CREATION_STATUS", true);
                knoxContainerCreationResultBundle.putInt("KNOX_CONTAINER_CREATION_CONTAINER_ID", containerId);
                EventDispatcher.sendEventWithBundle("KNOX_CONTAINER_CREATION_RESULT", ControlHandlerThread.class.getSimpleName(),
                        knoxContainerCreationResultBundle);
                Logger.debug(logTag, "Starting service to send container creation result");
            } else if (containerNewState == 94) {
                Logger.info(logTag, "Successfully deleted container : ", action);
                EventDispatcher.sendEvent("KNOX_CONTAINER_REMOVAL_RESULT", ControlHandlerThread.class.getSimpleName());
                Logger.debug(logTag, "Starting service to send container creation result");
            } else if (containerNewState == 95) {
                Logger.info(logTag, "Container locked by admin : ", action);
                EventDispatcher.sendEvent("LOCK_CONTAINER_CALLBACK", ControlHandlerThread.class.getSimpleName());
                Logger.debug(logTag, "Starting service to send container creation result");
            }
        }
        // This is a separate if rather than else-if, but an intent has one action, so at most one
        // block runs.
        if ("com.samsung.android.knox.intent.action.CONTAINER_CREATION_STATUS".equals(action)) {
            // getInt on the extras returns 0 when requestId is absent, and that value is then
            // checked against our own requests.
            int requestId = intent.getExtras().getInt("requestId");
            // A missing code defaults to -10, which counts as a failure below. Non-negative codes
            // dispatch nothing here, because success is reported through state 91 instead.
            int knoxContainerCreationStatusCode = intent.getIntExtra("code",
                    -10);
            if (!isOwnContainerRequest(requestId)) {
                Logger.info(logTag, "Container is not created by us. Ignoring intent : ", action);
                return;
            }
            Logger.info(logTag, "Container status code : " + knoxContainerCreationStatusCode);
            if (knoxContainerCreationStatusCode < 0) {
                Logger.info(logTag, "Container creation failure : ", action);
                Bundle knoxContainerCreationResultBundle = new Bundle();
                knoxContainerCreationResultBundle.putBoolean("KNOX_CONTAINER_CREATION_STATUS", false);
                EventDispatcher.sendEventWithBundle("KNOX_CONTAINER_CREATION_RESULT", ControlHandlerThread.class.getSimpleName(),
                        knoxContainerCreationResultBundle);
                Logger.debug(logTag, "Starting service to send container creation result");
            }
        }
    }

    private boolean isContainerCreationInProgress() {
        return SettingsStore.getBoolean("knox.container.IS_CONTAINER_CREATION_IN_PROGRESS");
    }

    private boolean isOwnContainerRequest(final int requestId) {
        return ContainerManager.getInstance().isOwnRequest(requestId);
    }

    private boolean isAgentRegistered() {
        return controlApplication.getRegistrationManager().isRegistered();
    }
}
