/*
 * Storage contract for CipherConfig entries keyed by FileCategory and name, with a Cursor query
 * per category.
 */
package unnamed;

import android.database.Cursor;

public interface ProfileStore {
    CipherConfig find(FileCategory category, String name);
    Cursor query(FileCategory category);
    void remove(FileCategory category);

    void insert(FileCategory category, String name, CipherConfig config);
    void delete(String name, FileCategory category);
    void clearAll();
}
