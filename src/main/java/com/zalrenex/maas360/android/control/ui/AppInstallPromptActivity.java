/*
 * Launches the system package installer for the APK named in the APK_PATH extra and cleans up when
 * it returns. Before Android O, if the global unknown-sources setting is off, a dialog sends the
 * user to security settings. A content observer on install_non_market_apps then retries the
 * install once the setting changes to on. A result arriving within a second of launch is treated
 * as the installer never having run. With an APP_CATALOG_SERVER_ID the outcome goes to
 * AppCatalogManager4.downloadApk; otherwise the APK file is deleted if its package did not get
 * installed.
 */
package com.zalrenex.maas360.android.control.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

import unnamed.AppCatalogManager4;
import unnamed.ControlUtils;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.AppPackageHelper;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

@SuppressLint("InlinedApi")
public class AppInstallPromptActivity extends AgentBaseActivity {
	private String apkPath = "";
	private static final String TAG = AppInstallPromptActivity.class.getSimpleName();
	/**
	 * Decides in onActivityResult whether the catalog manager or local cleanup handles the
	 * outcome; null or empty means local cleanup.
	 */
	private String appCatalogServerId = "";
    private String packageName = "";
	private UnknownSourcesObserver observer;
	/**
	 * Set just before the installer launches; isImmediateResult measures from it.
	 */
	private long installStartTime = 0L;
	private ControlApplication app2;

	public AppInstallPromptActivity() {
		this.app2 = ControlApplication.getInstance();
	}

	// A result within a second of launching the installer means it never really ran.
	private boolean isImmediateResult() {
		// Example: launched at 5000 ms and returned at 5400 gives 400, so the result counts as
		// immediate; returned at 6500 gives 1500, so it does not. Exactly 1000 still counts as
		// immediate.
		if (System.currentTimeMillis() - installStartTime > 1000) {
			return false;
		}
		FileLogger.logInfoMessages(TAG , "Immediate Result received. Should not remove apk.");
		return true;
	}

	private void onUnknownSourcesChanged() {
		// Unregistered first, so later changes to the setting no longer reach this activity.
		this.app2.getContentResolver().unregisterContentObserver(observer);
		// The setting is checked again because the observer fires on any change, including
		// switching it off.
		if (!DeviceUtils2.isUnknownSourcesDisabled()) {
			startInstall();
		}
	}

	private void removeApkIfNotInstalled(String apkPath, String packageName,
			boolean isQuickResult) {
		// Skips when there is no path or the result was immediate, so an APK the installer never
		// opened is kept.
		if ((!TextUtils.isEmpty(apkPath)) && (!isQuickResult)) {
			// If the package is installed, the file is left in place here.
			if (!AppPackageHelper.isPackageInstalled(this.app2, packageName)) {
				FileLogger.logInfoMessages(TAG ,
						"Removing file ", apkPath);
				File apkFile = new File(apkPath);
				if (apkFile.exists()) {
					apkFile.delete();
				}
			} else {
				FileLogger.logInfoMessages(TAG ,
						"Package Added Intent will take care of Removing the File ",apkPath);
			}
		}
		return;
	}

	private void showUnknownSourcesDialog() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		DialogFragment newFragment = new UnknownSourcesDialog();
		Bundle args = new Bundle();
		// NUM 2 selects the only dialog the fragment builds; other values fall back to the default
		// DialogFragment dialog.
		args.putInt("NUM", 2);
		newFragment.setArguments(args);
		newFragment.show(ft, "MyDialog");
	}

	public void startInstall() {
		File file = new File(this.apkPath);
		boolean fileExists = file.exists();
		FileLogger.logDebugMessages(
				TAG,
				new String[] { "file exists "
						+ Boolean.valueOf(fileExists) });
		// length() is 0 for a missing file too, so both cases finish without launching.
		if (file.length() > 0L) {
			Intent localIntent = new Intent("android.intent.action.VIEW");
			Uri uri = DeviceUtils2.getFileUri(this, file);
			// 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the URI from
			// DeviceUtils2.getFileUri.
			localIntent.setFlags(1);
			localIntent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			installStartTime = System.currentTimeMillis();
			// Request code 1 is the only one that onActivityResult acts on.
			startActivityForResult(localIntent, 1);
		} else {
			FileLogger.logWarningMessages(TAG,
					"File size is zero so not trying install");
			finish();
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Measured first, so the elapsed time reflects when the installer returned.
		boolean isQuickResult = isImmediateResult();
		FileLogger.logInfoMessages(TAG , new String[] { "Activity Result received with requestCode: "
				+ requestCode + " resultCode: " + resultCode + " isQuickResult: " + isQuickResult });
		// resultCode is only logged; cleanup does not depend on whether the user went ahead.
		switch (requestCode) {
		case 1:
            if(!TextUtils.isEmpty(appCatalogServerId)) {
                AppCatalogManager4.getInstance().downloadApk(this.apkPath, this.packageName, appCatalogServerId, isQuickResult);
            } else {
                removeApkIfNotInstalled(apkPath, packageName, isQuickResult);
            }
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Handler handler = new Handler(this.app2.getMainLooper());
		observer = new UnknownSourcesObserver(handler);
		this.apkPath = getIntent().getStringExtra("APK_PATH");
		// Only a null path stops here; an empty path reaches startInstall, which finishes because
		// its length is zero.
		if (this.apkPath == null) {
			FileLogger.logErrorMessages(TAG,
					"Apk Path is null while creating activity");
			finish();
			return;
		}
        this.appCatalogServerId = getIntent().getStringExtra("APP_CATALOG_SERVER_ID");
        this.packageName = getIntent().getStringExtra("APP_PACKAGE_NAME");
		TextView txtHeader = (TextView) findViewById(ViewIds4.txt_header);
		if (txtHeader != null) {
			txtHeader.setVisibility(View.GONE);
		}
		setToolbarHidden(false);
		if (getSupportActionBar() != null) {
			getSupportActionBar().x(ControlUtils.getAppName());
		}
		FileLogger.logInfoMessages(TAG,
				"Following app need to be prompted to Install: ",
				this.apkPath);
		// From Android O the global unknown-sources setting no longer governs installs, so the
		// installer is launched directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startInstall();
			return;
		}

		if (DeviceUtils2.isUnknownSourcesDisabled()) {
			showUnknownSourcesDialog();
		} else {
			FileLogger.logDebugMessages(TAG,
					new String[] { "Install Prompt will be shown." });
			startInstall();
		}
	}

    public void openUnknownSourcesSettings() {
		ControlApplication.getInstance()
				.getContentResolver()
				.registerContentObserver(
						Settings.Secure.getUriFor("install_non_market_apps"),
						false, this.observer);

		Intent localIntent = new Intent("android.settings.SECURITY_SETTINGS");
		startActivity(localIntent);
	}

	public static class UnknownSourcesDialog extends DialogFragment {
		int dialogType;

		public UnknownSourcesDialog() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Retaining the instance keeps dialogType and the dialog across configuration changes.
			setRetainInstance(true);

			// Arguments must be set before the dialog is shown, as showUnknownSourcesDialog does.
			dialogType = getArguments().getInt("NUM");

		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog;
			switch (dialogType) {
			case 2:
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
						getActivity());
				builder.setMessage(getString(
						StringResourceIds2.unknown_sources_disabled));

				builder.setTitle(ControlUtils.getAppName());
				builder.setPositiveButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Activity activity = getActivity();
						if (activity != null) {
							// Only a host of this type can open the settings, and the prompt
							// activity finishes right after opening them.
							if (activity instanceof AppInstallPromptActivity) {
								dialog.dismiss();
								((AppInstallPromptActivity) activity).openUnknownSourcesSettings();
								activity.finish();
							}
						}
					}
				});
				dialog = builder.create();
				break;
			default:
				dialog = super.onCreateDialog(savedInstanceState);
				break;
			}
			return dialog;
		}
	}

	public class UnknownSourcesObserver extends ContentObserver {
		public UnknownSourcesObserver(Handler handler) {
			// Because the handler runs on the main looper, onChange, and with it startInstall, run
			// on the main thread.
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			FileLogger.logInfoMessages(AppInstallPromptActivity.TAG, "UnKnown Sources Setting change signaled.");
			AppInstallPromptActivity.this.onUnknownSourcesChanged();
		}
	}
}
