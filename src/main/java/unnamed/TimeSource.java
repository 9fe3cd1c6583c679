package unnamed;

/**
 * Source of the current time, so that time can be swapped where it is read.
 */
public interface TimeSource {

    long getTimeMillis();
}
