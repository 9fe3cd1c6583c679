/*
 * Contract for filtering SyncRecord lists or sets, evaluating one record, and clearing filter
 * state.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface SessionFilter {
    Set<SyncRecord> filterAll(List<SyncRecord> records, boolean logDetails);

    Set<SyncRecord> filterSet(Set<SyncRecord> records);

    Pair6<Boolean, Long> evaluate(SyncRecord record, boolean logDetails);

    void clear();
}
