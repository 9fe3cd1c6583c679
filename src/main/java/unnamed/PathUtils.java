/*
 * Converts a Path to its string form via toString.
 */
package unnamed;

import java.nio.file.Path;

public final class PathUtils {
    public static String toPathString(Path path) {
        return path.toString();
    }

}
