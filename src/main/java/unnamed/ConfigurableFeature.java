package unnamed;

/**
 * Declares no members of its own; only adds the MutableIteratorMarker supertype.
 */
public interface ConfigurableFeature extends MutableIteratorMarker {}
