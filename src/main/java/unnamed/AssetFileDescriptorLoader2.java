/*
 * Opens an asset path as an AssetFileDescriptor through AssetManager.openFd and closes it through
 * its close method.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

/**
 * A fetcher for retrieving {@link AssetFileDescriptor}s for an asset path.
 */
public class AssetFileDescriptorLoader2 extends AssetFetcher<AssetFileDescriptor> {
    public AssetFileDescriptorLoader2(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected AssetFileDescriptor openData(AssetManager manager, String path) throws IOException {
        // AssetManager.openFd throws for assets stored compressed, so only uncompressed assets can
        // be opened this way.
        return manager.openFd(path);
    }

    @Override
    protected void closeData(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public Class<AssetFileDescriptor> getResultClass() {
        return AssetFileDescriptor.class;
    }
}
