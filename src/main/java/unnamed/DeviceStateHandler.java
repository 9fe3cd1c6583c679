/*
 * Contract for a handler's lifecycle (start, stop, reset, clear, apply) plus state flags, text and
 * package lists.
 */
package unnamed;

import java.util.List;

public interface DeviceStateHandler {
    void start();

    boolean isActive();

    void stop();

    boolean isEnabled();

    void reset();

    List<String> getBlockedPackages();

    List<String> getAllowedPackages();

    boolean isLocked();

    String getStatus();

    String getLabel();

    void clear();

    void apply();

    String getMessage();
}
