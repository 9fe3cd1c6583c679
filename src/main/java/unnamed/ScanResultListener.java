/*
 * Receives results either as one name and value or as a list of NamedValue2 entries.
 */
package unnamed;

import java.util.List;

public interface ScanResultListener {
    void onResult(String name, String value);

    boolean onResults(List<NamedValue2> results);
}
