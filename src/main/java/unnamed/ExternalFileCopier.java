/*
 * Returns a path at which the given file can be read. With write-external-storage permission and
 * mounted storage, it copies the file into the app's external files directory, optionally under a
 * category subfolder, with the package name in that path swapped for the one KioskPackageResolver
 * returns. Otherwise it leaves the file where it is and applies permission string "705" to it and
 * to the optional fileName.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.IOException;

public class ExternalFileCopier
{

    private static final String TAG = "r75";



    public static String copyToExternal(final File fileToCopy, final String fileName, final String categoryName)
    {
        Context context = ControlApplication.getInstance();
        if (PermissionChecker2.checkPermission(ControlApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && isExternalStorageMounted())
        {
            File externalFilesDir = context.getExternalFilesDir(null);
            File file = externalFilesDir;
            // An empty or null category puts the copy directly in the external files root.
            if(!TextUtils.isEmpty(categoryName))
            {
                file = new File(externalFilesDir.getAbsolutePath() + File.separator + categoryName);
            }
            String path = file.getAbsolutePath();
            String resolvedPackage = KioskPackageResolver.resolveKioskPackage(context.getPackageName());
            // String.replace swaps every occurrence of this app's package name in the directory
            // path for the resolved package, so the destination can lie under another package's
            // folder.
            path = path.replace(context.getPackageName(), resolvedPackage);
            File destPath = new File(path);
            if (!destPath.exists())
            {
                destPath.mkdirs();
            }
            // Keeps only the last path segment of the source, so the fileName argument plays no
            // part in the destination name.
            String fName = fileToCopy.getAbsolutePath().substring(fileToCopy.getAbsolutePath().lastIndexOf(File.separator) + 1);
            File externalFile = new File(path + File.separator + fName);
            String externalFilePath = "";
            try
            {
            	// An existing destination is replaced only for the "Brandable" category (matched
            	// case-insensitively); for any other category the existing copy is returned
            	// unchanged, even if its contents differ.
            	if (externalFile.exists())
                {
                   if("Brandable".equalsIgnoreCase(categoryName))
                   {
                	   externalFile.delete();
                	   IoCompat.copyFile(fileToCopy, externalFile);
                	   externalFilePath = externalFile.getAbsolutePath();
                   }  
                   else
                   {
                	   externalFilePath = externalFile.getAbsolutePath();
                   }
                }
                else
                {
                    IoCompat.copyFile(fileToCopy, externalFile);
                    externalFilePath = externalFile.getAbsolutePath();
                }
            }
            catch (IOException e)
            {
                // On a copy failure the error is logged and the still-empty path is returned
                // instead of an exception.
                FileLogger.logErrorWithDetails(TAG, e, "IO exception while copying file to kiosk external dir");
            }
            return externalFilePath;
        }
        else
        {
            String internalFilePath = fileToCopy.getAbsolutePath();
            // fileName is used only on this branch, as an extra path that receives the same
            // permissions.
            if(!TextUtils.isEmpty(fileName))
            {
            	FilePermissions.setFilePermissions("705", fileName);
            }
            FilePermissions.setFilePermissions("705", internalFilePath);
            return internalFilePath;
        }
    }



    private static boolean isExternalStorageMounted()
    {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            return true;
        }
        return false;
    }

}
