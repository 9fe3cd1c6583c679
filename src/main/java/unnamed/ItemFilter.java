/*
 * Abstract RemoteCallback subclass. Implementations decide whether an ApiConnectionHandler is
 * accepted and which FeatureRollout entries match it.
 */
package unnamed;

public abstract class ItemFilter extends RemoteCallback {

    public ItemFilter(int not) {
        super(not);
    }

    public abstract boolean accepts(ApiConnectionHandler ach);

    public abstract FeatureRollout[] findMatches(ApiConnectionHandler ach);
}
