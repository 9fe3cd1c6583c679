/*
 * Single-method contract that turns a bk source into a BuildResult and may throw ws4.
 */
package unnamed;

public interface DataFetcherFactory {
    BuildResult build(bk source) throws ws4;
}
