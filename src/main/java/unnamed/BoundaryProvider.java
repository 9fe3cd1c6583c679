/*
 * Declares a single accessor through which implementers supply a boundary string.
 */
package unnamed;

public interface BoundaryProvider {
    String getBoundary();
}
