/*
 * Empty deprecated marker interface; it declares no methods or constants.
 */
package unnamed;

@Deprecated
public interface LegacyPolicyMarker {
}
