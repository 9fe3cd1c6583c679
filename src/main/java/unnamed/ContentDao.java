/*
 * Declares a data-access contract for stored entries, read back as UserInfo lists, cursors, ids or
 * a count, and updated or deleted by id.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

public interface ContentDao extends AsyncCallback {

    List<UserInfo> getEntries();

    int deleteById(String id);

    Cursor getAll();

    int update(String id, ContentValues values);

    List<String> getIds();

    int count();

    Cursor queryByIds(String whereClause, String id);

}
