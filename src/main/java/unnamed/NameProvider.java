package unnamed;

/**
 * Supplies one text label through getLabel.
 */
public interface NameProvider {
    String getLabel();
}
