/*
 * Relays the Intent received in the ENROLLMENT_STATUS extra. It strips URI grant flags, resolves
 * the target, refuses targets inside this package, launches it with request code 100, and finishes
 * when that result comes back.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;

public class BoxForEMMConfigUpdateActivity extends AppCompatActivity {

	private static final String TAG = BoxForEMMConfigUpdateActivity.class.getSimpleName();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent enrollmentIntent = (Intent) getIntent()
				.getParcelableExtra("com.emm.intent.extra.ENROLLMENT_STATUS");
		if (enrollmentIntent == null) {
			FileLogger.logErrorMessages(TAG,
					"BoxForEMMConfigUpdateActivity, no data in config activity. Not expected");
			finish();
			return;
		}
		// Clearing these flags stops the relayed intent from carrying URI read, write, persistable
		// or prefix grants to the target.
		enrollmentIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
				| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
				| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
		ComponentName target = enrollmentIntent.resolveActivity(getPackageManager());
		if (target != null) {
			// A target inside this package is refused and the screen finishes without launching
			// anything.
			if (getPackageName().equals(target.getPackageName())) {
				FileLogger.logErrorMessages(TAG,
						"BoxForEMMConfigUpdateActivity, enrollment intent points to this application. Not expected");
				finish();
				return;
			}
			// Pinning the resolved component sends the launch to the activity that was just
			// checked.
			enrollmentIntent.setComponent(target);
		}
		try {
			startActivityForResult(enrollmentIntent, 100);
		} catch (ActivityNotFoundException e) {
			FileLogger.logInfoMessages(TAG, "Box For EMM app not found");
			return;
		}
	}
}
