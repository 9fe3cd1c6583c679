/*
 * Callback interface through which a ConfigEvent is delivered to implementers.
 */
package unnamed;

public interface ConfigChangeListener {
    void onConfigChanged(ConfigEvent event);
}
