/*
 * Clears the ADAL token cache when a user-removed broadcast arrives and the installed agent app is
 * older than a fixed build number. The agent is found by trying each control app variant's package
 * name in enum order and taking the first one that is installed. If no variant is installed, the
 * cache is kept.
 */
package com.zalrenex.maas360.android.maas360adal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import unnamed.AdalTokenCache;
import unnamed.FileLogger;
import unnamed.AppPackageHelper;

public class MaaS360AdalReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Every other action is ignored.
		if (!ADAL_USER_REMOVED.equals(intent.getAction())) {
			return;
		}
		if (isAgentOutdated(context)) {
			AdalTokenCache adalTokenCache = new AdalTokenCache(context);
			adalTokenCache.clearCache();
		}
	}

	private boolean isAgentOutdated(final Context context) {
		PackageInfo installedAgent = findMaasAppPackage(context);
		if (installedAgent != null) {
			int agentBuild = installedAgent.versionCode;
			FileLogger.logInfoMessages(LOG_TAG, "Agent version code " + agentBuild);
			// For example, versionCode 600720000 is below 600730000, so the cache is cleared; an
			// equal or higher build leaves it alone.
			return agentBuild < LATEST_AGENT_BUILD;
		} else {
			FileLogger.logWarningMessages(LOG_TAG, "MaaS app not installed.");
		}
		return false;
	}

	private PackageInfo findMaasAppPackage(final Context context) {
		PackageManager packageManager = context.getPackageManager();
		for (AppPackageHelper.ControlAppVariant controlAppVariant : AppPackageHelper.ControlAppVariant.values()) {
			try {
				// Returns on the first installed variant; NameNotFoundException moves on to the
				// next one.
				return packageManager.getPackageInfo(controlAppVariant.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				// not installed, try the next variant
			}
		}
		return null;
	}

	private static final int LATEST_AGENT_BUILD = 600730000;
	private static final String LOG_TAG = MaaS360AdalReceiver.class.getSimpleName();
	private static final String ADAL_USER_REMOVED = "com.zalrenex.maas360.ADAL_USER_REMOVED";

}
