package unnamed;

/**
 * A source of the current time in milliseconds: the wall clock, or the time since boot.
 */
public interface Clock2 {
    long getTime();
}
