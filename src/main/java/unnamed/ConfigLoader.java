package unnamed;

/**
 * Holds no state; its only effect is initializing ConfigDefaults.
 */
public final class ConfigLoader {

    public ConfigLoader(SingletonHolder singletonHolder) {
        // Reading the field makes sure its class is initialized.
        int value = ConfigDefaults.VALUE;
    }
}
