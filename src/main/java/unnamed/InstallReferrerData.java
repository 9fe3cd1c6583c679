/*
 * Read-only view over a Bundle of install referrer values, with each getter reading one fixed key.
 */
package unnamed;

import android.os.Bundle;

public class InstallReferrerData {
    private final Bundle bundle;

    public InstallReferrerData(Bundle bundle) {
        this.bundle = bundle;
    }

    public long getInstallBeginTimestampSeconds() {
        // Bundle.getLong returns 0 when the key is missing, and the same holds for the click
        // timestamp below.
        return this.bundle.getLong("install_begin_timestamp_seconds");
    }

    public String getInstallReferrer() {
        // Bundle.getString returns null when the key is missing.
        return this.bundle.getString("install_referrer");
    }

    public long getReferrerClickTimestampSeconds() {
        return this.bundle.getLong("referrer_click_timestamp_seconds");
    }
}
