/*
 * Read-only view of an app's id, name, type and minimum SDK version.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

public interface LocalAppCompatibilityCheckable {
    String getId();

    int getMinSdkVersion();

    String getName();

    String getType();
}
