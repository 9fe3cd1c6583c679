/*
 * AlarmSettings implementation that only stores the ControlAgentDbHelper it is given.
 */
package unnamed;

public class ConfigHolder implements AlarmSettings {

    private final ControlAgentDbHelper delegate;

    public ConfigHolder(ControlAgentDbHelper delegate) {
        this.delegate = delegate;
    }
}
