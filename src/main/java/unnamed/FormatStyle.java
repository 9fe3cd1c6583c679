/*
 * Two values naming a short or an extended formatting style.
 */
package unnamed;

public enum FormatStyle {
    SHORT,
    EXTENDED
}
