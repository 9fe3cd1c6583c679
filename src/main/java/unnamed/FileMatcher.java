/*
 * Lets a single File predicate serve as a file filter, path filter and path matcher. The Path form
 * converts the path to a File and calls accept(File), and matches builds on that result.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * A filter usable as file, filename and path filter that delegates to {@link #accept(File)}.
 */
public interface FileMatcher extends FileFilter, FilenameFilter, PathFilter, PathMatcher {

  @Override
  boolean accept(File path);

  @Override
  default FileVisitResult accept(Path path, BasicFileAttributes attrs) {
    return FileVisitResults.fromBoolean(path != null && accept(path.toFile()));
  }

  @Override
  default boolean matches(Path path) {
    // A Path matches for any result other than TERMINATE.
    return accept(path, null) != FileVisitResult.TERMINATE;
  }

  public static final String[] NONE = {};
}
