/*
 * Declares the operations that a migration controller must offer. These cover starting, stopping,
 * cancelling and resetting a migration, reporting progress, errors and retries, showing or hiding
 * its dialog, uploading logs, and saving, clearing or restoring its state. PersistableBundle is
 * used for both extras and saved state.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import android.os.PersistableBundle;

import java.util.Map;

import unnamed.OocParamModel;

public interface MigrationActions {

    void reportError(String error);

    void dismissDialog();

    boolean isMigrationComplete();

    void setProgress(int progress);

    void clearState();

    void notifyMigrationStarted();

    void notifyMigrationFailed();

    boolean isDeviceReady();

    String getMigrationId();

    String getStatusMessage();

    void resetMigration();

    boolean isLogUploaded();

    void uploadLogs();

    void saveState();

    void setRetryCount(int retryCount);

    boolean isMigrationSupported();

    PersistableBundle buildMigrationExtras(PersistableBundle extras);

    void showMigrationDialog();

    void hideMigrationDialog();

    OocParamModel getResultsTracker();

    void cancelMigration();

    /**
     * The error is returned as DaToPoMigrationManager.StateDisplay, a type from a different class
     * than DaToPoMigrationManager2.
     */
    DaToPoMigrationManager.StateDisplay getMigrationError();

    void startMigration();

    void stopMigration();

    boolean isMigrationInProgress();

    String formatTemplate(String template, Map<String, String> params);

    boolean hasPendingRetry();

    void restoreState(PersistableBundle savedInstanceState);

}
