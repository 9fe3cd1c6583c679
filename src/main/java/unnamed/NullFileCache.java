package unnamed;

import java.io.File;

/**
 * Dummy {@link FileCache} provides no file, ever.
 */
public class NullFileCache implements FileCache
{
    @Override
    public File getFile(DigestUpdatable cacheKey)
    {
        // Always null; callers must treat this as "not cached".
        return null;
    }

    /**
     * The callback is never invoked.
     */
    @Override
    public void requestFile(DigestUpdatable cacheKey, FileCallback fileCallback)
    {
        //do nothing
    }
}
