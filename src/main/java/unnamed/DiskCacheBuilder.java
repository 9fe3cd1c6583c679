package unnamed;

import java.io.File;

public class DiskCacheBuilder implements FileCache.Factory {

    /**
     * get directory of the disk cache
     */
    public interface DirectoryProvider {
        File getDirectory();
    }

    private final long maxSize;
    private final DirectoryProvider directoryProvider;

    /**
     * @param directoryProvider get the cache folder's absolute path
     * @param maxSize           max size for the cache
     */
    public DiskCacheBuilder(final DirectoryProvider directoryProvider, final long maxSize) {
        this.maxSize = maxSize;
        this.directoryProvider = directoryProvider;
    }

    @Override
    public FileCache build() {
        final File directory = this.directoryProvider.getDirectory();

        if (directory == null) {
            return null;
        }

        if (directory.isDirectory() || directory.mkdirs()) {
            return LruDiskCache.create(directory, this.maxSize);
        }

        return null;
    }
}
