/*
 * Base for serializable named channels: when one is deserialized, readResolve replaces it with the
 * logger that LoggerFactory returns for its stored name.
 */
package unnamed;

import java.io.Serializable;

abstract class AbstractNamedObject implements Channel, Serializable {
    private static final long serialVersionUID = 7535258609338176893L;
    protected String name;

    AbstractNamedObject() {
    }

    @Override
    public String getName() {
        return this.name;
    }

    protected Object readResolve() {
        return LoggerFactory.getLogger(getName());
    }
}
