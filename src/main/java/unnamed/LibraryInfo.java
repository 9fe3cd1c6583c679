/*
 * Keeps a static sparse-array cache and returns a fixed version string.
 */
package unnamed;

import android.util.SparseArray;

public class LibraryInfo {
    private static final SparseArray<Object> cache = new SparseArray();

    public static String getVersion() {
        return "1.14.0";
    }
}
