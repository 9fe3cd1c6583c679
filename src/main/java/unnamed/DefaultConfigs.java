/*
 * createDefault builds a new Version(2, 2, 21) on every call, and the INSTANCE singleton holds no
 * state.
 */
package unnamed;

final class DefaultConfigs {

    public static final DefaultConfigs INSTANCE;

    static {
        DefaultConfigs defaultConfigs = new DefaultConfigs();

        INSTANCE = defaultConfigs;
    }

    private DefaultConfigs() {
    }

    public static final Version createDefault() {
        return new Version(2, 2, 21);
    }

}
