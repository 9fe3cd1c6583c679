/*
 * Static helpers that split a path string into its file name and extension, treating both '/' and
 * '\\' as separators on every platform. lastSeparatorIndex finds the last separator of either kind
 * and getName takes what follows it. A dot only counts as the extension separator when it comes
 * after that separator. Each public method returns null for null input.
 */
package unnamed;

import java.io.File;

public class FileNames {
   public static final String DOT = Character.toString('.');
   private static final char SYSTEM_SEPARATOR;
   // Holds the separator of the other platform: '/' on Windows, '\\' elsewhere
   private static char separatorChar;

   static {
      SYSTEM_SEPARATOR = File.separatorChar;
      if (isWindows()) {
         separatorChar = '/';
      } else {
         separatorChar = '\\';
      }

   }

   public static String getBaseNameWithoutExtension(String str) {
      return removeExtension(getName(str));
   }

   public static String getExtension(String str) {
      if (str == null) {
         return null;
      } else {
         int index = extensionSeparatorIndex(str);
         // No extension gives "". For example, "a.b/c" has its dot before the last separator and
         // returns "", while "a/b.txt" returns "txt".
         return index == -1 ? "" : str.substring(index + 1);
      }
   }

   public static String getName(String str) {
      return str == null ? null : str.substring(lastSeparatorIndex(str) + 1);
   }

   private static int extensionSeparatorIndex(String fileName) {
      if (fileName == null) {
         return -1;
      } else {
         int extensionPos = fileName.lastIndexOf('.');
         int lastSeparator = lastSeparatorIndex(fileName);
         return lastSeparator > extensionPos ? -1 : extensionPos;
      }
   }

   private static int lastSeparatorIndex(String fileName) {
      if (fileName == null) {
         return -1;
      } else {
         int lastUnixPos = fileName.lastIndexOf('/');
         int lastWindowsPos = fileName.lastIndexOf('\\');
         return Math.max(lastUnixPos, lastWindowsPos);
      }
   }

   private static boolean isWindows() {
      return SYSTEM_SEPARATOR == '\\';
   }

   public static String removeExtension(String str) {
      if (str == null) {
         return null;
      } else {
         int index = extensionSeparatorIndex(str);
         if (index == -1) {
            // Only the last dot is cut, so "archive.tar.gz" becomes "archive.tar".
            return str;
         } else {
            return str.substring(0, index);
         }
      }
   }
}
