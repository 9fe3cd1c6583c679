/*
 * Keeps two Headers references and two independent long counters that start at zero and rise by
 * one on each matching increment call.
 */
package unnamed;

public class CounterPair {

    private final Headers primaryStore;
    private final Headers secondaryStore;

    /**
     * Plain long fields with no synchronization, so increments from several threads can be lost.
     */
    private long firstCount = 0;
    private long secondCount = 0;

    public CounterPair(Headers primaryStore, Headers secondaryStore) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }

    public void incrementFirst() {
        firstCount++;
    }

    public void incrementSecond() {
        secondCount++;
    }


}
