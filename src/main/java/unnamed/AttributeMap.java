/*
 * Stores string-keyed attributes in a lazily created map and falls back to an optional parent
 * ArchiveOptions for keys it cannot resolve locally. The result is a chain of lookups in which a
 * child's entries shadow its parent's.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap implements ArchiveOptions {

    private final ArchiveOptions parent;
    /**
     * Stays null until the first setAttribute, so an instance that is only read never allocates a
     * map.
     */
    private Map<String, Object> attributes;

    public AttributeMap() {
        this(null);
    }

    public AttributeMap(final ArchiveOptions parent) {
        super();
        this.attributes = null;
        this.parent = parent;
    }

    @Override
    public void setAttribute(final String id, final Object obj) {
        if (id == null) {
            throw new IllegalArgumentException("Id may not be null");
        }
        if (this.attributes == null) {
            this.attributes = new HashMap<>();
        }
        this.attributes.put(id, obj);
    }

    @Override
    public Object getAttribute(final String id) {
        if (id == null) {
            throw new IllegalArgumentException("Id may not be null");
        }
        Object obj = null;
        if (this.attributes != null) {
            obj = this.attributes.get(id);
        }
        // A locally stored null counts as absent. Setting "k" to null here while the parent holds
        // "k" still returns the parent's value.
        if (obj == null && this.parent != null) {
            obj = this.parent.getAttribute(id);
        }
        return obj;
    }

    @Override
    public String toString() {
        // Shows only local entries; attributes inherited from the parent are not included.
        if (this.attributes != null) {
            return this.attributes.toString();
        }
        return "{}";
    }

}
