/*
 * Drives PermissionDeniedByAdminActivity through Robolectric. open builds the launch intent,
 * optionally with a serialized SerializableState under the permissionData extra, and runs the
 * activity up to visible with setup. One test checks that valid data shows an alert titled with
 * the admin-denied header, and that its positive button finishes the activity. The other checks
 * that absent or unreadable data finishes the activity at once without showing a dialog.
 */
package com.zalrenex.maas360.android.permission.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PermissionScreen;
import unnamed.SerializableState;
import unnamed.StringResourceIds2;

/** The screen that tells the user the admin denied a permission, opened with the app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionDeniedByAdminActivityTest {

    private static ActivityController<PermissionDeniedByAdminActivity> open(byte[] data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                PermissionDeniedByAdminActivity.class);
        if (data != null) {
            intent.putExtra("permissionData", data);
        }
        // setup() runs create, start, postCreate, resume and visible, so any dialog the activity
        // opens is already showing when the controller returns.
        return Robolectric.buildActivity(PermissionDeniedByAdminActivity.class, intent).setup();
    }

    @Test
    public void deniedPermissionShowsDialogAndOkCloses() throws Exception {
        SerializableState state = new SerializableState(PermissionScreen.SHOW_RATIONALE_SCREEN, 7,
                new ArrayList<>(), "Camera", "camera", "subject", "extra");
        PermissionDeniedByAdminActivity activity = open(SerializableState.serialize(state)).get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(dialog);
        assertEquals(activity.getString(StringResourceIds2.permission_denied_by_admin_header),
                shadow.getTitle().toString());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingOrUnreadableDataFinishesWithoutDialog() {
        assertTrue(open(null).get().isFinishing());
        // Robolectric resets its latest-dialog record between tests, so null here means this
        // activity showed no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // These three bytes are not a serialized state, so the activity must finish just as it
        // does with no data.
        assertTrue(open(new byte[] {1, 2, 3}).get().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
