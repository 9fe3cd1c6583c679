/*
 * Declares what a session handler does for a WallpaperInfo: saves it to a file, opens a session,
 * gives a display name and releases resources.
 */
package unnamed;

import java.io.File;

public interface FileSessionHandler {
  void saveToFile(WallpaperSource.WallpaperInfo wallpaperInfo, File output, boolean useShareDirectory);

  WallpaperSession.WallpaperResult openSession(WallpaperSource.WallpaperInfo wallpaperInfo, boolean isGiftCardSupported);

  void release();

  String getDisplayName(WallpaperSource.WallpaperInfo wallpaperInfo);

}
