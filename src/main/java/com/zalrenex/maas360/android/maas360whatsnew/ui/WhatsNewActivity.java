/*
 * Runs a what's-new screen built from a model, a theme, an app name and an optional follow-up
 * intent. createIntent packs these values as extras. onCreate reads them back, preferring saved
 * state over the launch intent, and finishes at once if no model arrives. setupViews hides both
 * action bars, fills the header and subheader with the app name and version, and drives a pager
 * whose single button either advances or ends the flow. Ending the flow, by the button or by back,
 * goes through backCallback, which clears the manager's options and starts the finish intent. Most
 * lifecycle events are also forwarded to an optional content hook taken from the manager.
 */
package com.zalrenex.maas360.android.maas360whatsnew.ui;

import androidx.activity.OnBackPressedCallback;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import unnamed.WhatsNewContent;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.InsetsApplier;
import unnamed.WhatsNewIds;
import unnamed.WhatsNewLayouts;
import unnamed.WhatsNewManager;
import unnamed.WhatsNewModel;
import unnamed.WhatsNewPagerAdapter;
import unnamed.WhatsNewStrings;

public class WhatsNewActivity extends AppCompatActivity {
    private static final String TAG = WhatsNewActivity.class.getSimpleName();

    /**
     * These four keys serve both as launch-intent extras and as saved-state keys, so onCreate
     * reads either bundle with the same lookups.
     */
    private static final String EXTRA_THEME = "WhatsNewActivity.Theme";

    private static final String EXTRA_MODEL = "WhatsNewActivity.WhatsNewModel";

    private static final String EXTRA_APP_NAME = "WhatsNewActivity.AppName";

    private static final String EXTRA_FINISH_INTENT = "WhatsNewActivity.FinishIntent";

    private ViewPager pager;

    /**
     * Optional hook supplied by the manager; every forwarding method checks it for null, since the
     * manager may supply none and getSystemService may be called before onCreate assigns it.
     */
    private WhatsNewContent hook;

    /**
     * -1 means no theme to apply; it stays -1 only when neither saved state nor launch extras are
     * present.
     */
    private int theme = -1;

    private String appName = null;

    private Intent finishIntent = null;

    private WhatsNewModel model = null;

    /**
     * The options' id becomes the theme, its title the app name and its intent the finish intent;
     * onCreate reads all four back under the same keys.
     */
    public static Intent createIntent(final Context ctx, final WhatsNewManager.WhatsNewOptions options, final WhatsNewModel model) {
        final Intent intent = new Intent(ctx, WhatsNewActivity.class);

        intent.putExtra(EXTRA_THEME, options.getId());
        intent.putExtra(EXTRA_APP_NAME, options.getTitle());
        intent.putExtra(EXTRA_FINISH_INTENT, options.getIntent());
        intent.putExtra(EXTRA_MODEL, model);

        return intent;
    }

    /**
     * Serves both system back and the last button press. It disables itself first, so the
     * dispatcher's onBackPressed falls through to the default handling, which finishes the
     * activity, instead of calling this callback again. Then it clears the manager's stored
     * options and, if one was given, starts the finish intent.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            this.setEnabled(false);
            WhatsNewActivity.this.getOnBackPressedDispatcher().onBackPressed();

            WhatsNewManager.getInstance(WhatsNewActivity.this).clearOptions();

            if (finishIntent != null) {
                startActivity(finishIntent);
            }
        }
    };

    private void setupViews() {
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.hide();
        }

        androidx.appcompat.app.ActionBar actionBarSupport = getSupportActionBar();
        if (actionBarSupport != null) {
            actionBarSupport.hide();
        }

        final Button button = (Button) findViewById(WhatsNewIds.whats_new_activity_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // On the first page the button animates to page 1; on any later page it ends the
                // flow through the same path as back.
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(1, true);
                } else {
                    backCallback.handleOnBackPressed();
                }
            }
        });

        // A caller-supplied name wins; otherwise the application's label is used.
        CharSequence appName = this.appName;
        if (appName == null) {
            appName = getApplicationInfo().loadLabel(getPackageManager());
        }

        // If the package lookup fails the error is logged and the subheader is formatted with the
        // version's initial value.
        String appVersion = "";
        try {
            final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Could not determine app version");
        }

        final TextView header = (TextView) findViewById(WhatsNewIds.whats_new_activity_header);
        // The header is filled with the app name, the subheader with the name followed by the
        // version.
        header.setText(String.format(getString(WhatsNewStrings.whats_new_header), appName));

        final TextView subheader = (TextView) findViewById(WhatsNewIds.whats_new_activity_subheader);
        subheader.setText(String.format(getString(WhatsNewStrings.whats_new_subheader), appName, appVersion));

        final WhatsNewPagerAdapter adapter =
                new WhatsNewPagerAdapter(this, getSupportFragmentManager(), model);

        button.setText(WhatsNewStrings.whats_new_next_button);
        button.setVisibility(View.VISIBLE);

        pager = (ViewPager) findViewById(WhatsNewIds.whats_new_activity_pager);
        // Keeps the button label in step with the page: Next on page 0, Finish on any other page.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                button.setText(position == 0 ? WhatsNewStrings.whats_new_next_button :
                        WhatsNewStrings.whats_new_finish_button);
            }
        });
        pager.setAdapter(adapter);

        final WhatsNewManager manager = WhatsNewManager.getInstance(this);
        // The branding image is made visible only when the manager holds a bitmap.
        if (manager.getBitmap() != null) {
            final ImageView image = (ImageView) findViewById(WhatsNewIds.whats_new_activity_branding_image);
            image.setImageBitmap(manager.getBitmap());
            image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object getSystemService(final String name) {
        if (hook != null) {
            return hook.wrapSystemService(this, super.getSystemService(name), name);
        }

        return super.getSystemService(name);
    }

    @Override
    public void onActionModeStarted(final ActionMode mode) {
        super.onActionModeStarted(mode);
        if (hook != null) {
            hook.onActionModeStarted(this, mode);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hook is fetched and its onCreate called before the model check, so it runs even when
        // the activity finishes right after for a missing model.
        hook = WhatsNewManager.getInstance(getApplicationContext()).getContent();
        if (hook != null) {
            hook.onCreate(this, savedInstanceState);
        }

        // Saved state takes precedence, so a recreated activity restores what it saved rather than
        // rereading the launch intent.
        if (savedInstanceState != null) {
            theme = savedInstanceState.getInt(EXTRA_THEME);
            appName = savedInstanceState.getString(EXTRA_APP_NAME);
            finishIntent = savedInstanceState.getParcelable(EXTRA_FINISH_INTENT);
            model = savedInstanceState.getParcelable(EXTRA_MODEL);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            theme = getIntent().getExtras().getInt(EXTRA_THEME);
            appName = getIntent().getExtras().getString(EXTRA_APP_NAME);
            finishIntent = getIntent().getExtras().getParcelable(EXTRA_FINISH_INTENT);
            model = getIntent().getExtras().getParcelable(EXTRA_MODEL);
        }

        // Without a model the activity finishes before any content is set, so setupViews and the
        // back callback are never reached.
        if (model == null) {
            FileLogger.logErrorMessages(TAG, "Missing what's new information, aborting");
            finish();
            return;
        }

        // setTheme must come before setContentView, because a theme only affects views inflated
        // after it is set.
        if (theme != -1) {
            setTheme(theme);
        }

        setContentView(WhatsNewLayouts.whats_new_activity_layout);

        InsetsApplier.applyWindowInsets(this);
        setupViews();

        // Registering with the activity as lifecycle owner keeps the callback active only while
        // the activity is started, and removes it on destroy.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hook != null) {
            hook.onDestroy(this);
        }
    }

    @Override
    public void onMultiWindowModeChanged(final boolean isIn) {
        super.onMultiWindowModeChanged(isIn);
        if (hook != null) {
            hook.onMultiWindowModeChanged(this, isIn);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (hook != null) {
            hook.onNewIntent(this, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hook != null) {
            hook.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hook != null) {
            hook.onResume(this);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the same keys that onCreate reads, so a restored activity rebuilds the
        // same screen.
        outState.putInt(EXTRA_THEME, theme);
        outState.putString(EXTRA_APP_NAME, appName);
        outState.putParcelable(EXTRA_FINISH_INTENT, finishIntent);
        outState.putParcelable(EXTRA_MODEL, model);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (hook != null) {
            hook.onUserInteraction(this);
        }
    }
}
