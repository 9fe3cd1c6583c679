/*
 * Three strictness levels: lenient, legacy strict and strict.
 */
package unnamed;

public enum StrictnessMode {
    LENIENT,
    LEGACY_STRICT,
    STRICT
}
