package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Blocks apps the policy forbids, with temporary excuses for app stores, settings and listed
 * apps.
 */
public interface BlockStateListener {

    void excuseAppStores();

    void excuseSettingsApps();

    void addTempExcuse(List<String> apps);

    void removeTempExcuses(String[] apps);

    List<String> getTempExcuseList();

    void removeExcuseFromExtras(Bundle extras);

    void refreshBlockState(int appStatus);

    void refreshBlockStateQuietly(int appStatus);

    void setSettingsBlocked(boolean settingsBlock);

    void notifyLockActivity();

    void reset();

    boolean isRunning();

    /** Cancels every pending block or excuse alarm. */
    void cancelAll();
}
