/*
 * Explains to the user why one or more permissions were denied, with a close button and, when the
 * flag asks for it, a shortcut to the app's system settings page. onCreate nests the rationale
 * layout inside a base layout and reads the permission names and the settings flag, taking saved
 * state over the launching intent; onSaveInstanceState writes both back under the same keys.
 * onResume picks the denied or permanently-denied wording and wires the buttons, so the text is
 * worked out again each time the screen comes back to the foreground.
 */
package com.zalrenex.maas360.android.permission.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.R;
import unnamed.AppLogger;

public class PermissionRationaleActivity extends AppCompatActivity {
    private static final String LOG_TAG = PermissionRationaleActivity.class.getSimpleName();
    private TextView headerText;
    private TextView permissionDeniedText;
    private String[] permissions;
    private boolean showSettingBtn;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The base layout must be set first, because the header and the root container that
        // inflateLayout fills are looked up in it.
        setContentView(R.layout.permission_base_layout);
        headerText = (TextView)findViewById(R.id.txt_header);
        inflateLayout(R.layout.permission_rationale_activity);
        setHeaderText(getString(R.string.permission_denied_header));
        // Looked up only after inflateLayout, because this view is found among the views inflated
        // into the root container.
        permissionDeniedText = (TextView)findViewById(R.id.permission_denied_text);
        // A non-null bundle means the activity is being recreated, so the saved values win over
        // the intent; a missing flag reads as false.
        if(bundle != null) {
            permissions = bundle.getStringArray("permission");
            showSettingBtn = bundle.getBoolean("showSettingBtn");
        } else {
            permissions = getIntent().getStringArrayExtra("permission");
            showSettingBtn = getIntent().getBooleanExtra("showSettingBtn", false);
        }
        if(permissions == null || permissions.length == 0 || permissions[0] == null) {
            AppLogger.logMessage(LOG_TAG, "No permissions specified to permission activity, finishing");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putStringArray("permission", permissions);
        bundle.putBoolean("showSettingBtn", showSettingBtn);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(permissions != null && permissions.length != 0) {
            // A single permission gets its own mapped message; several get the combined texts,
            // which switch to the permanent wording if any one of them is permanently denied.
            if(permissions.length == 1)
                permissionDeniedText.setText(PermissionRequester.isPermanentlyDenied(this, permissions[0]) ? PermissionRequester.getPermanentlyDeniedText(PermissionMapper.mapPermission(permissions[0]), this) : PermissionRequester.getDeniedText(PermissionMapper.mapPermission(permissions[0]), this));
            else
                permissionDeniedText.setText(PermissionRequester.isAnyPermanentlyDenied(this, permissions) ? PermissionRequester.getPermanentlyDeniedTextForAll(this, permissions) : PermissionRequester.getDeniedTextForAll(this, permissions));
            Button btnOk = (Button)findViewById(R.id.btn_ok);
            Button btnGotoSetting = (Button)findViewById(R.id.btn_go_to_setting);
            if(showSettingBtn) {
                // 0 is View.VISIBLE; the 8 below is View.GONE, so the hidden button takes no
                // layout space.
                btnGotoSetting.setVisibility(0);
                btnGotoSetting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        // Closes this screen, then opens the system app-details page for this app,
                        // addressed by a package: URI built from getPackageName().
                        finish();
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                });
            } else {
                btnGotoSetting.setVisibility(8);
            }
            btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    protected void inflateLayout(int i) {
        ViewGroup viewgroup = (ViewGroup)findViewById(R.id.root_layout_id);
        // 2 is SOFT_INPUT_STATE_HIDDEN, which keeps the keyboard hidden when the window opens.
        getWindow().setSoftInputMode(2);
        LayoutInflater.from(this).inflate(i, viewgroup, true);
    }

    protected void setHeaderText(String s) {
        headerText.setText(s);
    }
}
