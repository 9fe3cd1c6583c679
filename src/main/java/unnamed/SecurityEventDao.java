/*
 * Data-access contract for security events held as ParcelableSetting lists: save, update, filter
 * by key and value, and read or delete by sighting id.
 */
package unnamed;

import java.util.List;

public interface SecurityEventDao extends AsyncCallback {

    void saveEvents(List<ParcelableSetting> securityEvents);
    List<ParcelableSetting> getEventsByFilter(String filterKey, String filterValue);
    void deleteEvent(String sightingId);
    List<ParcelableSetting> getEvents(String sightingId);
    void updateEvents(List<ParcelableSetting> securityEvents);
}
