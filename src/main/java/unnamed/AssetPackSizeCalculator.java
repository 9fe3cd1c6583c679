/*
 * Reports how many bytes the app's "assetpacks" folder under its internal files directory takes
 * up, by walking the folder tree and adding up file lengths.
 */
package unnamed;

import android.content.Context;

import java.io.File;

final class AssetPackSizeCalculator {

    private final Context context;

    AssetPackSizeCalculator(Context context) {
        this.context = context;
    }
    // Recursively sums the lengths of all files below the given file
    private static long sizeOf(File file) {
        // A path that does not exist is not a directory, and File.length gives 0 for it, so a
        // missing assetpacks folder yields 0.
        if (!file.isDirectory()) {
            return file.length();
        } else {
            long size = 0;
            File[] contents = file.listFiles();
            // listFiles returns null for a directory it cannot read, which then counts as 0 bytes.
            if (contents != null) {
                for (int i = 0; i < contents.length; i++) {
                    size += sizeOf(contents[i]);
                }
            }
            return size;
        }
    }

    final long getAssetPacksSize() {
        File assetPacksDir = new File(context.getFilesDir(), "assetpacks");
        return sizeOf(assetPacksDir);
    }
}
