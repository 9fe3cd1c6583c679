/*
 * Serves files through BaseFileProvider only for URIs handed out by grantFileUri, which are
 * recorded in a static set. Open and query return null for any other URI, and delete is refused
 * outright.
 */
package com.zalrenex.maas360.android.control.container.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

import unnamed.BaseFileProvider;

public class ContainerFileProvider extends BaseFileProvider {
    /**
     * Static, so grants last for the life of the process, and nothing here removes entries.
     */
    private static Set<Uri> grantedUris = new HashSet<>();

    public static Uri grantFileUri(Context context, String authority, File file) {
        // Uri equality compares the string forms, so later open and query calls must use exactly
        // the returned URI.
        Uri uri = BaseFileProvider.getUriForFile(context, authority, file);
        grantedUris.add(uri);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only granted URIs can be opened, and always read-only
        if (grantedUris.contains(uri)) {
            return super.openFile(uri, "r");
        } else {
            // Gives null for an ungranted URI instead of throwing FileNotFoundException.
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (grantedUris.contains(uri)) {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        } else {
            return null;
        }
    }
}
