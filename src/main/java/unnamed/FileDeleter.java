package unnamed;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Custom deletion methods for Java Path.
 */
public final class FileDeleter {

    private static final OpenOption[] WRITE_OPTIONS = {StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING};

    private static final OpenOption[] APPEND_OPTIONS = {StandardOpenOption.CREATE, StandardOpenOption.APPEND};

    /**
     * A reusable empty {@link CopyOption} array.
     */
    public static final CopyOption[] NO_COPY_OPTIONS = {};

    /**
     * A reusable empty {@link DeleteOption} array.
     */
    public static final DeleteOption[] NO_DELETE_FILTERS = {};

    /**
     * A reusable empty {@link FileAttribute} array.
     */
    public static final FileAttribute<?>[] NO_FILE_ATTRIBUTES = {};

    /**
     * A reusable empty {@link FileVisitOption} array.
     */
    public static final FileVisitOption[] NO_VISIT_OPTIONS = {};

    /**
     * A reusable empty {@link LinkOption} array.
     */
    public static final LinkOption[] NO_LINK_OPTIONS = {};

    /**
     * A reusable {@link LinkOption} array.
     * <div>
     * We don't follow links, i.e. symbolic links are not followed.
     * </div>
     */
    @Deprecated
    public static final LinkOption[] NOFOLLOW_LINK_OPTIONS = {LinkOption.NOFOLLOW_LINKS};

    static final LinkOption NULL_LINK_OPTION = null;

    /**
     * A reusable empty {@link OpenOption} array.
     */
    public static final OpenOption[] NO_OPEN_OPTIONS = {};

    /**
     * A reusable empty path array.
     */
    public static final Path[] NO_PATHS = {};

    /**
     * Deletes a path using {@link #deleteFile(Path, LinkOption[], DeleteOption[])} or
     * {@link #deleteDirectoryTree(Path, LinkOption[], DeleteOption[])} depending on the type of path.
     *
     * @param path
     *            The path to delete, must not be null.
     * @param linkOptions
     *            options array indicating how to handle symbolic links.
     * @param deleteOptions
     *            - options specifying how the deletion is performed
     * @return deletion counters.
     * @throws IOException
     *             if an I/O error occurs.
     */
    public static Counters.CounterTriple deletePath(final Path path, final LinkOption[] linkOptions,
            final DeleteOption... deleteOptions) throws IOException {
        // With NOFOLLOW_LINKS, a symbolic link to a directory is not a directory here. The link
        // itself goes through deleteFile instead of its target tree being walked.
        return Files.isDirectory(path, linkOptions) ? deleteDirectoryTree(path, linkOptions, deleteOptions)
                : deleteFile(path, linkOptions, deleteOptions);
    }

    /**
     * Deletes a directory recursively by walking it with a delete visitor.
     *
     * @param directory
     *            directory to delete, must not be null
     * @param linkOptions
     *            options array indicating how symbolic links are handled during deletion.
     * @param deleteOptions
     *            options array indicating how the deletion is performed
     * @return deletion counters.
     * @throws IOException
     *             if an I/O error is thrown by a visitor method.
     */
    public static Counters.CounterTriple deleteDirectoryTree(final Path directory, final LinkOption[] linkOptions,
            final DeleteOption... deleteOptions) throws IOException {
        // Files.walkFileTree without options does not follow symbolic links and has no depth
        // limit. The counters accumulate in the visitor.
        return walkFileTree(new DeleteTreeVisitor(Counters.newCounterTriple(), linkOptions, deleteOptions), directory)
                .getResult();
    }

    /**
     * Deletes a file. If the first attempt does not delete it, removes the read-only attribute when requested by the
     * delete options and tries again.
     *
     * @param file
     *            file to delete
     * @param linkOptions
     *            options array indicating how the file is handled.
     * @param deleteOptions
     *            options array indicating how the deletion is performed.
     * @return deletion counters.
     * @throws IOException
     *             if the path is a directory or an I/O error occurs.
     */
    public static Counters.CounterTriple deleteFile(final Path file, final LinkOption[] linkOptions,
            final DeleteOption... deleteOptions) throws IOException {
        // Directories are refused; deleteDirectoryTree handles them.
        if (Files.isDirectory(file, linkOptions)) {
            Noop.doNothing();
            throw FileExceptions.directoryDeleteException(PathUtils.toPathString(file));
        }
        final Counters.CounterTriple counters = Counters.newCounterTriple();
        final boolean fileExists = exists(file, linkOptions);
        // Size is read before deleting because it cannot be read afterwards. Symbolic links count
        // as 0 since Files.size would report the target's size.
        long fileSize = fileExists && !Files.isSymbolicLink(file) ? Files.size(file) : 0L;
        try {
            // An AccessDeniedException is swallowed so the read-only override below can retry.
            // Other IOExceptions propagate.
            if (Files.deleteIfExists(file)) {
                counters.getFileCounter().increment();
                counters.getSizeCounter().add(fileSize);
                return counters;
            }
        } catch (final AccessDeniedException e) {
            // ignore
        }
        // The parent's POSIX attributes are snapshotted before setReadOnly loosens the parent's
        // permissions, so finally can restore them. They stay null when no override is requested
        // or the parent is not POSIX, and then nothing is restored.
        PosixFileAttributes posixFileAttributes = null;
        final Path parent = getParentPath(file);
        try {
            // The size is recomputed after setReadOnly because that step may change whether the
            // file is visible. On POSIX, deleting an entry depends on the parent folder's write
            // and execute bits, which setReadOnly(false) grants.
            if (containsOverrideReadOnly(deleteOptions)) {
                posixFileAttributes = readPosixAttributesOrNull(parent, linkOptions);
                setReadOnly(file, false, linkOptions);
            }
            // Recompute exists after setReadOnly.
            fileSize = exists(file, linkOptions) && !Files.isSymbolicLink(file) ? Files.size(file) : 0L;
            // Note: Returns false if does not exist, does not throw NoSuchFileException
            if (Files.deleteIfExists(file)) {
                counters.getFileCounter().increment();
                counters.getSizeCounter().add(fileSize);
            }
        } finally {
            // Restores the parent's full original permission set even when the retry throws. In
            // the DOS case nothing is restored, so the file stays writable if the retry fails.
            if (posixFileAttributes != null) {
                Files.setPosixFilePermissions(parent, posixFileAttributes.permissions());
            }
        }
        return counters;
    }

    private static boolean exists(final Path path, final LinkOption... linkOptions) {
        // A null path reports false, and null linkOptions are treated as no options.
        return path != null && (linkOptions != null ? Files.exists(path, linkOptions) : Files.exists(path));
    }

    /**
     * Gets a DosFileAttributeView for a given path.
     * <div>
     * The optional {@code linkOptions} array specifies how symbolic links are handled. By default, symbolic links are
     * followed and the file attribute view for the target file is returned.
     * </div>
     * 
     * @param path
     *            A path.
     * @param linkOptions
     *            options indicating how symbolic links are handled.
     * @return the view, or null if the file system does not support it.
     */
    public static DosFileAttributeView getDosAttributeView(final Path path, final LinkOption... linkOptions) {
        return Files.getFileAttributeView(path, DosFileAttributeView.class, linkOptions);
    }

    /**
     * Applies a function to a path's file name.
     *
     * @param <R>
     *            The returned type.
     * @param path
     *            the input argument
     * @param func
     *            the function to apply on the path's file name.
     * @return the function result or null.
     */
    public static <R> R applyToFileName(final Path path, final Function<Path, R> func) {
        // getFileName is null for a root path; func is then never called and null is returned.
        final Path fileName = path != null ? path.getFileName() : null;
        return fileName != null ? func.apply(fileName) : null;
    }

    /**
     * Converts a path's filename to a string.
     *
     * @param path
     *            the input argument
     * @return the function result or null.
     */
    public static String getFileNameString(final Path path) {
        return applyToFileName(path, PathUtils::toPathString);
    }

    private static Path getParentPath(final Path path) {
        return path == null ? null : path.getParent();
    }

    /**
     * Tests if a given directory is empty.
     *
     * @param directory
     *            directory, must not be {@code null}.
     * @return {@code true} if the given directory is empty, {@code false} otherwise.
     * @throws IOException
     *             if an I/O error is thrown when accessing the directory.
     */
    public static boolean isDirectoryEmpty(final Path directory) throws IOException {
        // try-with-resources closes the stream. A path that is not a directory makes
        // newDirectoryStream throw.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(directory)) {
            return !ds.iterator().hasNext();
        }
    }

    /**
     * Tests whether the given path exists and its file attributes can be read as {@link PosixFileAttributes}.
     *
     * @param path
     *            Some path.
     * @param options
     *            options array indicating how symbolic links are handled.
     * @return whether the file attributes of the given are {@link PosixFileAttributes}
     */
    public static boolean isPosixFile(final Path path, final LinkOption... options) {
        // The existence check comes first, so a missing or null path gives false without reading
        // attributes.
        return exists(path, options) && readPosixAttributesOrNull(path, options) != null;
    }

    /**
     * Gets a clone of the NOFOLLOW_LINKS LinkOption array.
     *
     * @return the NOFOLLOW_LINKS LinkOption array.
     */
    public static LinkOption[] getNoFollowLinkOptions() {
        // Returns a clone so callers cannot modify the shared public array.
        return NOFOLLOW_LINK_OPTIONS.clone();
    }

    private static boolean containsOverrideReadOnly(final DeleteOption... deleteOptions) {
        // A null array means no override. Matching is by identity against OVERRIDE_READ_ONLY.
        return deleteOptions != null
                && Stream.of(deleteOptions).anyMatch(e -> e == ReadOnlyOverride.OVERRIDE_READ_ONLY);
    }
    /**
     * Reads a file's attributes as a bulk operation.
     * <div>
     * This ignores some exceptions.
     * </div>
     *
     * @param <A>
     *            The {@link BasicFileAttributes} type
     * @param path
     *            The path to the file
     * @param type
     *            The class of file attributes to read
     * @param options
     *            options indicating how symbolic links are handled.
     * @return The file attributes or {@code null} if the {@code path} is {@code null} or an exception occurs.
     */
    public static <A extends BasicFileAttributes> A readAttributesOrNull(final Path path, final Class<A> type,
            final LinkOption... options) {
        if (path == null) {
            return null;
        }
        try {
            // UnsupportedOperationException is thrown when the file system lacks this attribute
            // view, for example POSIX attributes on a DOS file system. It maps to null like an
            // IOException does.
            return Files.readAttributes(path, type, options);
        } catch (UnsupportedOperationException | IOException e) {
            return null;
        }
    }

    /**
     * Reads a file's POSIX attributes as a bulk operation.
     *
     * @param path
     *            The path to the file
     * @param options
     *            options indicating how symbolic links are handled
     * @return the file attributes or {@code null} if not working on a POSIX file system.
     */
    public static PosixFileAttributes readPosixAttributesOrNull(final Path path, final LinkOption... options) {
        return readAttributesOrNull(path, PosixFileAttributes.class, options);
    }

    private static boolean setDosReadOnly(final Path path, final boolean readOnly, final LinkOption... linkOptions)
            throws IOException {
        // The view is null on file systems without DOS attributes. Returning false there lets
        // setReadOnly try POSIX.
        final DosFileAttributeView dosFileAttributeView = getDosAttributeView(path, linkOptions);
        if (dosFileAttributeView != null) {
            // Writing happens here
            dosFileAttributeView.setReadOnly(readOnly);
            return true;
        }
        return false;
    }

    private static boolean setOwnerWriteExecute(final Path path, final boolean set, final LinkOption... linkOptions)
            throws IOException {
        // On POSIX, creating or removing entries in a folder needs both owner write and execute,
        // so the two are set or cleared together.
        return setPermissions(path, set, Arrays.asList(PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_EXECUTE),
                linkOptions);
    }

    /**
     * Sets or clears the given permissions to the given path, if supported.
     *
     * @param path
     *            The path to modify.
     * @param set
     *            true to set {@code perms}, false to clear them.
     * @param perms
     *            The permissions to set or clear
     * @param linkOptions
     *            options indicating how symbolic links are handled
     * @return true if the path is not null and its permissions were processed.
     * @throws IOException
     *             if an I/O error occurs
     */
    private static boolean setPermissions(final Path path, final boolean set, final List<PosixFilePermission> perms,
            final LinkOption... linkOptions) throws IOException {
        if (path == null) {
            return false;
        }
        // The permissions are copied before editing and written back only when they actually
        // change.
        final Set<PosixFilePermission> oldPermissions = Files.getPosixFilePermissions(path, linkOptions);
        final Set<PosixFilePermission> newPermissions = new HashSet<>(oldPermissions);
        if (set) {
            newPermissions.addAll(perms);
        } else {
            newPermissions.removeAll(perms);
        }
        if (!newPermissions.equals(oldPermissions)) {
            Files.setPosixFilePermissions(path, newPermissions);
        }
        return true;
    }

    private static void setPosixReadOnly(final Path path, final boolean readOnly, final LinkOption... linkOptions)
            throws IOException {
        final Set<PosixFilePermission> posixFilePermissions = Files.getPosixFilePermissions(path, linkOptions);
        final List<PosixFilePermission> fullPermissions = Arrays.asList(PosixFilePermission.OWNER_READ);
        final List<PosixFilePermission> writePermissions = Arrays.asList(PosixFilePermission.OWNER_WRITE);
        // Only OWNER_READ and OWNER_WRITE are touched; group and other bits keep their values.
        // Both branches add OWNER_READ.
        if (readOnly) {
            posixFilePermissions.addAll(fullPermissions);
            posixFilePermissions.removeAll(writePermissions);
        } else {
            posixFilePermissions.addAll(fullPermissions);
            posixFilePermissions.addAll(writePermissions);
        }
        Files.setPosixFilePermissions(path, posixFilePermissions);
    }

    /**
     * Sets the read-only mode for a given path.
     * <div>
     * Uses the DOS read-only attribute when available. Otherwise, if the parent folder supports POSIX attributes,
     * adjusts the owner permissions of the path and the owner write and execute permissions of its parent folder.
     * </div>
     * 
     * @param path
     *            A path.
     * @param readOnly
     *            {@code true} to make the path read-only, {@code false} to make it writable
     * @param linkOptions
     *            options indicating how symbolic links are handled
     * @return The argument {@code path}.
     * @throws IOException
     *             if an I/O error occurs or neither DOS nor POSIX operations are available
     */
    public static Path setReadOnly(final Path path, final boolean readOnly, final LinkOption... linkOptions) throws IOException {
	// An IOException from the DOS attempt is not fatal; POSIX is tried next.
	try {
            if (setDosReadOnly(path, readOnly, linkOptions)) {
                return path;
            }
	} catch (IOException e0) {
	    // Fall back to POSIX below.
	}
        // Try POSIX.
        final Path folder = getParentPath(path);
        // The POSIX check is made on the parent folder, not the path. A path with no parent makes
        // this fail with IOException.
        if (!isPosixFile(folder, linkOptions)) {
            throw new IOException(
                    String.format("DOS or POSIX file operations not available for '%s', linkOptions %s", path, Arrays.toString(linkOptions)));
        }
        // Making a path read-only also removes the parent's owner write and execute so the entry
        // cannot be removed. Making it writable only restores those parent bits and leaves the
        // path's own permissions unchanged.
        if (readOnly) {
            setPosixReadOnly(path, readOnly, linkOptions);
            setOwnerWriteExecute(folder, false, linkOptions);
        } else {
            setOwnerWriteExecute(folder, true, linkOptions);
        }
        return path;
    }

    /**
     * Visits a file tree, using defaults for fileVisitOption and maxDepth.
     *
     * @param <T>
     *            The visitor type
     * @param visitor
     *            whatever type of file visitor you'll have
     * @param start
     *            starting path.
     * @return the given visitor
     * @throws IOException
     *             if an I/O error is thrown by a visitor method.
     */
    public static <T extends FileVisitor<? super Path>> T walkFileTree(final T visitor, final Path start)
            throws IOException {
        // Returns the same visitor instance so callers can read its accumulated result.
        Files.walkFileTree(start, visitor);
        return visitor;
    }
}
