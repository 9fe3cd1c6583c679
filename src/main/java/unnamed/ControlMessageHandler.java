/*
 * Dispatches handler messages by action string, mostly to the application's event bus and, for the
 * Zebra XML action, to a new action object. The message's data bundle is passed wherever the
 * callee takes one.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.multioem.action.ZebraSubmitXmlAction;

public class ControlMessageHandler extends StateCheckedHandler {
    private static final String TAG = "dh4";

    /**
     * Registers with the base handler under the given name and the ACTIVE agent state.
     */
    ControlMessageHandler(final String name) {
        super(name, StateCheckedHandler.AgentState.ACTIVE);
    }

    @Override
    protected void onMessageReceived(final Message msg, final String action) {
        Logger2.logInfoMessages(TAG, "Received msg ", action);

        // Fetched for each message, so the current event bus is always used.
        final KioskController2 eventHandler = ControlApplication.getInstance().getEventBus();

        switch (action) {
            case "INSTALL_CERTS_INTENT":
                eventHandler.installCerts(msg.getData());
                break;
            case "ACTION_CLEANUP_PKG_AFTER_INSTALLATION":
                eventHandler.applyRestrictions(msg.getData());
                break;
            case "ACTION_CLEAN_UP_ON_REMOVE_CONTROL":
                eventHandler.cleanUpOnRemoveControl();
                break;
            case "ACTION_ZEBRA_SUBMIT_XML":
                new ZebraSubmitXmlAction().handleSubmitXml(msg.getData());
                break;
            case "ENCRYPT_DEVICE_INTENT":
                eventHandler.lockDevice();
                break;
            case "ENCRYPT_EXTERNAL_SDCARD_INTENT":
                eventHandler.resetKiosk();
                break;
            default:
                // Unrecognised actions are only logged; no exception is thrown.
                Logger2.logErrorMessages(TAG, "Unknown msg ", action);
                break;
        }
    }
}
