package unnamed;

/**
 * Names of the server actions that carry the TEM configuration (the TemEnabled parameter).
 */
public final class TemConfigKeys {

    public static final String[] CONFIG_KEYS = {"TEMActionRequest"};

    private TemConfigKeys() {
    }
}
