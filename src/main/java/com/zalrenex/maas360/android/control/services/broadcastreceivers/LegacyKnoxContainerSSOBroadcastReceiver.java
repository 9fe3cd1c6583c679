/*
 * Records Knox SSO setup state for agent-managed containers from legacy SSO broadcasts. Each
 * intent must come from a registered agent and carry a container id that ContainerManager manages.
 * On setup success it stores the configured flag as true and sends knox.sso.configurationComplete
 * to the control handler thread. On disconnect it stores false and cancels the SSO alarm when a
 * legacy SSO manager instance is available.
 */
package com.zalrenex.maas360.android.control.services.broadcastreceivers;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.handlerthreads.ControlHandlerThread;
import com.zalrenex.maas360.android.control.knox.LegacyKnoxSSOManager;
import com.zalrenex.maas360.android.utilities.EventDispatcher;

import unnamed.BaseBroadcastReceiver;
import unnamed.ContainerManager;
import unnamed.Logger;
import unnamed.SettingsStore;

public class LegacyKnoxContainerSSOBroadcastReceiver extends BaseBroadcastReceiver {

    private static final String logTag = LegacyKnoxContainerSSOBroadcastReceiver.class.getSimpleName();

    private boolean isAgentRegistered() {
        return ControlApplication.getInstance().getRegistrationManager().isRegistered();
    }

    @Override
    public void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info(logTag, "Received intent : ", action);
        if (!isAgentRegistered()) {
            Logger.info(logTag, "Agent is not registered, so ignoring intent");
            return;
        }
        // A missing extra gives -1, which passes only if ContainerManager reports -1 as managed.
        int containerId = intent.getIntExtra("containerid", -1);
        if (!ContainerManager.getInstance().isManagedContainer(containerId)) {
            Logger.info(logTag, "Container is not created by MaaS agent ignoring intent : ", action);
            return;
        }
        if ("sso.enterprise.container.setup.success".equals(action)) {
            SettingsStore.putBoolean("knox.sso.isKnoxSSOConfigured", true);
            EventDispatcher.sendEvent("knox.sso.configurationComplete",
                    ControlHandlerThread.class.getSimpleName());
        } else if ("sso.enterprise.container.disconnected".equals(action)) {
            // The flag is cleared before the manager lookup, so it is false even when no manager
            // instance is returned.
            SettingsStore.putBoolean("knox.sso.isKnoxSSOConfigured", false);
            LegacyKnoxSSOManager knoxSSOManager = LegacyKnoxSSOManager.checkVersionAndGetInstance();
            if (knoxSSOManager != null) {
                knoxSSOManager.cancelSSOAlarm();
            }
        }
    }

}
