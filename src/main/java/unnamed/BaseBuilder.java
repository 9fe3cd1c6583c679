/*
 * Abstract Headers2 builder; withMap stores an immutable copy of a map through setParams.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import java.util.Map;

public abstract class BaseBuilder {
    BaseBuilder() {
    }

    public final BaseBuilder withMap(Map map) {
        // ImmutableMap.copyOf throws NullPointerException on null keys or values.
        setParams(ImmutableMap.copyOf(map));
        return this;
    }

    abstract BaseBuilder setParams(ImmutableMap map);

    public abstract Headers2 build();

}
