/*
 * Serves as a launcher entry screen that keeps its own layout hidden while it asks the activity
 * router whether the container launch fragment should take over, and it closes itself when the
 * router accepts. On each resume it checks for a pending redirect and, after a short delay, starts
 * the redirect intent if it is still allowed. On start it reports the app start to
 * AppStartupHelper.
 */
package com.zalrenex.maas360.android.control.fragment.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zalrenex.maas360.android.control.ui.ControlBaseActivity;

import unnamed.ActivityRouter;
import unnamed.AppStartupHelper;
import unnamed.EnrollmentState;
import unnamed.LauncherHelper;
import unnamed.ResourceIds;

public class MaaSLauncherActivity extends ControlBaseActivity {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentLayout(ResourceIds.layout.launcher_activity_layout);
        setLauncherMode(true);
        // The root layout stays invisible because this screen only routes and may finish within
        // this same onCreate call.
        findViewById(ResourceIds.id.root_linear_layout).setVisibility(View.INVISIBLE);
        if (shouldLaunchContainer()) {
            // A true result from the router ends this activity right away, before it is ever
            // shown.
            finish();
        }
    }

    @Override
    public void onPostConfigure() {
        // Nothing to handle in the launcher activity
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(LauncherHelper.isRedirectPending()){
            // The check runs 100 ms later on this thread's looper, and canRedirect is asked again
            // at that time, so a redirect that stops being allowed during the delay starts
            // nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean success = LauncherHelper.canRedirect(MaaSLauncherActivity.this);
                    if(success){
                        startActivity(LauncherHelper.getRedirectIntent(MaaSLauncherActivity.this, true));
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppStartupHelper.notifyStart();
    }

    private boolean shouldLaunchContainer(){
        ActivityRouter activityRouter = ActivityRouter.getInstance(this);
        ActivityRouter.RouteRequest request =
                new ActivityRouter.RouteRequest(new com.zalrenex.maas360.android.control.container.ui.ContainerLaunchFragment(), ResourceIds.style.ContainerMaterialTheme);
        request.setIntent(getIntent());
        request.setState(EnrollmentState.getState());
        // The request bundles the launch intent and the current enrollment state; the boolean
        // result alone decides whether onCreate finishes the activity.
        return activityRouter.route(request, false);
    }

}
