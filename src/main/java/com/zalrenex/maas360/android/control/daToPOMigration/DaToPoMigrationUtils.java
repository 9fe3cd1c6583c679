/*
 * Gives static helpers for migration. getPrerequisiteError returns the message for the first
 * precondition that fails, checking MDM mode, then an active device admin, then support for the
 * managed-users system feature, and returns null when all of them hold. copyLogsFromBundle takes a
 * file descriptor passed in a Bundle and copies that file's contents to the local log file path.
 * Every failure in it is logged and nothing is thrown.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.ControlUtils;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.FileUtils2;
import unnamed.LogArchive;

public class DaToPoMigrationUtils {

    private static final String TAG = "f";

    /**
     * Returns null only when all three checks pass, so callers treat a non-null result as the
     * reason migration cannot go ahead.
     */
    static String getPrerequisiteError() {
        if(!ControlUtils.isMdmMode()) {
            return "Migration action is not possible for an activated device";
        }

        if(!DeviceUtils2.isDeviceAdminActive()) {
            return "Device Admin was not activated on the device";
        }

        if(!isManagedUsersSupported()) {
            return "Device does not support multiple users";
        }

        return null;
    }

    private static boolean isManagedUsersSupported() {
        boolean result = ControlApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MANAGED_USERS);

        if(result) {
            FileLogger.logInfoMessages(TAG, "DA to PO: Device supports Native DPC");
        } else {
            FileLogger.logErrorMessages(TAG, "Migration Error: Device doesn't support Native DPC");
        }

        return result;
    }

    /**
     * The descriptor is read under the key "BUNDLE_KEY_FILE_DESCRIPTOR". A missing parcel, a null
     * inner descriptor or an IOException during the copy each leads to an error log entry, and the
     * method returns normally.
     */
    public static void copyLogsFromBundle(Bundle bundle) {

        ParcelFileDescriptor logFileDescriptor = bundle.getParcelable(
                "BUNDLE_KEY_FILE_DESCRIPTOR");

        if (logFileDescriptor != null) {

            FileDescriptor logFileDescriptorInner = logFileDescriptor.getFileDescriptor();

            if(logFileDescriptorInner != null) {
                FileInputStream inputStream =
                        new FileInputStream(logFileDescriptorInner);

                try {
                    // The copy goes to the path that LogArchive reports for the log file, so the
                    // incoming logs land where local logging writes.
                    FileUtils2.copyToFile(inputStream, new File(LogArchive.getLogFilePath()));
                    FileLogger.logInfoMessages(TAG,"Logs migrated successfully");
                } catch (IOException e) {
                    FileLogger.logErrorWithDetails(TAG,e ,"Unable to copy file");
                }
            } else {
                FileLogger.logErrorMessages(TAG, "File descriptor null");
            }

        } else {
            FileLogger.logErrorMessages(TAG, "File descriptor parcel null");
        }

    }

}
