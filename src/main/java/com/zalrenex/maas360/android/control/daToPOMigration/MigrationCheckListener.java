/*
 * Receives the overall result and the list of failed checks.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import java.util.List;

interface MigrationCheckListener {
    void onMigrationChecked(boolean success, List<DaToPoMigrationManager2.ErrorItem> errors);
}
