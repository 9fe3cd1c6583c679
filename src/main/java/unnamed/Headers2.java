package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * An immutable bundle of named values, such as the payload of an account setup challenge. Two
 * bundles are equal when their entries are.
 */
public abstract class Headers2 {

    Headers2() {
    }

    public abstract ImmutableMap getEntries();
}
