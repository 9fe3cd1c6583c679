/*
 * Event store of DataUsageModel items that can add events and count those before or after a
 * Calendar.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;

public interface CalendarEventStore extends EventStore {
    List<DataUsageModel> getEvents();

    void addEvent(final DataUsageModel iConfigEvent);

    int countEventsBefore(final Calendar ioCal);

    int countEventsAfter(final Calendar ioCal);
}
