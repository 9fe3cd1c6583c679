/*
 * Maps typed keys to values in an insertion-ordered LinkedHashMap that getValues exposes directly,
 * while the lookup in get is left to subclasses. EmptyContext is a single shared instance whose
 * get checks the key for null through Preconditions and otherwise always returns null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class KeyedValues
{
    private final Map<Key2<?>, Object> values;
    
    public KeyedValues() {
        super();
        this.values = new LinkedHashMap<Key2<?>, Object>();
    }
    
    public abstract <T> T get(final Key2<T> p0);
    
    public final Map<Key2<?>, Object> getValues() {
        return this.values;
    }
    
    public static final class EmptyContext extends KeyedValues
    {
        public static final EmptyContext INSTANCE;
        
        static {
            INSTANCE = new EmptyContext();
        }
        
        private EmptyContext() {
        }
        
        @Override
        public <T> T get(final Key2<T> key2) {
            Preconditions.checkNotNullParameter(key2, "key");
            return null;
        }
    }
    
    /**
     * The type parameter ties each key to the value type that get returns for it.
     */
    public interface Key2<T>
    {
    }
}
