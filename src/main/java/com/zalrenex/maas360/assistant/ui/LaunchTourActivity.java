/*
 * Shows a first-run tour as a swipeable set of three layout pages, or four when insights are
 * enabled. It adds a dot indicator, a Skip button and a Next button that reads Start on the last
 * page. Skipping or finishing records SHOW_LAUNCH_TOUR as true through the base activity's handler
 * before closing. Back presses are swallowed, so the tour can only be left through the buttons.
 */
package com.zalrenex.maas360.assistant.ui;

import androidx.activity.OnBackPressedCallback;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ColorResourceIds;
import unnamed.FileLogger;
import androidx.appcompat.app.ActionBar;
import unnamed.InsightsManager;
import unnamed.SettingsStore7;
import unnamed.StringResourceIds6;
import unnamed.ViewIds9;
import unnamed.ViewResources;

public class LaunchTourActivity extends SessionTrackingActivity {

    private static final String TAG = "LaunchTourActivity";
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private Button skipButton;
    private Button nextButton;
    private int[] fragmentLayouts;

    /**
     * Enabled from construction and registered with this activity as its lifecycle owner, so it
     * stays active for the activity's whole life.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back presses are ignored during the tour
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disable action bar
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }

        setContentView(ViewResources.activity_launch_tour);

        viewPager = findViewById(ViewIds9.view_pager);
        dotsLayout = findViewById(ViewIds9.layoutDots);
        skipButton = findViewById(ViewIds9.btn_skip);
        nextButton = findViewById(ViewIds9.btn_next);
        // The page list must be fixed before updateDots and the adapter run, since both read its
        // length.
        if (InsightsManager.isInsightsEnabled()){
            fragmentLayouts = new int[]{
                    ViewResources.launch_tour_fragment_1,
                    ViewResources.launch_tour_fragment_2,
                    ViewResources.launch_tour_fragment_3,
                    ViewResources.launch_tour_fragment_4
            };
        } else {
            fragmentLayouts = new int[]{
                    ViewResources.launch_tour_fragment_1,
                    ViewResources.launch_tour_fragment_2,
                    ViewResources.launch_tour_fragment_3
            };
        }
        // Dots are drawn for page 0 up front because the pager does not report onPageSelected for
        // its initial page.
        updateDots(0);
        final TourPagerAdapter adapter = new TourPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        skipButton.setOnClickListener(v -> {
            saveLaunchTourShown();
            finish();
        });
        nextButton.setOnClickListener(view -> {
            // This is the index after the current page. In a three-page tour on page 2 it is 3,
            // which is not below 3, so the tour is saved as shown and closed.
            final int current = getRelativePage(1);
            if (current < fragmentLayouts.length) {
                viewPager.setCurrentItem(current);
            } else {
                saveLaunchTourShown();
                finish();
            }
        });
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(final int position) {
            updateDots(position);

            // Only the last page turns Next into Start and hides Skip, and leaving it restores
            // both.
            if (position == fragmentLayouts.length - 1) {
                nextButton.setText(getString(StringResourceIds6.assistant_start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(StringResourceIds6.assistant_next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(final int arg0) {

        }
    };

    /**
     * Rebuilds the indicator from scratch on each call with one bullet per page, then highlights
     * currentPage in the darker primary color. currentPage must be a valid page index.
     */
    private void updateDots(final int currentPage) {
        final int fragmentsLen = fragmentLayouts.length;
        final TextView[] dots = new TextView[fragmentsLen];
        final int activeDot = getResources().getColor(ColorResourceIds.colorPrimaryDark);
        final int inactiveDot = getResources().getColor(ColorResourceIds.colorPrimary);
        dotsLayout.removeAllViews();
        for (int i = 0; i < fragmentsLen; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            dots[i].setTextColor(inactiveDot);
            dotsLayout.addView(dots[i]);
        }
        if (fragmentsLen > 0) {
            dots[currentPage].setTextColor(activeDot);
        }
    }

    /**
     * The flag is written later on the base activity's handler while the caller's finish() runs at
     * once. With no handler, the flag is not written.
     */
    private void saveLaunchTourShown() {
        final Handler h = getHandler();
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    final ControlApplication app = (ControlApplication) getApplication();
                    final SettingsStore7 settings = app.getSettingsManager().getStore();
                    FileLogger.logDebugMessages(TAG, "Changing Launch Tour Variable State");
                    settings.putBoolean("SHOW_LAUNCH_TOUR", true);
                }
            });
        }
    }

    /**
     * The inflated views themselves serve as page keys, which is why isViewFromObject compares by
     * identity and destroyItem removes the object directly.
     */
    public class TourPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private LayoutInflater inflater;

        public TourPagerAdapter() {
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            final int layoutId = fragmentLayouts[position];
            // Inflated unattached and then added explicitly, because the pager expects
            // instantiateItem itself to place the page in the container.
            final View view = inflater.inflate(layoutId, container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return fragmentLayouts.length;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            final View view = (View) object;
            container.removeView(view);
        }

    }

    private int getRelativePage(final int difference) {
        return viewPager.getCurrentItem() + difference;
    }

}
