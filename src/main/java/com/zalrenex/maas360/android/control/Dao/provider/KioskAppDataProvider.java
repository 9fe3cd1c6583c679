/*
 * Serves kiosk data to a caller whose signature CallerValidator accepts. It does this through
 * query, update and openFile, while delete, getType and insert always throw. Query and update read
 * the single path segment as a command name. Query returns a cursor from the shared
 * KioskCursorProvider. Update either posts a message to KioskMessageReceiver through
 * ThreadMessenger or refreshes device data, then returns 1. Both clear the Binder calling identity
 * for the work and restore it in a finally block. OpenFile returns a read-only descriptor for a
 * path written after an image.source segment, and any path it does not recognize throws
 * UnsupportedOperationException.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import unnamed.CallerValidator;
import unnamed.FileLogger;
import unnamed.FirewallController;
import unnamed.KioskCursorProvider;
import unnamed.KioskMessageReceiver;
import unnamed.ManagedState;
import unnamed.ServiceLocator2;
import unnamed.ThreadMessenger;

public class KioskAppDataProvider extends ContentProvider{

    private static final String TAG = "KioskAppDataProvider";
    /**
     * One cursor builder per provider instance, reused by every query branch.
     */
    private final KioskCursorProvider kioskDataQuery = new KioskCursorProvider();

    /**
     * Marker segment for openFile; the file path is whatever follows its first textual occurrence
     * in the URI string.
     */
    private static final String FILE_SOURCE = "image.source";

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No type fetch");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("No type fetch");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No type fetch");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        // The caller is checked before the URI is parsed; unlike query and update, this method
        // keeps the caller's Binder identity.
        CallerValidator.validateSignature(getContext(), TAG + "#openFile");
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.isEmpty()) {
            throw new UnsupportedOperationException("Unknown URI: " + uri);
        }
        
        if(pathSegments.contains(FILE_SOURCE)) {
            String uriPath = uri.toString();
            // The file path is everything after the marker segment, including its leading slash
            uriPath = uriPath.substring(uriPath.indexOf(FILE_SOURCE) + FILE_SOURCE.length(), uriPath.length());
            File file = new File(uriPath);
            
            // The mode argument is ignored; an existing file is always opened read-only.
            if(!file.exists()) {
                throw new FileNotFoundException("Could not find file for URI: " + uri);
            } else {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } else {
            throw new UnsupportedOperationException("Unknown query URI: " + uri);
        }
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
              String[] selectionArgs, String sortOrder) {
        FileLogger.logDebugMessages(TAG, "Query requested:");

        CallerValidator.validateSignature(getContext(), TAG + "#query");

        // Cleared so the store and application lookups run with this process's identity; the
        // finally block restores it on every return and every throw.
        long callingIdentity = Binder.clearCallingIdentity();
        try {
        	List<String> pathSegments = uri.getPathSegments();
            if (pathSegments == null || pathSegments.isEmpty()) {
                throw new UnsupportedOperationException("Unknown URI: " + uri);
            }
            
            // Only single-segment URIs are served. A longer path, or an unknown name, reaches the
            // exception after the if.
            if(pathSegments.size() == 1) {
                String type = pathSegments.get(0);
                
                if("CONFIGURED_ICON_INFO_DATA".equals(type)) {

                    // Only this branch needs inputs: the stored kiosk configuration and the
                    // current state value, both handed to the cursor builder.
                    ManagedState configuration = ServiceLocator2.getInstance().getStoreManager().getKioskConfiguration(); 
                    int knoxState = ControlApplication.getInstance().
                            getKnoxState();
                    return kioskDataQuery.getKioskSettings(configuration, knoxState);
                } else if("WEB_APPS_INFO_DATA".equals(type)) {
                    return kioskDataQuery.getWebApps();
                } else if("WEB_APPS_LIST_DATA".equals(type)) {
                    return kioskDataQuery.getWebAppsQuery();
                } else if("APP_CATALOG_LIST_DATA".equals(type)) {
                    return kioskDataQuery.getAppCatalogDistributedApps();
                } else if("WEB_SHORTCUTS_LIST_DATA".equals(type)) {
                    return kioskDataQuery.getBookmarks();
                } else if("PIM_CONTAINER_ITEM_DATA".equals(type)) {
                    return kioskDataQuery.getPimBadges();
                } else if("FIRST_PARTY_CONTAINER_ITEM_DATA".equals(type)) {
                    return kioskDataQuery.getFirstPartyAppsContainerData();
                } else if("KIOSK_MODE_START_UP_DATA".equals(type)) {
                    return kioskDataQuery.getStartUpData();
                } else if("SHARED_DEVICE_DATA".equals(type)) {
                    return kioskDataQuery.getSharedDeviceData();
                }
            }  
            throw new UnsupportedOperationException("Unknown query URI: " + uri);
        }
        finally {
        	Binder.restoreCallingIdentity(callingIdentity);
        }

    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection,
            String[] selectionArgs) {
        FileLogger.logDebugMessages(TAG, "Update requested from Kiosk:");
        
        CallerValidator.validateSignature(getContext(), TAG + "#query");
        // Cleared for the same reason as in query and restored in finally, including when the
        // exception is thrown.
        long callingIdentity = Binder.clearCallingIdentity();
        try {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments == null || pathSegments.isEmpty()) {
                throw new UnsupportedOperationException("Unknown URI: " + uri);
            }
            if(pathSegments.size() == 1) {
                String type = pathSegments.get(0);
                // disableBinder becomes true for any state other than 4 or 2; e.g. state 4 leaves
                // it false and state 3 sets it true. It gates only the firewall calls in the two
                // settings branches.
                boolean disableBinder = false;
                int knoxState = ControlApplication.getInstance().
                                                    getKnoxState();
                if(knoxState != 4
                        && knoxState != 2) {
                    disableBinder = true;
                }
                FirewallController firewallController = ControlApplication.getInstance()
                        .getFeatureFlags();
                // Each recognized action returns the fixed value 1 once its work is started; the
                // value does not count rows.
                if("TEMP_WHITELIST_SETTINGS".equals(type)) {
                    ThreadMessenger.post("TEMP_ALLOW_SETTINGS_APP", 
                            KioskMessageReceiver.class.getSimpleName());
                    if(disableBinder) {
                        firewallController.clearCache();
                    }
                    return 1;
                } else if("CLEAR_SETTINGS_FROM_WHITELIST".equals(type)) {
                    ThreadMessenger.post("CLEAR_TEMP_ALLOWING_OF_SETTINGS_APP", 
                            KioskMessageReceiver.class.getSimpleName());
                    if(disableBinder) {
                        firewallController.stopService();
                    }
                    return 1;
                } else if("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES".equals(type)) {
                    // Only the CUSTOM_PACKAGES_KEY string is copied into the bundle and all other
                    // values are ignored; contentValues must be non-null here.
                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("CUSTOM_PACKAGES_KEY", 
                            contentValues.getAsString("CUSTOM_PACKAGES_KEY"));
                    ThreadMessenger.postWithData("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES", 
                            KioskMessageReceiver.class.getSimpleName(), dataBundle);
                    return 1;
                } else if("UPDATE_DEVICE_DATA".equals(type)) {
                    FileLogger.logInfoMessages(TAG, "Update Device Data requested from Kiosk");
                    // This refresh runs directly through the screen manager instead of being
                    // posted as a message.
                    ControlApplication.getInstance().getScreenManager().updateDeviceData();
                    return 1;

                }
            }
            // Reached for multi-segment URIs and unknown names.
            throw new UnsupportedOperationException("No type fetch");
        }
        finally {
            Binder.restoreCallingIdentity(callingIdentity);
        }
    }
}
