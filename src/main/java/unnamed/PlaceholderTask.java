/*
 * Adds no members and behaves exactly as BasePlaceholder.
 */
package unnamed;

public class PlaceholderTask extends BasePlaceholder {
}
