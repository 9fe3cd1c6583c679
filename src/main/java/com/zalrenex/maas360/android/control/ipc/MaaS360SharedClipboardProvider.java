/*
 * Shares one clipboard text between this app and permitted apps through a content provider. It is
 * kept under the CLIP_BOARD_DATA_TEXT settings key. query reads the text and update replaces it;
 * each first checks the caller against this app's own package and the SDK valid-app list. All
 * other provider operations throw UnsupportedOperationException.
 */
package com.zalrenex.maas360.android.control.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

import unnamed.AppPackageHelper;
import unnamed.FileLogger;

public class MaaS360SharedClipboardProvider extends ContentProvider {

    /**
     * Captured once at class load and used by every call, including the caller check.
     */
    private static ControlApplication controlApplication = ControlApplication.getInstance();
    private static final String tag = MaaS360SharedClipboardProvider.class.getSimpleName();

    /**
     * This app's own package is always allowed. Any other caller must appear in the SDK valid-app
     * list, and a null or empty list rejects every caller except this app.
     */
    private boolean isCallingAppValid(){
        String callingPackage = AppPackageHelper.getCallingPackageName(controlApplication);
        if (controlApplication.getPackageName().equals(callingPackage)) {
            return true;
        }
        List<String> validApps = controlApplication.getSettingsManager().getSdkSettings()
                .getValidApps();
        if(validApps!=null&&validApps.size()>0){
            if(validApps.contains(callingPackage)){
                return true;
            }else{
                FileLogger.logErrorMessages(tag, "Calling app not valid");
                return false;
            }
        }else{
            FileLogger.logErrorMessages(tag, "No apps valid from SDK");
            return false;
        }
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (isCallingAppValid()) {
            String clipboardText = controlApplication.getSettingsManager().getSettingsStore()
                    .getValue("CLIP_BOARD_DATA_TEXT");
            // A missing stored value becomes an empty string, so an allowed caller always gets one
            // row with the single clipText column.
            if (clipboardText == null) {
                clipboardText = "";
            }
            MatrixCursor matrixCursor = new MatrixCursor(new String[] {
                    "clipText"
            });
            FileLogger.logInfoMessages(tag, "Query to clipboard. Returning Data");
            matrixCursor.addRow(new String[] {
                clipboardText
            });
            return matrixCursor;
        } else {
            FileLogger.logErrorMessages(tag, "Query to clipboard. Returning Null");
            // A rejected caller gets a null cursor rather than an empty one, so callers must check
            // for null.
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isCallingAppValid()) {
            // If values has no clipText entry, getAsString yields null and that null is stored; a
            // later query then reports it as an empty string.
            String clipboardText = values.getAsString("clipText");
            controlApplication.getSettingsManager().getSettingsStore()
                    .setValue("CLIP_BOARD_DATA_TEXT", clipboardText);
            FileLogger.logInfoMessages(tag, "Updating clipboard. Success");
            return 1;
        } else {
            FileLogger.logErrorMessages(tag, "Updating clipboard. Failed");
            return 0;
        }

    }
}
