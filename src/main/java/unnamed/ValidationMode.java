/*
 * Two validation modes, strict or lenient; no behaviour is attached to them here.
 */
package unnamed;

public enum ValidationMode {
    STRICT,
    LENIENT
}
