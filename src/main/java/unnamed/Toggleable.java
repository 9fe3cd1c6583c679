package unnamed;

/**
 * Exposes one query for whether something is currently enabled.
 */
public interface Toggleable {
    boolean isEnabled();
}
