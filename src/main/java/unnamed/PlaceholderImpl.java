package unnamed;

/**
 * Empty implementation of {@link LegacyActionMarker}.
 */
public final class PlaceholderImpl implements LegacyActionMarker {}
