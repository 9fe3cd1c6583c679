/*
 * Priority levels; ordinals follow declaration order, so VERY_LOW sorts above DEFAULT.
 */
package unnamed;

public enum Priority3 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
