/*
 * Submits Zebra XML actions in two steps. queueSubmitXml picks how the XML will be applied, packs
 * the action id, parameter map, name and that variant into a Bundle, and posts it as
 * ACTION_ZEBRA_SUBMIT_XML to ControlMessageHandler. handleSubmitXml later receives that Bundle,
 * applies the XML from the "actionXml" parameter and reports the action as complete or failed.
 * Both methods must use the same Bundle keys.
 */
package com.zalrenex.maas360.android.control.multioem.action;

import android.os.Bundle;

import java.util.HashMap;

import unnamed.ResetRequest;
import unnamed.OemMethod;
import unnamed.MultiOemController;
import unnamed.OemActions;
import unnamed.DeviceOwnerUtils;
import unnamed.FileLogger;
import unnamed.ControlMessageHandler;
import unnamed.MdmDetector;
import unnamed.ActionUtils;
import unnamed.ActionStatusReporter;
import unnamed.ControlUtils;
import unnamed.ActionStatusHelper;
import unnamed.ByteSerializable;
import unnamed.ThreadMessenger;
import unnamed.StatusResult3;
import unnamed.HelperResponse;

public class ZebraSubmitXmlAction {

    private static final String LOG_TAG = "c";

    /**
     * Backs variant 3: an AMAPI native device that is Zebra or Motorola.
     */
    private boolean isLegacyZebraSupported() {
        return ControlUtils.isAmapiNativeDevice() && MdmDetector.isZebraOrMotorola();
    }

    /**
     * Backs variant 2: device owner on Zebra or Motorola.
     */
    private boolean isEnterpriseZebraSupported() {
        return DeviceOwnerUtils.isDeviceOwner() && MdmDetector.isZebraOrMotorola();
    }

    private HelperResponse sendSubmitXmlCommand(ByteSerializable command) {
        return MultiOemActionUtils.parseResponse(MultiOemController.getInstance().sendSyncCommand("first_custom_oem_command", command, OemMethod.CUSTOM_OEM_METHOD_1));
    }

    public boolean queueSubmitXml(String actionId, String actionName, HashMap<String, String> params) {
        // 1: via helper app, 2: device owner, 3: AMAPI native device
        int variant = 0;
        // The helper app takes priority, and device owner is checked before AMAPI native, so a
        // device meeting both of the last two gets variant 2.
        if(MultiOemController.getInstance().isZebraEnabled()){
            variant = 1;
        } else {
            if(isEnterpriseZebraSupported()) {
                variant = 2;
            } else if(isLegacyZebraSupported()) {
                variant = 3;
            }
        }
        // Returns true once the message is posted, not once the XML is applied; false when no
        // variant fits.
        if (variant != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("ZEBRA_ACTION_ID", actionId);
            bundle.putSerializable("ZEBRA_ACTION_PARAM_MAP_KEY", params);
            bundle.putString("ZEBRA_ACTION_NAME_KEY", actionName);
            bundle.putInt("ZEBRA_ACTION_VARIANT_TYPE_KEY", variant);
            ThreadMessenger.postWithData("ACTION_ZEBRA_SUBMIT_XML",
                    ControlMessageHandler.class.getSimpleName(), bundle);
            return true;
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Zebra for Submit XML action is not supported");
            return false;
        }
    }

    public void handleSubmitXml(Bundle bundle) {
        try {
            String id = bundle.getString("ZEBRA_ACTION_ID");
            HashMap<String, String> data = (HashMap<String, String>) bundle.getSerializable("ZEBRA_ACTION_PARAM_MAP_KEY");
            // Checked first so a message delivered again for an already finished action does
            // nothing.
            if (ActionStatusHelper.isActionFinished(id)) {
                FileLogger.logWarningMessages(LOG_TAG, "SubmitXML action ", id, " already completed ");
                return;
            }
            FileLogger.logInfoMessages(LOG_TAG, "Submit XML. Data: " + data);

            // Missing params end the handling without any status report.
            if (data == null) {
                return;
            }
            // getInt returns 0 when the key is absent, which falls to the final else and is only
            // logged.
            int variant = bundle.getInt("ZEBRA_ACTION_VARIANT_TYPE_KEY");
            String xmlContents = data.get("actionXml");
            if (variant == 1) {
                // Sends the XML contents in a ResetRequest with an empty parameter map; a null
                // reply counts as failure, and getErrorMessage(null) then gives an empty message.
                HelperResponse response = sendSubmitXmlCommand(new ResetRequest(xmlContents, id,
                        1, new HashMap<String, String>()));
                if (response != null && response.isSuccess()) {
                    FileLogger.logInfoMessages(LOG_TAG, "Submit XML Action Success. ActionId ", id);
                    ActionStatusReporter.markComplete(id);
                } else {
                    String errorString = MultiOemActionUtils.getErrorMessage(response);
                    FileLogger.logErrorMessages(LOG_TAG, "Submit XML Action Failed. Error message ", errorString);
                    ActionStatusReporter.markErrorWithData(id, ActionUtils.buildErrorMessage(errorString));
                }
            } else if (variant == 2 || variant == 3) {
                // The device-owner and AMAPI native variants both apply the XML directly on the
                // device through OemActions.
                StatusResult3 result = OemActions.handleZebraSubmit(xmlContents);
                if (result != null && result.isSuccess()) {
                    FileLogger.logInfoMessages(LOG_TAG, "Submit XML Action Success. ActionId ", id);
                    ActionStatusReporter.markComplete(id);
                } else {
                    FileLogger.logErrorMessages(LOG_TAG, "Submit XML Action Failed. Error message ", result.getMessage());
                    ActionStatusReporter.markErrorWithData(id, ActionUtils.buildErrorMessage(result.getMessage()));
                }
            } else {
                FileLogger.logErrorMessages(LOG_TAG, "Unable to execute Submit XML " + variant);
            }

        } catch (Exception e) {
            // Any exception is only logged, so the action's status stays unreported.
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Failed to execute Zebra submit XML action");
        }
    }
}
