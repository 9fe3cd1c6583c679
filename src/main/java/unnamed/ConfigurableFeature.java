package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares no members of its own; only adds the KMappedMarker supertype.
 */
public interface ConfigurableFeature extends KMappedMarker {}
