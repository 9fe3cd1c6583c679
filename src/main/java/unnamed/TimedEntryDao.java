/*
 * Data access contract for querying events by name and by time range; the two methods take the
 * name and the range in different orders.
 */
package unnamed;

import java.util.List;

public interface TimedEntryDao extends DeviceStateChecker2 {
    List<Event2> findEventsByName(String str, long j, long j2);

    List<Event2> findEventsInRange(long j, long j2, String str);
}
