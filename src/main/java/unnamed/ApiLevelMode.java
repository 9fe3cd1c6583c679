package unnamed;

/**
 * How the work ActiveSync account signs in to its server ("workActiveSyncAuthMode"): basic
 * authentication with the account's credentials, or modern (OAuth) authentication. The policy
 * value is matched to the constant's name, ignoring case.
 */
public enum ApiLevelMode implements LabelledValue {
    BASIC("Basic"),
    MODERN("Modern");

    private final String label;

    ApiLevelMode(String label) {
        this.label = label;
    }

    @Override
    public String getValue() {
        return label;
    }
}
