/*
 * Column names for a retry queue table, plus a check that treats three or more failures as the
 * limit.
 */
package unnamed;

import android.provider.BaseColumns;

public final class RetryQueueColumns implements BaseColumns {
    public static final  String[] PROJECTION_COLUMNS = {"_id", "URL", "TAG", "NUM_FAILURES"};

    public static boolean isMaxFailuresReached(int  n) {
        return n >= 3;
    }
}
