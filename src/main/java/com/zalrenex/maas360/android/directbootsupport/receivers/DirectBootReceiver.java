/*
 * Records across the boot broadcasts whether the device passed through a locked direct-boot phase,
 * storing "Yes" or "No" under IS_DIRECT_BOOT_SUPPORTED through the direct-boot DAO, and posts a
 * "killApp" message to the DirectBootJob channel once normal mode is reached. Order matters:
 * Android sends LOCKED_BOOT_COMPLETED before BOOT_COMPLETED, so the flag written by the first
 * broadcast is what the second one reads.
 */
package com.zalrenex.maas360.android.directbootsupport.receivers;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;

import unnamed.BaseAlarmReceiver;
import unnamed.DirectBootDaoProvider;
import unnamed.DirectBootJob;
import unnamed.FileLogger;
import unnamed.DirectBootManager2;
import unnamed.ThreadMessenger;

public class DirectBootReceiver extends BaseAlarmReceiver {

    private static final String logTag = DirectBootReceiver.class
            .getSimpleName();

    @Override
    public void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        FileLogger.logInfoMessages(logTag, "Received action: " + action);
        IDirectBootDao directBootDao = DirectBootDaoProvider.getInstance(context).getDirectBootDao();
        // Both conditions must hold, so a locked-boot broadcast that arrives after storage is
        // already unlocked writes nothing.
        if (Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action) && DirectBootManager2.getInstance().isStorageLocked(context)) {
            FileLogger.logInfoMessages(logTag,"Device is in direct boot mode");
            directBootDao.putValue("IS_DIRECT_BOOT_SUPPORTED", "Yes");
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // A flag that was never written returns no match here and is then stored as "No",
            // ending the handling without posting a kill.
            if (!"Yes".equalsIgnoreCase(directBootDao.getValue("IS_DIRECT_BOOT_SUPPORTED"))) {
                FileLogger.logInfoMessages(logTag, "Device is NOT in direct boot mode");
                directBootDao.putValue("IS_DIRECT_BOOT_SUPPORTED", "No");
                return;
            }

            // The app was started in direct boot mode; kill it now that the device is in normal mode
            if (DirectBootManager2.getInstance().isEnabled()){
                FileLogger.logInfoMessages(logTag, "Killing app in direct boot mode as the device is in normal mode");
                // Reached only when the earlier locked boot stored "Yes" and the manager reports
                // itself enabled.
                ThreadMessenger.post("killApp", DirectBootJob.class.getSimpleName());
            }
        } else if (Intent.ACTION_USER_UNLOCKED.equals(action)) {
            FileLogger.logInfoMessages(logTag, "Killing app in direct boot mode as user unlocked");
            // Unlike the BOOT_COMPLETED path, this posts the kill without reading the stored flag
            // or checking isEnabled.
            ThreadMessenger.post("killApp", DirectBootJob.class.getSimpleName());
        }
    }
}
