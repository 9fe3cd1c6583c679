/*
 * Helps the user get one of several companion apps, chosen by an integer identifier. onCreate
 * reads the identifier from saved state or the launching intent and quits when it is missing or
 * the device is not enrolled. It then resolves the app's package name and display strings through
 * configureForApp and shows only a toolbar. onResume then does one of three things: rejects a
 * present but invalid install with a toast, forwards to the app catalog detail screen through
 * DelegatorActivity, or asks whether to open the Play Store listing. Each branch ends in finish,
 * either directly or through a dialog button.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;

import java.util.List;

import unnamed.AppCatalogManager4;
import unnamed.AppPackageHelper;
import unnamed.AgentSettings;
import unnamed.ColorResources4;
import unnamed.ContainerInfo;
import unnamed.ControlUtils;
import unnamed.DrawableResourceIds;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.StringResourceIds2;

public class InstallAppActivity extends AgentBaseActivity {

    private static final String TAG  = InstallAppActivity.class.getSimpleName();
    /**
     * configureForApp recognises identifiers 1 to 6; 0 means none was supplied.
     */
    private int                 appIdentifier;
    private String              packageName;
    private String              appName;
    /**
     * Used as the title of the Play Store prompt shown when the app is not in the catalog.
     */
    private String              notInstalledMessage;

    private boolean isMarketAvailable(Context context, String packageName) {
        String uri = "market://details?id=" + packageName;
        try {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> infos = manager.queryIntentActivities(marketIntent, 0);
            if (infos != null && infos.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return true;
        }
        return false;
    }
    
    /**
     * Fills packageName, appName and notInstalledMessage for identifiers 1 to 6, deriving each
     * package from this application's own package name. For example, identifier 5 selects the
     * secure browser package and the browser strings. Any other identifier leaves all three fields
     * null, which the empty-package check in onResume catches.
     */
    private void configureForApp(int appId) {
        switch (appId) {
        case 6:
            packageName = AppPackageHelper.getSecureChatPackage(ControlApplication.getInstance().getPackageName());
            appName = getString(StringResourceIds2.chat_app);
            notInstalledMessage = getString(StringResourceIds2.chat_app_not_installed);
            break;
        case 1:
            packageName = AppPackageHelper.getDocsPackage(ControlApplication.getInstance().getPackageName());
            appName = getString(StringResourceIds2.docs_app);
            notInstalledMessage = getString(StringResourceIds2.docs_app_not_installed);
            break;
        case 3:
            packageName = AppPackageHelper.getSecureEditorPackage(ControlApplication.getInstance().getPackageName());
            appName = getString(StringResourceIds2.secure_editor);
            notInstalledMessage = getString(StringResourceIds2.secure_editor_not_installed);
            break;
        case 5:
            packageName = AppPackageHelper.getSecureBrowserPackage(ControlApplication.getInstance().getPackageName());
            appName = getString(StringResourceIds2.browser);
            notInstalledMessage = getString(StringResourceIds2.browser_not_installed);
            break;
        case 4:
            packageName = AppPackageHelper.getPimPackage(ControlApplication.getInstance().getPackageName());
            appName = getString(StringResourceIds2.secure_pim_app);
            notInstalledMessage = getString(StringResourceIds2.secure_pim_app_not_installed);
            break;
        case 2:
            packageName = AppPackageHelper.getSecureViewerPackage(ControlApplication.getInstance().getPackageName());
            appName = getString(StringResourceIds2.secure_viewer);
            notInstalledMessage = getString(StringResourceIds2.secure_viewer_not_installed);
            break;
        }
    }
    
    public void openPlayStore(Context context, String packageName) {
        if (isMarketAvailable(context, packageName)) {
            String uri = "market://details?id=" + packageName;
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
            } catch (ActivityNotFoundException e) {
                FileLogger.logErrorMessages(TAG, "Play store app unavailable.");
            }
            // Finishes whether or not the Play Store activity actually started.
            finish();
        } else {
            showPlayStoreError(context);
        }
    }
    
    public void showPlayStoreError(Context context) {
        // Not cancelable, so the OK button is the only way out, and it also finishes the activity.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(StringResourceIds2.error);
        alertDialog.setMessage(getString(StringResourceIds2.playstore_not_available));
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                context.getString(StringResourceIds2.ok),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                InstallAppActivity.this.finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Saved state takes precedence so the identifier survives recreation; onSaveInstanceState
        // writes the same key.
        if (savedInstanceState != null) {
            appIdentifier = savedInstanceState.getInt("INSTALL_ACTIVITY_APP_IDENTIFIER");
        } else {
            appIdentifier = getIntent().getIntExtra("INSTALL_ACTIVITY_APP_IDENTIFIER", 0);
        }
        
        // 0 is the getIntExtra default, so it means the extra was absent.
        if(appIdentifier == 0) {
            FileLogger.logWarningMessages(TAG, "App Identifier not found");
            finish();
            return;
        }
        
        if (!ControlApplication.getInstance().getLicenseService().isEnrolled()) {
            FileLogger.logWarningMessages(TAG, "Device not enrolled");
            finish();
            return;
        }

        // Must run here because onResume reads packageName, appName and notInstalledMessage.
        configureForApp(appIdentifier);

        // The screen holds only the toolbar on a dark grey background; the real interaction
        // happens in the dialogs opened from onResume.
        LinearLayout parentView = new LinearLayout(this);
        parentView.setBackgroundColor(getResources().getColor(ColorResources4.DARK_GREY));

        Toolbar toolbar = (Toolbar) View.inflate(this, LayoutResources.base_toolbar, null);
        toolbar.setLayoutParams(new Toolbar.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        parentView.addView(toolbar);

        setContentView(parentView);

        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        BitmapDrawable appIcon = (BitmapDrawable) getResources().getDrawable(DrawableResourceIds.icon_small);
        // A cached branded icon, when there is one, replaces the bundled small icon.
        Bitmap brandingImageBitmap = ContainerInfo.getCachedBitmap("brandedAndroidAppIcon");

        if (brandingImageBitmap != null) {
            appIcon = new BitmapDrawable(brandingImageBitmap);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().u(appIcon);
            getSupportActionBar().x(ControlUtils.getAppName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Catches identifiers that configureForApp did not map.
        if(TextUtils.isEmpty(packageName)) {
            FileLogger.logErrorMessages(TAG, "Package Name not found for App Identifier: ", packageName);
            finish();
            return;
        }
        
        // Rejects only the case where the broadcast manager reports the package as present yet
        // AppPackageHelper says it is not installed. Every other case falls through to the catalog
        // check.
        if (ControlApplication.getInstance().getBroadcastManager().isPackagePresent(packageName)) {
            if (!AppPackageHelper.isAppInstalled(getApplicationContext(),packageName)) {
                Toast.makeText(getApplicationContext(),
                        getString(StringResourceIds2.invalid_application_installed, appName),
                        Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        // Lets show AppStore if the application is available in appcatalog
        // Else show option to install from market
        AgentSettings app = AppCatalogManager4.getInstance().getAppById(packageName);
        // The catalog entry's getUserName value is passed on as the app id for the detail screen.
        if (app != null) {
            Bundle controlAppsBundle = new Bundle();
            controlAppsBundle.putString("container_key",
                    "container_apps");
            controlAppsBundle.putBoolean("NAVIGATE_TO_APP_DETAIL", true);
            controlAppsBundle.putString("intent_app_id", app.getUserName());
            
            // DelegatorActivity receives the fragment bundle under EXTRA_FRAGMENT_BUNDLE with the
            // NAVIGATE_DIRECT action, and this activity finishes right after handing off.
            Intent intent = new Intent(this, DelegatorActivity.class);
            intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            intent.putExtra("EXTRA_FRAGMENT_BUNDLE", controlAppsBundle);
            
            startActivity(intent);
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(notInstalledMessage);
            builder.setMessage(getString(StringResourceIds2.open_google_play_link));

            builder.setPositiveButton(getString(StringResourceIds2.continue_text), 
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openPlayStore(InstallAppActivity.this, packageName);
                }
            });

            builder.setNegativeButton(getString(StringResourceIds2.cancel),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    InstallAppActivity.this.finish();
                }
            });
            
            Dialog dialog = builder.create();
            // Dismissing the prompt with Back also closes the activity, so the toolbar-only screen
            // is not left behind.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            
            dialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the key that onCreate reads first on recreation.
        outState.putInt("INSTALL_ACTIVITY_APP_IDENTIFIER", appIdentifier);
        super.onSaveInstanceState(outState);
    }
}
