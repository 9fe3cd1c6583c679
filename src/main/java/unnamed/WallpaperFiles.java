/*
 * File helpers for wallpaper icons kept in a Wallpapers folder under the app's private files
 * directory. They build the target file for an icon URL, delete everything in that folder, and
 * compare or validate the wallpaper info that providers expose.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

public class WallpaperFiles {
  private static final String TAG = "pa7";
  
  public static void deleteOldWallpapers()
  {
    File oldDir = new File(getWallpaperDir());
    if (oldDir.exists())
    {
      // list() returns null when the directory cannot be read, and that case returns quietly. Only
      // direct entries are deleted, and the result of each delete is ignored.
      String[] oldfilesNames = oldDir.list();
      if (oldfilesNames == null) {
        return;
      }
      int i = oldfilesNames.length;
      for (int j = 0; j < i; j++)
      {
        String filename = oldfilesNames[j];
        FileLogger.logInfoMessages(TAG, new String[] { "Deleting old Wallpapers ", filename });
        new File(getWallpaperDir() + "/" + filename).delete();
      }
    }
  }
  
  private static String getWallpaperDir()
  {
    return AppContext.getContext().getFilesDir() + "/" + "Wallpapers" + "/";
  }
  
  public static File createIconFile(String wallpaperIconUrl, String iconFilePath)
  {
    if (TextUtils.isEmpty(wallpaperIconUrl))
    {
      FileLogger.logInfoMessages(TAG, new String[] { "Wallpaper profile icon url is empty" });
      return null;
    }
    // Creates the folder on demand so the returned file has a parent directory to be written into.
    new File(getWallpaperDir()).mkdirs();
    String extension = null;
    // The extension runs from the last dot in the URL, dot included, so a URL ending in "icon.png"
    // gives ".png". With no dot, extension stays null and string concatenation appends the text
    // "null" to the file name.
    int lastIndexOfDot = wallpaperIconUrl.lastIndexOf('.');
    if (lastIndexOfDot != -1) {
      extension = wallpaperIconUrl.substring(lastIndexOfDot);
    }
    return new File(getWallpaperDir(), iconFilePath + extension);
  }
  
  public static WallpaperProvider.WallpaperInfo getIconInfo(WallpaperProvider obj)
  {
    if (obj != null) {
      return obj.getWallpaper();
    }
    return null;
  }
  
  public static boolean isIconChanged(WallpaperProvider object1, WallpaperProvider object2)
  {
    WallpaperProvider.WallpaperInfo wallpaper1 = getIconInfo(object1);
    WallpaperProvider.WallpaperInfo wallpaper2 = getIconInfo(object2);
    // If both infos are absent, the icon is unchanged, and if only the first is absent, it has
    // changed. Otherwise the first info's equals decides, including when the second is null.
    if ((wallpaper1 == null) && (wallpaper2 == null)) {
      return false;
    }
    if (wallpaper1 == null) {
      return true;
    }
    return !wallpaper1.equals(wallpaper2);
  }
  
  public static boolean hasValidIcon(WallpaperProvider profile)
  {
    // The profile must not be null. An info with a null or empty URL counts as invalid.
    WallpaperProvider.WallpaperInfo wallpaper = profile.getWallpaper();
    if ((wallpaper == null) || (TextUtils.isEmpty(wallpaper.url))) {
      return false;
    }
    return true;
  }
}
