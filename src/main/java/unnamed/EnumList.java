package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.List;

// Marker interface for a List of Enums
public interface EnumList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
