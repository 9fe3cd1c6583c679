package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Objects;

/**
 * Base {@link FileMatcher} that can also be used as a {@link FileVisitor};
 * visited paths are passed to the matcher.
 */
public abstract class FileVisitorBase implements FileMatcher, FileVisitor {
    /**
     * Results returned by resultFor for a match and a mismatch; both are fixed at construction and
     * never change.
     */
    private final FileVisitResult trueResult, falseResult;

    /**
     * creates instance that maps a match to CONTINUE and a mismatch to TERMINATE
     */
    public FileVisitorBase() {
        // By default a mismatch stops the whole walk, not just the current subtree.
        this(FileVisitResult.CONTINUE, FileVisitResult.TERMINATE);
    }

    /**
     * @param trueResult FileVisitResult when the FileMatcher returns a true;
     * @param falseResult FileVisitResult when the FileMatcher returns a false;
     */
    protected FileVisitorBase(FileVisitResult trueResult,
                              FileVisitResult falseResult) {
        this.trueResult = trueResult;
        this.falseResult = falseResult;
    }

    /**
     * conversion for the simple file matchers
     * @param matchResult
     */
    static FileVisitResult toVisitResult(boolean matchResult) {
        // This ignores any results passed to the constructor and always maps true to CONTINUE and
        // false to TERMINATE; use resultFor to honour them.
        return matchResult ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }



    /** {@inheritDoc} */
    @Override
    public boolean accept(File dir, String name) {
        // A null name fails here with the argument named; a null dir is allowed, and java.io.File
        // then resolves the name on its own.
        Objects.requireNonNull(name, "name");
        return accept(new File(dir, name));
    }

    /**
     * Invoked for a directory after entries in the directory, and all of their
     * descendants, have been visited.
     *
     * @param   dir
     *          a reference to the directory
     * @param   exc
     *          {@code null} if the iteration of the directory completes without
     *          an error; otherwise the I/O exception that caused the iteration
     *          of the directory to complete prematurely
     *
     * @return  the visit result
     */
    public FileVisitResult onPostVisitDirectory(Path dir, IOException exc) {
        // Finishing a directory, even after an I/O error, never stops the walk unless a subclass
        // overrides this.
        return FileVisitResult.CONTINUE;
    }

    /**
     * Invoked for a directory before entries in the directory are visited.
     *
     * <p> If this method returns {@link FileVisitResult#CONTINUE CONTINUE}, then
     * entries in the directory are visited. If this method returns {@link
     * FileVisitResult#SKIP_SUBTREE SKIP_SUBTREE} or {@link
     * FileVisitResult#SKIP_SIBLINGS SKIP_SIBLINGS} then entries in the directory
     * (and any descendants) will not be visited.
     *
     * @param   dir
     *          a reference to the directory
     * @param   attrs
     *          the directory's basic attributes
     *
     * @return  the visit result
     */
    public FileVisitResult onPreVisitDirectory(Path dir, BasicFileAttributes attrs) {
        // Directories go through the same matcher as files, so the result here also decides
        // whether the directory's entries are visited.
        return accept(dir, attrs);
    }

    /**
     * returns {@link #trueResult} or {@link #falseResult} for the given
     * match result.
     * @param matched
     */
    FileVisitResult resultFor(boolean matched) {
        return matched ? trueResult : falseResult;
    }

    /**
     * Invoked for a file in a directory.
     *
     * @param   file
     *          a reference to the file
     * @param   attrs
     *          the file's basic attributes
     *
     * @return  the visit result
     */
    public FileVisitResult onVisitFile(Path file, BasicFileAttributes attrs) {
        return accept(file, attrs);
    }

    /**
     * Invoked for a file that could not be visited.
     *
     * @param   file
     *          a reference to the file
     * @param   exc
     *          the I/O exception that prevented the file from being visited
     *
     * @return  the visit result
     */
    public FileVisitResult onVisitFileFailed(Path file, IOException exc) {
        // A file that cannot be read is skipped and the walk goes on.
        return FileVisitResult.CONTINUE;
    }

    /** {@inheritDoc} */
    @Override
    public FileVisitResult postVisitDirectory(Object dir, IOException exc) {
        // FileVisitor is used raw, so all four callbacks cast to Path; passing anything else
        // throws ClassCastException.
        return onPostVisitDirectory((Path) dir, exc);
    }

    /** {@inheritDoc} */
    @Override
    public FileVisitResult preVisitDirectory(Object dir,BasicFileAttributes attrs) {
        return onPreVisitDirectory((Path) dir, attrs);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /** {@inheritDoc} */
    @Override
    public FileVisitResult visitFile(Object file, BasicFileAttributes attrs) {
        return onVisitFile((Path) file, attrs);
    }

    /** {@inheritDoc} */
    @Override
    public FileVisitResult visitFileFailed(Object file, IOException exc) {
        return onVisitFileFailed((Path) file, exc);
    }

    /**
     * Redeclared abstract so every subclass must supply the File check that the (dir, name)
     * overload relies on.
     */
    @Override
    public abstract boolean accept(File file);
}
