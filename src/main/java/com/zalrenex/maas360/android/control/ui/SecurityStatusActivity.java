package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.SecurityStatusFragment;

/**
 * Shows the device's security status list, opened from the security item of the workplace.
 */
public class SecurityStatusActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_status);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            SecurityStatusFragment fragment = new SecurityStatusFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(fragment.getLayoutId(), fragment, fragment.getFragmentTag())
                    .commit();
        }
    }
}
