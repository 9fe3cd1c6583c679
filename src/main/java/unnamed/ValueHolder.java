package unnamed;

import java.io.Serializable;

/**
 * Very basic wrapper around a primitive integer value.
 */
public final class ValueHolder implements Serializable
{
    /**
     * Public and mutable. toString gives its decimal text, e.g. 42 gives "42".
     */
    public int value;

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
