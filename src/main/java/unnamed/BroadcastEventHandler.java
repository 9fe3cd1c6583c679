/*
 * Turns incoming intents into SDK events and broadcasts them to every package. Three actions are
 * recognised: the generic broadcast action, which EventFactory decodes from the intent, and
 * container locked and container unlocked, which both become a lock-update event. An unlock sent
 * while the device is being deactivated is dropped. A policy-change event first sends
 * config-update events to the docs, browser and PIM apps and starts a wipe, then goes out like any
 * other event. Any other action leaves the event null, so nothing is sent.
 */
package unnamed;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

public class BroadcastEventHandler implements IntentHandler{

    private static final String TAG = "ws3";

    @Override
    public void handleIntent(ControlApplication control, Intent intent) {
        if (intent != null) {
            Event event = null;
            if ("MAAS360_BROADCAST_ACTION".equals(intent.getAction())) {
                event = EventFactory.fromIntent(intent);
            } else if ("com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_LOCKED"
                    .equals(intent.getAction())) {
                event = Event.CONTAINER_SSO_LOCK_UPDATE;
            } else if ("com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_UNLOCKED"
                    .equals(intent.getAction())) {
                // When the isRemovingMDM extra is set, return without sending anything. A missing
                // extra defaults to false, so the unlock is broadcast as normal.
                if (intent.getBooleanExtra("isRemovingMDM", false)) {
                    FileLogger.logInfoMessages(TAG,
                            "Container unlock for deactivation of device. Skipping broadcast to SDK.");
                    return;
                } else {
                    event = Event.CONTAINER_SSO_LOCK_UPDATE;
                }
            }

            // Stays null for unrecognised actions, and also if EventFactory returns no event.
            if (event != null) {

                // The three suite-app updates and the wipe start are sent before the general
                // broadcast below.
                if (event.equals(Event.POLICY_CHANGE)) {
                    SuiteAppMessenger.broadcastToDocs(control,
                            EventFactory.createEvent(Event.DOCS_APP_CONFIG_UPDATE));
                    SuiteAppMessenger.broadcastToBrowser(control,
                            EventFactory.createEvent(Event.BROWSER_APP_CONFIG_UPDATE));
                    SuiteAppMessenger.broadcastToPim(control,
                            EventFactory.createEvent(Event.PIM_APP_CONFIG_UPDATE));
                    control.getWipeManager().startWipe();
                }
                FileLogger.logInfoMessages(TAG, "Sending event broadcast for SDK : ", event.toString());
                // The original intent's extras travel with the event, so receivers get the same
                // payload.
                DeviceUtils2.broadcastToAllPackages(control, EventFactory.createEventWithExtras(event, intent.getExtras()));
            }
        }
    }

    @Override
    public String getName() {
        return "lEBH";
    }
}
