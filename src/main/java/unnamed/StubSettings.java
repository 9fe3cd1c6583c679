/*
 * Every accessor runs throw null, which raises a NullPointerException, so none of them returns a
 * value. The class only gives BaseSettings concrete method bodies.
 */
package unnamed;

import java.util.List;

public final class StubSettings extends BaseSettings {
    public final boolean isEnabledFlag() {
        throw null;
    }

    public final boolean isActiveFlag() {
        throw null;
    }

    public final List<String> getNameList() {
        throw null;
    }

    public final String getTitle() {
        throw null;
    }

    public final String getDescription() {
        throw null;
    }

    public final boolean isRequired() {
        throw null;
    }

    public final String getIdentifier() {
        throw null;
    }
}
