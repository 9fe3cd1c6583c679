/*
 * Declares thirteen callbacks covering lifecycle (start, stop, reset, clear), readiness and
 * per-string checks, device-command registration and session creation; no behaviour is defined
 * here.
 */
package unnamed;

public interface PolicyCallbacks {
    void delete(String str);

    void addItem(DeviceCommand deviceCommand);

    void register(DeviceCommand deviceCommand);

    void unregister(DeviceCommand deviceCommand);

    CommaSeparatedList createSession(String str, int i, String str2, String str3);

    void remove(String str);

    boolean isReady();

    void start();

    void stop();

    boolean isValid(String str);

    void clear();

    void reset();

    boolean isEnabled(String str);
}
