package unnamed;

import android.os.PersistableBundle;

import java.util.Set;
import java.util.function.Function;

/**
 * Interface for a destination of managed configuration data.
 */
public interface ManagedConfigSink {
    /**
     * Name of the application or feature that is consuming the data.
     */
    String getTargetPackage();

    /**
     * @return true if the given flag applies to this sink.
     */
    boolean isApplicable(FeatureFlag flag);

    /**
     * Save the bundle of configuration values for the target.
     *
     * @param bundle bundle that contains the configuration element keys
     *               and their values.
     */
    void saveBundle(PersistableBundle bundle);

    /**
     * Load the current bundle of values for the target.
     *
     * @param bundle bundle to fill with the current configuration
     *               element keys and values.
     */
    void loadBundle(PersistableBundle bundle);

    /**
     * Apply the given keys to the config sink.
     *
     * @param keys set of keys that should be checked for modifications.
     * @param converter function to transform a value into the
     *               value format used by the target.
     */
    void applyFilteredValues(Set<String> keys, Function<String, String> converter);
}
