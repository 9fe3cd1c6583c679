/*
 * Extends RuleSetProvider, but each of the three rule accessors (allowed, default and blocked)
 * throws AbstractMethodError when called.
 */
package unnamed;

import java.util.List;

public class FallbackCacheSource<K, V> extends RuleSetProvider {

    protected List getAllowedRules() {
        throw new AbstractMethodError();
    }

    protected Envelope getDefaultRule() {
        throw new AbstractMethodError();
    }

    protected List getBlockedRules() {
        throw new AbstractMethodError();
    }

}
