/*
 * Wraps java.io.File creation, existence checks and length queries in overridable instance
 * methods.
 */
package unnamed;

import java.io.File;

class FileHelper {
   public boolean fileExists(File file) {
      return file.exists();
   }

   public File newFile(String pathname) {
      return new File(pathname);
   }

   public long fileLength(File file) {
      return file.length();
   }
}
