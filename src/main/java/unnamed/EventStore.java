/*
 * Contract for a store of events with retry bookkeeping. clear empties the store, update records
 * an attempt count and a time for one id, and load takes a time and returns StoredEvent entries. A
 * StoredEvent keeps an id, a timestamp, an attempt count and a next attempt time, but only
 * attempts and timestamp have getters.
 */
package unnamed;

import java.util.List;

public interface EventStore {
    void clear();

    void update(long id, int attempts, long time);

    List<StoredEvent> load(long time);

    class StoredEvent {
        private long id;
        private long timestamp;
        private int attempts;
        private long nextAttemptTime;

        public StoredEvent(long id, long timestamp, int attempts, long nextAttemptTime) {
            this.id = id;
            this.timestamp = timestamp;
            this.attempts = attempts;
            this.nextAttemptTime = nextAttemptTime;
        }

        public int getAttempts() {
            return attempts;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

}
