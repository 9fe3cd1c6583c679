/*
 * Declares lookups that return cursors by tag, key or name, together with a record check and an
 * account-eligibility check.
 */
package unnamed;

import android.database.Cursor;

public interface CursorSource {

    Cursor queryByTag(String tag);

    boolean hasRecord(String key);

    boolean isEligibleAccount(AppEntry app);

    Cursor queryByKey(String key);

    Cursor queryByName(String name);
}
