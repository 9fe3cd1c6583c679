package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Utility functions related to the current process.
 */
public class ProcessUtil {

  /**
   * The memoised process name which will never change.
   */
  @Nullable private static String processName;

  /**
   * A memoised view of the Process#myPid function.
   */
  private static int cachedPid;

  /**
   * The memoised isolated state which will never change.
   */
  @Nullable private static Boolean isolatedCache;

  /**
   * Returns the name of the process. The first detected process name is memoised.
   */
  public static String getProcessName() {
    // The name is memoised without synchronisation. Concurrent first calls may each compute it,
    // and a null result is not cached, so the next call tries again.
    if (processName == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        processName = Application.getProcessName();
      } else {
        // Zero marks the pid as not yet read.
        if (cachedPid == 0) {
          cachedPid = android.os.Process.myPid();
        }
        processName = getProcessNameFromPid(cachedPid);
      }
    }
    return processName;
  }

  /**
   * Determines if the current process is an isolated process.
   */
  public static boolean isIsolated() {
    Boolean isolated = isolatedCache;
    if (isolated == null) {
      // Where the direct API is unavailable, the hidden method is called reflectively. If it
      // cannot be found or invoked, the process counts as not isolated.
      if (PlatformSupport.hasIsIsolatedApi()) {
        isolated = android.os.Process.isIsolated();
      } else {
        try {
          Object result = ReflectionInvoker.invokeStatic(android.os.Process.class, "isIsolated");
          if (result == null) {
            throw new VerificationFailedException(
                MessageTemplates.format("expected a non-null reference", new Object[0]));
          }
          isolated = (Boolean) result;
        } catch (ReflectiveOperationException couldNotFindIsIsolated) {
          isolated = false;
        }
      }
      // Both outcomes are cached, so reflection runs at most once per successful path.
      isolatedCache = isolated;
    }
    return isolated;
  }

  @Nullable
  private static String getProcessNameFromPid(int pid) {
    // No /proc entry can exist for a pid of zero or below.
    if (pid <= 0) {
      return null;
    }
    String cmdline = null;
    BufferedReader cmdlineBufferedReader = null;
    try {
      String cmdlineLocation = "/proc/" + pid + "/cmdline";
      // Allow for an I/O read because we're reading a file in /proc.
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
      // The policy is restored even if opening throws, so relaxed disk reads never outlast this
      // open.
      try {
        cmdlineBufferedReader = new BufferedReader(new FileReader(cmdlineLocation));
      } finally {
        StrictMode.setThreadPolicy(policy);
      }
      // cmdline separates arguments with NUL and has no newline. trim() strips every char up to
      // U+0020, so trailing NULs are removed: "app\0" gives "app".
      String line = cmdlineBufferedReader.readLine();
      NullChecks.checkNotNull(line);
      cmdline = line.trim();
    } catch (IOException ignore) {
      /*
       * Ignore -- if the process is not found, return null.
       */
    } finally {
      StreamUtils.closeQuietly(cmdlineBufferedReader);
    }
    return cmdline;
  }
}
