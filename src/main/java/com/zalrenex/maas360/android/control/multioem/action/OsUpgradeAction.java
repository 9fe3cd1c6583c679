/*
 * Runs an OS upgrade through the helper app. describe sends the downloaded zip path in a
 * ResetRequest as a synchronous custom OEM command and turns the reply into an error text, with
 * the empty string meaning success. getScore, from ScoreProvider, supplies the minimum battery
 * level for the upgrade, read from the OEM config info.
 */
package com.zalrenex.maas360.android.control.multioem.action;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResetRequest;
import unnamed.OemMethod;
import unnamed.MultiOemController;
import unnamed.FileLogger;
import unnamed.ByteSerializable;
import unnamed.DeviceCommand;
import unnamed.ScoreProvider;
import unnamed.HelperResponse;

public class OsUpgradeAction implements ScoreProvider {
    private static final String LOG_TAG = "a";

    /**
     * The reply goes through MultiOemActionUtils.parseResponse, so any reply that is not
     * VersionedBytes becomes null.
     */
    private HelperResponse sendCustomOemCommand(ByteSerializable command) {
        return MultiOemActionUtils.parseResponse(MultiOemController.getInstance().sendSyncCommand("first_custom_oem_command", command, OemMethod.CUSTOM_OEM_METHOD_1));
    }

    @Override
    public double getScore() {
        // Defaults to 30.0 when config info is null, the key is missing or empty, or reading or
        // parsing fails; for example "45" gives 45.0, while "abc" is logged and gives 30.0.
        double minimumBatteryLevel = 30.0;
        try {
            Map<String, String> configInfo = MultiOemController.getInstance().getOemInfo().getConfigInfo();
            if (configInfo != null) {
                String batteryLevel = configInfo.get("OsUpgradeMinBatteryLevel");
                if (!TextUtils.isEmpty(batteryLevel)) {
                    minimumBatteryLevel = Double.parseDouble(batteryLevel);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e,
                    "Exception while fetching battery level");
        }
        return minimumBatteryLevel;
    }

    @Override
    public String describe(DeviceCommand command) {
        FileLogger.logInfoMessages(LOG_TAG, "OS upgrade execution started via helper app");
        Map<String, String> data = new HashMap<String, String>();
        // Requires command.getDownloader() to be non-null; its file path is sent under the
        // "ZipFile" key.
        data.put("ZipFile", command.getDownloader().getFilePath());
        HelperResponse response = sendCustomOemCommand(new ResetRequest(command.getAction(), command.getName(), 2, data));
        // A reply that is not failed returns "", a failed reply returns its extracted message or
        // the generic text, and no reply at all is logged and reported with that same generic
        // text.
        if (response != null) {
            if (response.isFailed()) {
                String message = MultiOemActionUtils.getErrorMessage(response);
                if (TextUtils.isEmpty(message)) {
                    message = "Unknown error detected during OS upgrade";
                }
                return message;
            }
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "os upgrade failed since no communication between agent and helper");
            return "Unknown error detected during OS upgrade";
        }
        return "";
    }
}
