/*
 * Callback for a single file path and its attributes, returning a FileVisitResult that steers the
 * walk.
 */
package unnamed;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

@FunctionalInterface
public interface FileEntryVisitor {

  FileVisitResult visit(Path file, BasicFileAttributes attrs);

}
