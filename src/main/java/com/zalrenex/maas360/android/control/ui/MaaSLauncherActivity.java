/*
 * Entry screen that keeps its own layout invisible. On creation it hands the launch intent to
 * WhatsNewManager and closes itself when the manager reports that it showed its screen. Each
 * resume refreshes notification channels and, when SSO is active, checks 100 ms later whether to
 * start the SSO activity. Each start runs the force-upgrade check.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import unnamed.ForceUpgradeHelper;
import unnamed.FeatureFlags;
import unnamed.DeviceCapabilities;
import unnamed.ControlUtils;
import unnamed.LayoutIds;
import unnamed.NotificationChannelHelper;
import unnamed.StyleResourceIds3;
import unnamed.ViewIds6;
import unnamed.WhatsNewContent;
import unnamed.WhatsNewManager;

public class MaaSLauncherActivity extends AgentBaseActivity {

    /**
     * Only refreshes the notification channels through NotificationChannelHelper.
     */
    private void clearCachedState() {
        NotificationChannelHelper.refreshChannels();
    }


    private boolean launchContainerIfNeeded() {
        WhatsNewManager whatsNewManager = WhatsNewManager.getInstance(this);
        WhatsNewManager.WhatsNewOptions whatsNewOptions = new WhatsNewManager.WhatsNewOptions(
                new WhatsNewContent(),
                StyleResourceIds3.ContainerMaterialTheme);
        whatsNewOptions.setIntent(getIntent());
        whatsNewOptions.setTitle(ControlUtils.getAppName());
        // True means the manager showed its own screen with this intent and the app name as title,
        // and onCreate then finishes this activity.
        return whatsNewManager.showWithOptions(whatsNewOptions, false);

    }

    @Override
    public void restartApp() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(LayoutIds.launcher_activity_layout);
        setToolbarHidden(true);
        final View rootLL = findViewById(ViewIds6.root_linear_layout);
        // Hidden so nothing of this screen shows while WhatsNewManager or the SSO flow takes over.
        rootLL.setVisibility(View.INVISIBLE);
        if (launchContainerIfNeeded()) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        clearCachedState();
        // Launch SSO activity if needed
        if (FeatureFlags.isSsoActive()) {
            // The Handler uses the looper of the resuming thread; shouldLaunchSso is evaluated
            // when the 100 ms delay ends, not when the post is made.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.shouldLaunchSso(MaaSLauncherActivity.this)) {
                        startActivity(FeatureFlags.createSsoIntent(MaaSLauncherActivity.this, true));
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ForceUpgradeHelper.checkForceUpgrade();
    }
}
