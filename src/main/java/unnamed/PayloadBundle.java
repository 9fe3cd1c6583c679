/*
 * Holds a label, a read-only item list and a byte payload. generate returns the same instance, so
 * the bundle acts as its own ValueGenerator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayloadBundle implements ValueGenerator {
    private static final List EMPTY_LIST;
    private String label;
    private List items;
    private byte[] payload;

    public byte[] getPayload() {
        return this.payload;
    }

    public List getItems() {
        return this.items;
    }

    public String getLabel() {
        return this.label;
    }

    static {
        EMPTY_LIST = Collections.unmodifiableList(new ArrayList());
    }

    @Override
    public PayloadBundle generate() {
        return this;
    }

    public PayloadBundle(String className, List items, byte[] paramArray) {
        super();
        this.label = className;
        // The list is exposed only through a read-only view, so callers of getItems cannot change
        // it. The byte array is stored as given.
        this.items = Collections.unmodifiableList(items);
        this.payload = paramArray;
    }


    public PayloadBundle(String className, byte[] paramArray) {
        // This form shares one static empty read-only list across all bundles built without items.
        this(className, EMPTY_LIST, paramArray);
    }
}
