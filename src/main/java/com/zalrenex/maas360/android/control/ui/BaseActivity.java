package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the enrollment and setup screens: keeps screenshots out of screens that must not be
 * captured.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSecureWindowRequired() || (isScreenshotBlocked() && !isScreenshotAllowed())) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * True when the window must always be kept out of screenshots.
     */
    protected boolean isSecureWindowRequired() {
        return false;
    }

    /**
     * True when policy blocks screenshots of this screen.
     */
    protected boolean isScreenshotBlocked() {
        return false;
    }

    /**
     * True when this screen may be captured even though policy blocks screenshots.
     */
    protected boolean isScreenshotAllowed() {
        return true;
    }

    /**
     * The view that holds the screen's content.
     */
    public View getMainContentView() {
        return findViewById(android.R.id.content);
    }
}
