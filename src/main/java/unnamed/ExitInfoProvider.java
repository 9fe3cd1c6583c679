/*
 * Declares one method that returns ApplicationExitInfo records for a count, a timestamp and a pid.
 */
package unnamed;

import android.app.ApplicationExitInfo;

import java.util.List;

public interface ExitInfoProvider {
    List<ApplicationExitInfo> getExitInfos(long maxNum, long startTimestamp, int pid);
}
