package unnamed;

/**
 * Battery-health bookkeeping for the battery payload: the source of the timestamp recorded when
 * the battery health value changes.
 */
public class BatteryHealthTracker {

    /** Gives the timestamp to record for a battery health change. */
    public interface ChangeTimestamp {
        String getCurrentTimestamp();
    }

    /** The battery payload builder's configuration; it supplies the health change timestamp. */
    public interface Config extends ChangeTimestamp {
    }
}
