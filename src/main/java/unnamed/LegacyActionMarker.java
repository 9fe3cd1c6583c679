/*
 * Empty deprecated marker interface that declares no methods or constants.
 */
package unnamed;

@Deprecated
public interface LegacyActionMarker {
}
