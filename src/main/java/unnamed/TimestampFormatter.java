/*
 * Extends DelayScheduler with a method that formats a long timestamp as text.
 */
package unnamed;

public interface TimestampFormatter extends DelayScheduler {
    String formatTimestamp(long timestamp);
}
