/*
 * An unchecked IllegalStateException subtype that adds only a fixed serialVersionUID.
 */
package unnamed;

public class StaleStateException extends IllegalStateException {
    private static final long serialVersionUID = 5868657401162844497L;
}
