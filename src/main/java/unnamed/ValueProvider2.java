/*
 * Declares a named source that looks up a ServerResponse by a package name string.
 */
package unnamed;

public interface ValueProvider2 {
    String getName();

    ServerResponse findRecord(String pkgName);
}
