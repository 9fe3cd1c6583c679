/*
 * Contract with an enabled flag, per-event support check, and keyed index lookup.
 */
package unnamed;

public interface DeviceStateChecker2 {
    boolean isEnabled();

    boolean isSupported(Event3 event);

    int lookupIndex(String key, String[] values);
}
