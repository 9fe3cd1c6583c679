/*
 * Shows the detail screen for one catalog app and drives its install, update, open, uninstall and
 * review actions. Starting fields come from the saved instance state or from the launch intent's
 * DETAIL_ACTIVITY_BUNDLE. onResume then calls refreshStatus, which either runs a
 * SingleAppFetchTask or submits a request answered through DetailHandler, and the AppDataListener
 * callback onAppDataLoaded fills the header, action button, details, reviews and attributes from a
 * ReviewSource. The action button stores a string tag that handleActionTag dispatches on.
 * DownloadListener2 callbacks post their view changes onto handler and record a per-app status
 * through AppCatalogHelper, while two overlay fragments, description and reviews, are tracked by
 * flags that steer back navigation.
 */
package com.zalrenex.maas360.android.appcatalog.ui.activities;

import androidx.activity.OnBackPressedCallback;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalrenex.maas360.android.appcatalog.ui.views.AppCatalogSpinner;
import com.zalrenex.maas360.android.appcatalog.ui.views.AppReviewView;
import com.zalrenex.maas360.android.appcatalog.ui.views.DynamicTableLayout;
import com.zalrenex.maas360.android.appcatalog.ui.views.RatingBars;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppStoreManager;
import unnamed.AppInstallStatus;
import unnamed.AppStatus;
import unnamed.DrawableIds;
import unnamed.AppEntry;
import unnamed.BundleRepository;
import unnamed.AppDetails;
import unnamed.ActivityListenerRegistry;
import unnamed.RequestDispatcher;
import unnamed.ImageLoader;
import unnamed.DownloadState;
import unnamed.AppCatalogManager;
import unnamed.AppCatalogConfig;
import unnamed.Logger2;
import unnamed.WebserviceTask;
import unnamed.StringUtils;
import unnamed.AppCatalogHelper;
import unnamed.AppDataListener;
import unnamed.ViewIds2;
import unnamed.SingleAppFetchTask;
import unnamed.NotificationHelper;
import unnamed.ReviewSource;
import unnamed.AppListFragment;
import unnamed.ScreenshotPagerAdapter;
import unnamed.RateAppDialogFragment;
import unnamed.DeviceCapabilities;
import unnamed.ControlUtils;
import unnamed.ViewFormatUtils;
import unnamed.AppBundle;
import unnamed.AppUserReviewRecord;
import unnamed.AppComponent;
import unnamed.PlayStoreNavigationDialog;
import unnamed.LayoutIds2;
import unnamed.RippleDrawables;
import unnamed.ColorResources2;
import unnamed.DownloadInfo;
import unnamed.CustomAttributeView;
import unnamed.AppEntryUtils;
import unnamed.DownloadListener2;
import unnamed.RefreshHandler;
import unnamed.DownloadManager;
import unnamed.AppCustomAttribute;
import unnamed.AppActionListener;
import unnamed.Descriptor;
import unnamed.StringResourceIds9;
import unnamed.AppDescriptionFragment;

/**
 * Activity displaying detail view of an application.
 */
public class AppDetailActivity extends BaseAppCatalogActivity implements AppDataListener,
    DownloadListener2, AppActionListener
{

    /**
     * Log tag passed to every Logger2 call in this class.
     */
    private static final String TAG2 = AppDetailActivity.class.getSimpleName();

    /**
     * Created in onCreate with the no-argument constructor, so it posts to the looper of the
     * thread that ran onCreate. Every DownloadListener2 callback routes its view changes through
     * this handler's post instead of touching views directly.
     */
    private Handler handler;
    private DynamicTableLayout<CustomAttributeView> attributesTable;
    /**
     * Shared download manager; every start, pause, resume, cancel and listener registration for
     * downloadId goes through this one instance.
     */
    private DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * Read from the bundle and consumed once in onAppDataLoaded, which then clears it so later
     * reloads of the same screen do not start another install.
     */
    private boolean autoInstall;
    private AppEntry app;
    private String appId;
    private String appName;
    private String appPrice;
    private String packageName;
    /**
     * Tests in this class use downloadId > 0, so both the default -1 and the 0 that restoreState
     * reads when the key is missing mean that no download is known.
     */
    private long downloadId = -1;
    /**
     * Defaults hold only until restoreState or loadAppData overwrites them; updateActionButton and
     * updateUninstallVisibility branch on this field and appType.
     */
    private AppStatus installStatus = AppStatus.FREE_NOT_INSTALLED;
    private AppBundle.AppCategory appType = AppBundle.AppCategory.CORPORATE;
    /**
     * Id whose listener this activity last registered, or -1 after unregisterDownload. It is read
     * and written only inside the synchronized registerDownloadListener and unregisterDownload,
     * and it is volatile because download callbacks may reach it from another thread.
     */
    private volatile long pendingDownloadId = -1;
    private LinearLayout progressPanel;
    private ProgressBar screenshotsProgress;
    private ProgressBar downloadProgress;
    private ImageView pauseResumeButton;
    private ImageView cancelButton;
    private Button actionButton;
    private AppCatalogSpinner actionSpinner;
    private LinearLayout submitReviewSection;
    private RatingBar submitRatingBar;
    private FrameLayout currentUserReviewLayout;
    private AppReviewView currentUserReview;
    private TextView editReviewLink;
    private TextView descriptionText;
    private Button readMoreButton;
    private boolean spinnerIgnored = true; // ask adapter to ignore selection triggered by setting up adapter
    /**
     * Set by any touch on the spinner and cleared after a selection has been acted on, so only
     * selections that follow a touch launch or install anything.
     */
    private boolean spinnerTouched = false;
    private ViewPager screenshotsPager;
    /**
     * Three slots matching the three review views looked up in onCreate; updateReviews fills them
     * in list order and hides the slots left over.
     */
    private AppReviewView[] reviewViews = new AppReviewView[3];
    private TextView ratingSummaryValue;
    private TextView ratingSummaryCount;
    private TextView ratingSummaryStars;
    private LinearLayout ratingSummarySection;
    private RatingBars ratingDistribution;
    private Button allReviewsButton;
    private AppBarLayout appBarLayout;
    /**
     * Together with reviewFragmentShown, decides what back navigation closes first and which
     * catalog type getCatalogType reports.
     */
    private boolean descFragmentShown;
    private boolean reviewFragmentShown;
    private AppDescriptionFragment descFragment;
    private AppListFragment reviewFragment;
    /**
     * Saved from the pager in onPause and handed to the next screenshot adapter in updateDetails,
     * so a reload keeps the page the user was viewing.
     */
    private int screenshotPosition;
    private WebserviceTask dataLoadTask;
    private LinearLayout reviewListLayout;
    /**
     * Set by startInstall, passed to installAppFile and cleared right after, also cleared by
     * onStop2 on failure. It survives recreation through onSaveInstanceState, but buildIntent
     * never writes it, so a fresh launch reads false.
     */
    private boolean userTriggeredInstall;
    private DetailHandler detailHandler;
    private Button uninstallButton;
    /**
     * Read once from the catalog config in onCreate; updateUninstallVisibility shows the uninstall
     * button only when this is true.
     */
    private boolean canUninstall;
    private ImageView appIcon;
    private TextView appNameView;
    private TextView appTypeView;
    private TextView downloadCountView;
    private TextView ratingStarsView;
    private TextView versionView;

    /**
     * Refresh handler that forwards request results to the activity while it is attached.
     * cancelTasks calls detach, after which the base handling still runs but no message reaches
     * the activity.
     */
    private static class DetailHandler extends RefreshHandler
    {

        private AppDetailActivity activity;

        private DetailHandler(AppDetailActivity activity, SwipeRefreshLayout refreshView)
        {
            super(refreshView);
            this.activity = activity;
        }

        private void detach()
        {
            activity = null;
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Base handling runs first and regardless of whether the activity is still attached.
            super.handleMessage(msg);
            if (activity != null) {
                // A message with what 100 reloads the app status, one with what 101 closes the
                // screen; other codes only get the base handling.
                if (msg.what == 100) {
                    activity.refreshStatus();
                }
                if (msg.what == 101) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Pausing removes the download from the manager and switches to the resume view; the resume
     * button later calls resumeDownload with the same downloadId.
     */
    private void pauseDownload()
    {
        downloadManager.removeDownload(downloadId);
        showResumeState();
    }

    /**
     * Single dispatch point for the action button's tag. The config check runs before any action,
     * so a blocked tag only shows the kiosk toast. Tags come from updateActionButton; an unknown
     * tag passes the check and falls through without effect.
     */
    private void handleActionTag(String actionTag)
    {
        if (!isActionAllowed(actionTag, packageName)) {
            Toast.makeText(getApplicationContext(), StringResourceIds9.kiosk_block_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if ("OPEN_PLAYSTORE".equals(actionTag)) {
            showPlayStoreDialog();
        } else if ("INSTALL_CORPORATE_APP".equals(actionTag)) {
            startInstall();
        } else if ("INSTALL_WEB_APP".equals(actionTag)) {
            installWebApp();
        } else if ("OPEN_WEB_APP".equals(actionTag)) {
            // Uses app, which is only set once onAppDataLoaded has run loadAppData.
            AppEntryUtils.launchWebClip(app.getAppId());
        } else if ("UNINSTALL_APP_TAG".equals(actionTag)) {
            uninstallApp();
        } else if ("OPEN_APP_TAG".equals(actionTag)) {
            // The launch intent is looked up again at click time because the package may have been
            // removed after the button was drawn; a null intent gives a toast and a warning log.
            Intent intent = AppCatalogHelper.getLaunchIntent(getApplication(), packageName);
            if (intent != null) {
                startActivity(intent);
            } else {
                Toast.makeText(getApplication(), StringResourceIds9.packageNotInstalled, Toast.LENGTH_SHORT).show();
                Logger2.logWarningMessages(TAG2, "Launch intent is null: Either package name not found or package " +
                    "is not installed");
            }
        } else if ("UPDATE_APP_TAG".equals(actionTag)) {
            // updateActionButton gives this tag only to apps that are neither web nor Play or
            // private channel, but web apps are still routed to installWebApp here.
            if (app.isWebApp()) {
                installWebApp();
            } else {
                startInstall();
            }
        } else if ("HIGHER_VERSION_INSTALLED".equals(actionTag)) {
            // The HIGHER_VERSION_INSTALLED button only explains itself with a toast and starts
            // nothing.
            Toast.makeText(getApplication(), StringResourceIds9.higher_version_installed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the keys written by buildIntent and onSaveInstanceState. Missing keys fall back to
     * Bundle defaults, so a missing DWN_MGR_ID gives 0 and the boolean keys give false.
     */
    private void restoreState(Bundle arguments)
    {
        appId = arguments.getString("APP_ID");
        appName = arguments.getString("APP_NAME");
        downloadId = arguments.getLong("DWN_MGR_ID");
        // Enums travel as ordinals. Reordering AppStatus or AppCategory constants between save
        // and restore maps values to the wrong constant, and an out-of-range ordinal throws.
        installStatus = AppStatus.values()[arguments.getInt("INSTALL_STATUS")];
        appType = AppBundle.AppCategory.values()[arguments.getInt("APP_TYPE")];
        appPrice = arguments.getString("APP_PRICE");
        packageName = arguments.getString("PACKAGE_NAME");
        userTriggeredInstall = arguments.getBoolean("arg_is_user_triggered_install");
        autoInstall = arguments.getBoolean("AUTO_INSTALL");
    }

    /**
     * Overwrites every cached field from the freshly loaded entry, so values restored from a
     * bundle are replaced once real data arrives.
     */
    private void loadAppData(AppEntry item)
    {
        this.app = item;
        this.appId = item.getAppId();
        this.appName = item.getAppName();
        this.downloadId = item.getDownloadId();
        this.installStatus = item.getInstallStatus();
        this.appType = item.getAppType();
        this.appPrice = item.getPrice();
        this.packageName = item.getPackageName();
    }

    /**
     * Chooses the action control from installStatus and appType. Progress views and uninstall
     * visibility are reset first so no stale download view stays on screen. Example:
     * FREE_NOT_INSTALLED with CORPORATE shows Install tagged INSTALL_CORPORATE_APP, then
     * updateDownloadProgress may hide that button again if a download is in flight. INSTALLED with
     * WEBAPP and shortcut support shows a spinner with Open and Add to home instead of the button.
     */
    private void updateActionButton()
    {
        hideProgress();
        updateUninstallVisibility();
        if (installStatus == AppStatus.FREE_NOT_INSTALLED) {
            if (appType == AppBundle.AppCategory.PLAY || appType == AppBundle.AppCategory.PRIVATE_CHANNEL) {
                showActionButton(getResources().getString(StringResourceIds9.install), "OPEN_PLAYSTORE",
                    ColorResources2.app_detail_action_button_install_bg_color);
            } else if (appType == AppBundle.AppCategory.CORPORATE) {
                showActionButton(getResources().getString(StringResourceIds9.install), "INSTALL_CORPORATE_APP",
                    ColorResources2.app_detail_action_button_install_bg_color);
            } else if (appType == AppBundle.AppCategory.WEBAPP) {
                showActionButton(getResources().getString(StringResourceIds9.install), "INSTALL_WEB_APP",
                    ColorResources2.app_detail_action_button_install_bg_color);
            }
            // Runs after the Install button is set, because each progress view it may choose calls
            // hideActionButton and replaces the button with download controls.
            updateDownloadProgress();
        } else if (installStatus == AppStatus.PAID_NOT_INSTALLED) {
            // Paid apps show their price string as the button label and open the Play Store flow.
            showActionButton(appPrice, "OPEN_PLAYSTORE", ColorResources2.app_detail_action_button_install_bg_color);
        } else if (installStatus == AppStatus.INSTALLED) {
            if (appType == AppBundle.AppCategory.WEBAPP) {
                if (!AppEntryUtils.isShortcutSupported()) {
                    showActionButton(getResources().getString(StringResourceIds9.open), "OPEN_WEB_APP",
                        ColorResources2.app_detail_action_button_open_bg_color);
                } else {
                    List<String> spinnerOptions = new ArrayList<String>();
                    spinnerOptions.add(getString(StringResourceIds9.open));
                    spinnerOptions.add(getString(StringResourceIds9.add_to_home));
                    setupSpinner(actionSpinner, spinnerOptions);
                    showOpenButton(ColorResources2.app_detail_action_button_open_bg_color);
                }
            } else {
                // A non-web installed app without a launch intent, for example a package that has
                // no launcher entry, gets no action button at all.
                Intent launchIntent = AppCatalogHelper.getLaunchIntent(getApplication(), packageName);
                if (launchIntent != null) {
                    showActionButton(getResources().getString(StringResourceIds9.open), "OPEN_APP_TAG",
                        ColorResources2.app_detail_action_button_open_bg_color);
                } else {
                    hideActionButton();
                }
            }
        } else if (installStatus == AppStatus.UPDATE_PENDING) {
            // Web apps with an update get a spinner whose second entry, Update, maps to
            // installWebApp in setupSpinner.
            if (appType == AppBundle.AppCategory.WEBAPP) {
                List<String> spinnerOptions = new ArrayList<String>();
                spinnerOptions.add(getString(StringResourceIds9.open));
                spinnerOptions.add(getString(StringResourceIds9.update));
                setupSpinner(actionSpinner, spinnerOptions);
                showOpenButton(ColorResources2.app_detail_action_button_open_bg_color);
            } else if (appType == AppBundle.AppCategory.PLAY || appType == AppBundle.AppCategory.PRIVATE_CHANNEL) {
                showActionButton(getResources().getString(StringResourceIds9.update), "OPEN_PLAYSTORE",
                    ColorResources2.app_detail_action_button_update_bg_color);
            } else {
                showActionButton(getResources().getString(StringResourceIds9.update), "UPDATE_APP_TAG",
                    ColorResources2.app_detail_action_button_update_bg_color);
                // Only this branch checks for an in-flight download, since only these apps
                // download through downloadManager.
                updateDownloadProgress();
            }
        } else if (installStatus == AppStatus.HIGHER_VERSION_INSTALLED) {
            showActionButton(getResources().getString(StringResourceIds9.install), "HIGHER_VERSION_INSTALLED",
                ColorResources2.app_detail_action_button_higher_version_install_bg_color);
        }
    }

    /**
     * Update progress bar and pause/resume state
     */
    private void updateDownloadProgress()
    {
        // Nothing happens unless a download id is known; a missing DownloadInfo or state also
        // leaves the current views alone. Percent is downloaded * 100 / total as float, so
        // 2,500,000 of 10,000,000 bytes gives 25.0 and the bar shows 25. A total of 0 makes the
        // float division yield NaN or Infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        if (downloadId > 0) {
            DownloadInfo downloadInfo = downloadManager.getDownload(downloadId);
            if (downloadInfo == null) {
                Logger2.logInfoMessages(TAG2, "Download info is null :" + app.getAppName());
                return;
            }
            DownloadState downloadState = downloadInfo.getState();
            float percentage;
            if (downloadState == null) {
                return;
            }
            // A user-paused download shows the resume control with a determinate bar set to the
            // stored fraction.
            if (downloadState == DownloadState.USER_PAUSED) {
                showResumeState();
                percentage = downloadInfo.getDownloadedBytes() * 100.0f / downloadInfo.getTotalBytes();
                downloadProgress.setProgress((int) percentage);
            } else if (downloadState == DownloadState.ONGOING) {
                percentage = downloadInfo.getDownloadedBytes() * 100.0f / downloadInfo.getTotalBytes();
                showDownloading(percentage);
            } else if (downloadState == DownloadState.WAITING || downloadState == DownloadState.WAITING_FOR_NETWORK) {
                showDownloadCancel();
            } else if (downloadState == DownloadState.POST_DOWNLOAD_PROCESSING) {
                showPostProcessing();
            } else {
                // Any other state hides the progress panel and its buttons.
                hideProgress();
            }
        }
    }

    /**
     * Picks one of three layouts: reviews disabled hides both review areas; an existing user
     * rating above 0 shows that review with an edit link; otherwise the star bar for a new review
     * appears only when the app is installed or has an update pending.
     */
    private void updateUserReviewSection(final ReviewSource data)
    {
        if (!data.isReviewEnabled()) {
            submitReviewSection.setVisibility(View.GONE);
            currentUserReviewLayout.setVisibility(View.GONE);
        } else {
            if (data.getAppDetails().getUserRating() > 0) {
                currentUserReviewLayout.setVisibility(View.VISIBLE);
                currentUserReview.setCurrentUserAppReview(data);
                editReviewLink.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The edit link reopens the rate dialog filled with the stored rating and
                        // text, with isUpdate set to true.
                        showRateDialog(data.getAppDetails().getUserRating(), data.getAppDetails().getUserReviewText(),
                            true);
                    }
                });
                submitReviewSection.setVisibility(View.GONE);
            } else {
                currentUserReviewLayout.setVisibility(View.GONE);
                if (installStatus == AppStatus.INSTALLED || installStatus == AppStatus.UPDATE_PENDING) {
                    submitReviewSection.setVisibility(View.VISIBLE);
                    // The bar is reset before the listener is attached so a value left from an
                    // earlier rating is cleared.
                    submitRatingBar.setRating(0);
                    submitRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
                    {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
                        {
                            // Only user-made changes open the dialog, so resetRating, which sets 0
                            // from code, never reopens it. A connection check also has to pass.
                            if (fromUser && ViewFormatUtils.checkConnection(true)) {
                                showRateDialog(rating, null, false);
                            }
                        }
                    });
                } else {
                    submitReviewSection.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Every progress view calls this, so showing any download state implies a listener for
     * downloadId. synchronized pairs it with unregisterDownload so the compare and update of
     * pendingDownloadId happen together. A listener for an earlier id is not removed here.
     */
    private synchronized void registerDownloadListener()
    {
        // To avoid moving listeners repeatedly if already attached
        if (downloadId == pendingDownloadId) {
            return;
        }
        pendingDownloadId = downloadId;
        downloadManager.addDownloadListener(pendingDownloadId, this);
    }

    /**
     * Public so code outside the activity can clear the star bar, for example after the rate
     * dialog is dismissed.
     */
    public void resetRating()
    {
        submitRatingBar.setRating(0);
    }

    /**
     * Without a connection nothing changes and the resume button stays; with one the download
     * resumes and the view switches to the waiting state with only cancel.
     */
    private void retryDownloadIfAllowed()
    {
        if (ViewFormatUtils.checkConnection(true)) {
            downloadManager.resumeDownload(downloadId);
            showDownloadCancel();
        }
    }

    /**
     * Fills the top section from the featured AppBundle; the icon load, title and name are set on
     * every reload.
     */
    private void updateHeader(final ReviewSource data)
    {
        AppBundle item = data.getFeaturedItem();
        ImageLoader.loadImage(this, appIcon, item.getIconUrl(), null, null);

        setTitleText(appName);
        appNameView.setText(item.getAppName());
        // An empty or null category hides the type label entirely rather than showing the type
        // alone.
        if (TextUtils.isEmpty(item.getCategory())) {
            appTypeView.setVisibility(View.GONE);
        } else {
            appTypeView.setVisibility(View.VISIBLE);
            appTypeView.setText(ViewFormatUtils.concatWithSeparator(item.getTypeLabel(), item.getCategory()));
        }
        downloadCountView.setText(ViewFormatUtils.prefixedString(StringResourceIds9.downloads,
            ViewFormatUtils.roundedCountLabel(item.getDownloadCount())));
        downloadCountView.setVisibility(View.VISIBLE);

        // With reviews enabled, a rating of 0 hides the summary and shows the not-enough-ratings
        // text; with reviews disabled both rating views are hidden.
        if (data.isReviewEnabled()) {
            if (item.getRating() > 0f) {
                ratingSummarySection.setVisibility(View.VISIBLE);
                ratingStarsView.setText(ViewFormatUtils.formatRatingWithCount(this, ratingStarsView, item.getRating(),
                    item.getRatingCount()));
                ratingStarsView.setContentDescription(getString(StringResourceIds9.rating_description)
                    + item.getRating());
                ratingSummaryValue.setText(ViewFormatUtils.formatOneDecimal(item.getRating()));
                ratingSummaryStars.setText(ViewFormatUtils.formatRating(this, ratingSummaryStars, item.getRating()));
                ratingSummaryCount.setText(getString(StringResourceIds9.rating_count_string,
                    ViewFormatUtils.formatNumber(item.getRatingCount())));
            } else {
                ratingSummarySection.setVisibility(View.GONE);
                ratingStarsView.setText(StringResourceIds9.not_enough_ratings);
            }
        } else {
            ratingStarsView.setVisibility(View.GONE);
            ratingSummarySection.setVisibility(View.GONE);
        }
        String versionLabel = getResources().getString(StringResourceIds9.version);

        // The version line hides only when both the code is not positive and the name is empty.
        // Example: name 2.1 with code 45 shows "2.1 (45)", and name 2.1 with code 0 shows "2.1".
        if (item.getVersionCode() <= 0 && TextUtils.isEmpty(item.getVersionName())) {
            versionView.setVisibility(View.GONE);
        } else {
            versionView.setVisibility(View.VISIBLE);
            String versionDisplay = item.getVersionCode() > 0
                ? item.getVersionName() + " (" + item.getVersionCode() + ")"
                : item.getVersionName();
            versionView.setText(ViewFormatUtils.concatWithSeparator(versionLabel, versionDisplay));
        }
    }

    /**
     * Fills screenshots, description, rating distribution and the summary click target from
     * AppDetails; callers only invoke it when getAppDetails is not null.
     */
    private void updateDetails(final ReviewSource data)
    {
        AppDetails details = data.getAppDetails();
        if (details.getScreenshotUrls() != null) {
            // The URL array is copied into a new list before it is handed to the adapter.
            List<String> screenshots = new ArrayList<String>(Arrays.asList(details.getScreenshotUrls()));
            Logger2.logDebugMessages(TAG2, "Number of screenshot URLs: " + screenshots.size());
            screenshotsPager.setVisibility(View.VISIBLE);
            ScreenshotPagerAdapter adapter = new ScreenshotPagerAdapter(this, screenshotsPager);
            adapter.setActivity(this);
            adapter.setUrls(screenshots);
            // Restores the page saved in onPause so a reload keeps the current screenshot.
            adapter.setCurrentPosition(screenshotPosition);
        } else {
            screenshotsProgress.setVisibility(View.GONE);
            screenshotsPager.setVisibility(View.GONE);
        }
        // A description override from the ReviewSource takes priority over the text in AppDetails.
        if (data.getDescriptionOverride() != null) {
            descriptionText.setText(data.getDescriptionOverride());
        } else {
            descriptionText.setText(details.getDescription());
        }

        descriptionText.setVisibility(View.VISIBLE);

        // The line count exists only after layout, so this waits for one global layout pass. The
        // listener removes itself first so it runs once, then clamps the text to three lines and
        // lets updateReadMore decide on the button using that completed layout.
        descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    descriptionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    descriptionText.setMaxLines(3);
                    updateReadMore(data);
                }
            });

        ratingDistribution.setVisibility(View.VISIBLE);
        ratingDistribution.setAndDisplayRatings(details.getRatingDistribution());

        // Tapping the rating summary opens the full review list, the same target as the
        // all-reviews button.
        ratingSummarySection.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showReviewFragment();
            }
        });
    }

    /**
     * Shows up to three reviews in list order and hides unused slots. The all-reviews button
     * appears only when at least one review came back.
     */
    private void updateReviews(final ReviewSource data)
    {
        if (data.isReviewEnabled()) {
            reviewListLayout.setVisibility(View.VISIBLE);
            List<AppUserReviewRecord> reviews = data.getUserReviews();
            int i = 0;
            for (AppUserReviewRecord review : reviews) {
                reviewViews[i].setVisibility(View.VISIBLE);
                reviewViews[i].setAppReview(review);
                ++i;
            }
            while (i < reviewViews.length) {
                reviewViews[i].setVisibility(View.GONE);
                ++i;
            }
            if (reviews.size() == 0) {
                allReviewsButton.setVisibility(View.GONE);
            } else {
                allReviewsButton.setVisibility(View.VISIBLE);
                allReviewsButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showReviewFragment();
                    }
                });
            }
        } else {
            reviewListLayout.setVisibility(View.GONE);
            allReviewsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a two-entry spinner where position 0 launches the web clip and position 1 calls
     * installWebApp, whether the second label is Add to home or Update. Setting the adapter fires
     * an initial selection; spinnerIgnored absorbs the first one, and spinnerTouched blocks later
     * ones that no touch caused, such as after a second setup when spinnerIgnored is already
     * false.
     */
    private void setupSpinner(AppCatalogSpinner spinner, List<String> spinnerOptions)
    {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, LayoutIds2.app_catalog_spinner, spinnerOptions);
        adapter.setDropDownViewResource(LayoutIds2.app_catalog_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                spinnerTouched = true;
                // Returning false lets the spinner still handle the touch and open its drop-down.
                return false;
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if (!spinnerIgnored && spinnerTouched) {
                    if (position == 0) {
                        AppEntryUtils.launchWebClip(app.getAppId());
                    } else if (position == 1) {
                        installWebApp();
                    }
                    spinnerTouched = false;
                }
                // Cleared after every selection, so from the second event on only spinnerTouched
                // gates the action.
                spinnerIgnored = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * The tag is read at click time, so one listener serves whatever tag showActionButton set most
     * recently.
     */
    private void bindActionButton(final Button button)
    {
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String buttonTag = (String) button.getTag();
                handleActionTag(buttonTag);
            }
        });
    }

    /**
     * Builds the attribute table from the fixed attributes computed from the item and details,
     * followed by the server's custom attributes; entries with empty values are skipped. The table
     * is rebuilt only inside the non-null custom list branch and only when the combined list is
     * non-empty, so otherwise the table keeps what it showed before.
     */
    private void updateAttributes(final ReviewSource data)
    {
        List<AppCustomAttribute> customAttributes = data.getCustomAttributes();
        List<CustomAttributeView> tableAttributes = new ArrayList<CustomAttributeView>();
        List<AppCustomAttribute> shortAttributes = buildShortAttributes(data.getFeaturedItem(), data.getAppDetails());
        CustomAttributeView attributeView;
        if (!shortAttributes.isEmpty()) {
            for (AppCustomAttribute attribute : shortAttributes) {
                if (!TextUtils.isEmpty(attribute.getValue())) {
                    attributeView = new CustomAttributeView(this);
                    attributeView.setCustomAttribute(attribute);
                    tableAttributes.add(attributeView);
                }
            }
        }
        if (customAttributes != null) {
            for (AppCustomAttribute attribute : customAttributes) {
                if (!TextUtils.isEmpty(attribute.getValue())) {
                    attributeView = new CustomAttributeView(this);
                    // URL attributes get clearValue before the attribute is set.
                    if (attribute.getType().equals("URL")) {
                        attributeView.clearValue();
                    }
                    attributeView.setCustomAttribute(attribute);
                    tableAttributes.add(attributeView);
                }
            }
            if (!tableAttributes.isEmpty()) {
                attributesTable.removeAllViews();
                attributesTable.setColumns(2);
                attributesTable.setSpacing(8, 0);
                attributesTable.addChildViews(tableAttributes);
            }
        }
    }

    /**
     * OPEN_PLAYSTORE, INSTALL_CORPORATE_APP and UPDATE_APP_TAG go through the Play Store policy
     * check, OPEN_APP_TAG through the open policy; every other tag is allowed.
     */
    private boolean isActionAllowed(String actionTag, String packageName)
    {
        if ("OPEN_PLAYSTORE".equals(actionTag) ||
            "INSTALL_CORPORATE_APP".equals(actionTag) ||
            "UPDATE_APP_TAG".equals(actionTag)) {
            return isPlayStoreAllowed(packageName);
        } else if ("OPEN_APP_TAG".equals(actionTag)) {
            return isOpenAppAllowed(packageName);
        }
        return true;
    }

    private boolean isPlayStoreAllowed(String packageName)
    {
        // The check takes both the package name and the app's file path, so app must be loaded
        // before any of the gated tags is handled.
        return AppComponent.getInstance().getCatalogConfig().isAllowedForPlayStore(packageName, app.getFilePath());
    }

    private boolean isOpenAppAllowed(String pacakgeName)
    {
        return AppComponent.getInstance().getCatalogConfig().isOpenAllowed(pacakgeName);
    }

    /**
     * The button and the spinner are never shown together: this shows the button and hides the
     * spinner, while showOpenButton does the reverse. The listener is rebound on every call.
     */
    private void showActionButton(String text, String buttonTag, int backgroundColor)
    {
        actionButton.setText(text);
        actionButton.setBackground(RippleDrawables.createRipple(backgroundColor));
        actionButton.setTag(buttonTag);
        actionButton.setVisibility(View.VISIBLE);
        bindActionButton(actionButton);
        hideSpinner();
    }

    /**
     * Hides the app bar and the swipe layout so the description holder stands alone, creates a new
     * fragment for appId on every call, and sets the flag that makes back navigation call
     * hideDescriptionFragment.
     */
    public void showDescriptionFragment()
    {
        appBarLayout.setVisibility(View.INVISIBLE);
        final View swipeParent = swipeRefreshLayout;
        if (swipeParent != null) {
            swipeParent.setVisibility(View.INVISIBLE);
        }
        descFragment = AppDescriptionFragment.newInstance(appId);
        getSupportFragmentManager().p().b(ViewIds2.app_desc_fragment_holder, descFragment).i();
        descFragmentShown = true;
    }

    /**
     * The review fragment is created once and reused. Its descriptor takes the name from app,
     * which must already be loaded. The registry listener key changes from 11 to 16 while the list
     * is open, and hideReviewFragment changes it back. A request with code 3 then refreshes the
     * reviews through refreshCallback.
     */
    public void showReviewFragment()
    {
        if (reviewFragment == null) {
            Descriptor descriptor = new Descriptor(app.getAppName(), 16);
            descriptor.setAppId(appId);
            descriptor.setReviewMode(true);
            reviewFragment = AppListFragment.newInstance(descriptor);
        }
        getSupportFragmentManager().p().b(ViewIds2.app_review_fragment_holder, reviewFragment).i();
        ActivityListenerRegistry.getInstance().clearListener();
        ActivityListenerRegistry.getInstance().setListener(16, this);
        reviewFragmentShown = true;
        RequestDispatcher.getInstance().submitRequest(3, appId, true, refreshCallback);
    }

    /**
     * Shows the panel with an indeterminate bar, used when no byte count is available yet.
     */
    private void showProgressPanel()
    {
        progressPanel.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        downloadProgress.setIndeterminate(true);
    }

    /**
     * Determinate download view: the bar shows the percent, the pause button pauses, and cancel
     * cancels and rebuilds the action button. Called for every progress sample, so listeners are
     * rebound each time.
     */
    private void showDownloading(float progress)
    {
        registerDownloadListener();
        hideActionButton();
        downloadProgress.setVisibility(View.VISIBLE);
        updateProgressBar(progress);
        pauseResumeButton.setBackgroundResource(DrawableIds.ic_pause);
        pauseResumeButton.setContentDescription(getString(StringResourceIds9.download_pause));
        pauseResumeButton.setVisibility(View.VISIBLE);
        pauseResumeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pauseDownload();
            }
        });

        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setContentDescription(getString(StringResourceIds9.download_cancel));
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancelDownloadAndRefresh();
            }
        });
    }

    /**
     * hasExtraFieldsCheck runs first and trims the text as a side effect when it exceeds three
     * lines; in that case the button keeps its current label. Otherwise the button is relabelled
     * and shown only when detail fields or extra attributes exist.
     */
    private void updateReadMore(final ReviewSource data)
    {
        if (hasExtraFieldsCheck()) {
            readMoreButton.setVisibility(View.VISIBLE);
        } else if (hasExtraFields(data.getAppDetails()) || hasReviews(data)) {
            readMoreButton.setText(StringResourceIds9.read_details);
            readMoreButton.setVisibility(View.VISIBLE);
        } else {
            readMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog receives the package name under the APP_NAME key.
     */
    private void showPlayStoreDialog()
    {
        Logger2.logDebugMessages(TAG2, "Opening PlayStoreNavigationDialog ", packageName);
        FragmentTransaction transaction = getSupportFragmentManager().p();
        PlayStoreNavigationDialog dialog = new PlayStoreNavigationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("APP_NAME", packageName);
        dialog.setArguments(bundle);
        dialog.show(transaction, "PlayStoreNavigationDialog");
    }

    /**
     * Post-download processing has no byte count, so the bar is indeterminate and pause and cancel
     * are made INVISIBLE, keeping their space instead of collapsing the row.
     */
    private void showPostProcessing()
    {
        registerDownloadListener();
        hideActionButton();
        downloadProgress.setVisibility(View.VISIBLE);
        showProgressPanel();
        pauseResumeButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches the bar to determinate; the float percent is truncated, so 49.9 shows as 49.
     */
    private void updateProgressBar(float progress)
    {
        progressPanel.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        downloadProgress.setIndeterminate(false);
        downloadProgress.setProgress((int) progress);
    }

    /**
     * Cuts the text two characters before the given end and appends an ellipsis, so an end of 120
     * keeps the first 118 characters plus "...".
     */
    private void trimDescription(int visibleEnd)
    {
        String text = descriptionText.getText().subSequence(0, visibleEnd - 2) + "...";
        descriptionText.setText(text);
    }

    /**
     * The rating is truncated to int for the dialog, so a half-star value of 3.5 is sent as 3. A
     * null reviewText means a new review.
     */
    private void showRateDialog(float selectedRating, String reviewText, boolean isUpdate)
    {
        Logger2.logInfoMessages(TAG2, "Opening RateAppDialogFragment with Rating " + selectedRating, " for app " +
            "with id ", appId);
        FragmentTransaction transaction = getSupportFragmentManager().p();
        RateAppDialogFragment dialog = new RateAppDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("APP_ID", appId);
        bundle.putString("APP_NAME", appName);
        bundle.putInt("SELECTED_RATING", (int) selectedRating);
        bundle.putString("REVIEW_TEXT", reviewText);
        bundle.putBoolean("IS_UPDATE", isUpdate);
        dialog.setArguments(bundle);
        dialog.show(transaction, "RateAppDialogFragment");
    }

    /**
     * True when the ReviewSource carries a non-empty extra attribute list; null and empty both
     * count as none.
     */
    private boolean hasReviews(ReviewSource data)
    {
        List<AppCustomAttribute> attributes = data.getExtraAttributes();
        return !(attributes == null || attributes.isEmpty());
    }

    /**
     * Paused view: the same button switches to the resume icon and calls retryDownloadIfAllowed,
     * and cancel stays available.
     */
    private void showResumeState()
    {
        registerDownloadListener();
        hideActionButton();
        progressPanel.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        pauseResumeButton.setBackgroundResource(DrawableIds.ic_resume);
        pauseResumeButton.setContentDescription(getString(StringResourceIds9.download_resume));
        pauseResumeButton.setVisibility(View.VISIBLE);
        pauseResumeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                retryDownloadIfAllowed();
            }
        });

        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancelDownloadAndRefresh();
            }
        });
    }

    /**
     * Cancels in the manager and redraws from the current installStatus, which hides the progress
     * views.
     */
    private void cancelDownloadAndRefresh()
    {
        downloadManager.cancelDownload(downloadId);
        updateActionButton();
    }

    /**
     * Shows the spinner in place of the action button, with the given ripple color as its
     * background.
     */
    private void showOpenButton(int backgroundColor)
    {
        hideActionButton();
        actionSpinner.setVisibility(View.VISIBLE);
        actionSpinner.setBackground(RippleDrawables.createRipple(backgroundColor));
    }

    /**
     * Called from onDestroy. Unfinished tasks are cancelled with interruption, then queued handler
     * messages are dropped and the handler detached so late replies cannot call back into this
     * activity. Any exception is logged and swallowed so teardown continues.
     */
    private void cancelTasks()
    {
        try {
            if (pendingLoad != null && pendingLoad.getStatus() != AsyncTask.Status.FINISHED) {
                pendingLoad.cancel(true);
                Logger2.logDebugMessages(TAG2, "Interrupted existing data load task");
            }

            if (dataLoadTask != null && dataLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
                dataLoadTask.cancel(true);
                Logger2.logDebugMessages(TAG2, "Interrupted app download task");
            }
            if (detailHandler != null) {
                detailHandler.removeCallbacksAndMessages(null);
                detailHandler.detach();
                detailHandler = null;
            }
        } catch (Exception exc) {
            Logger2.logErrorWithDetails(TAG2, exc, "Error cancelling task ");
        }
    }

    /**
     * Waiting view with only a cancel button; the uninstall button is hidden while a download or
     * uninstall is pending.
     */
    private void showDownloadCancel()
    {
        registerDownloadListener();
        hideActionButton();
        setUninstallVisible(false);
        showProgressPanel();
        pauseResumeButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setContentDescription(getString(StringResourceIds9.download_cancel));
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancelDownloadAndRefresh();
            }
        });
    }

    /**
     * Runs only when the connection check passes; otherwise the time-scheduled download stays as
     * it was.
     */
    private void scheduleDownload(long downloadId)
    {
        if (ViewFormatUtils.checkConnection(true)) {
            DownloadManager.getInstance().startScheduledDownload(downloadId);
            // An existing listener for this id is not replaced. A DownloadInstallListener is added only
            // when none is registered.
            if (DownloadManager.getInstance().getDownloadListener(downloadId) == null) {
                DownloadManager.getInstance().addDownloadListener(downloadId, new DownloadInstallListener(appId, appName));
            }
            showDownloadCancel();
        }
    }

    /**
     * The click handler is set each time the button is shown and always leads to uninstallApp.
     */
    private void setUninstallVisible(boolean visible)
    {
        if (visible) {
            uninstallButton.setText(getResources().getString(StringResourceIds9.uninstall));
            uninstallButton.setVisibility(View.VISIBLE);
            uninstallButton.setOnClickListener(view -> onUninstallClicked(view));
        } else {
            uninstallButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same as buildIntent with auto-install off.
     */
    public static Intent createIntent(Context context, AppBundle appItem)
    {
        return buildIntent(context, appItem, false);
    }

    /**
     * System apps, required apps and this app's own package are refused with a toast; a package
     * that is both system and required gets the system message. Other packages are handed to
     * uninstallPackage and the waiting view with cancel is shown.
     */
    private void uninstallApp()
    {
        AppCatalogConfig config = AppComponent.getInstance().getCatalogConfig();
        boolean isSytemApp = config.isSystemApp(packageName);
        boolean isRequiredApp = config.isRequiredApp(packageName);
        boolean isSelf = getPackageName().equals(packageName);
        if (isSytemApp || isRequiredApp || isSelf) {
            if (isSytemApp) {
                Toast.makeText(this, StringResourceIds9.app_cannot_be_uninstalled_system, Toast.LENGTH_SHORT).show();
            } else if (isRequiredApp || isSelf) {
                Toast.makeText(this, StringResourceIds9.app_cannot_be_uninstalled_required, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppCatalogHelper.uninstallPackage(packageName);
            showDownloadCancel();
        }
    }

    /**
     * Writes the keys restoreState reads, with enums as ordinals, inside a nested bundle under
     * DETAIL_ACTIVITY_BUNDLE, which loadFromIntent requires. The user-triggered install flag is
     * not written.
     */
    public static Intent buildIntent(Context context, AppBundle appItem, boolean isAutoInstall)
    {
        Intent intent = new Intent(context, AppDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("APP_ID", appItem.getAppId());
        bundle.putString("APP_NAME", appItem.getAppName());
        bundle.putLong("DWN_MGR_ID", appItem.getDownloadId());
        bundle.putInt("INSTALL_STATUS", appItem.getInstallStatus().ordinal());
        bundle.putInt("APP_TYPE", appItem.getAppType().ordinal());
        bundle.putString("APP_PRICE", appItem.getPrice());
        bundle.putString("PACKAGE_NAME", appItem.getPackageName());
        bundle.putBoolean("AUTO_INSTALL", isAutoInstall);
        intent.putExtra("DETAIL_ACTIVITY_BUNDLE", bundle);
        return intent;
    }

    /**
     * Stops the download and resets pendingDownloadId so the next progress view registers a
     * listener again.
     */
    private synchronized void unregisterDownload(long downloadId)
    {
        downloadManager.stopDownload(downloadId);
        pendingDownloadId = -1;
    }

    /**
     * Fixed attributes: size when positive, version when a name exists, download count always,
     * update time when positive, and Play rating when present. The version follows the header
     * rule, for example "2.1 (45)" when the code is positive. The rating count, when present, is
     * passed with " (" and ")" to joinParts.
     */
    private List<AppCustomAttribute> buildShortAttributes(AppEntry appItem, AppDetails appInfo)
    {
        List<AppCustomAttribute> shortAttributes = new ArrayList<AppCustomAttribute>();
        if (appItem.getSize() > 0) {
            AppCustomAttribute size = new AppCustomAttribute(appId, getResources().getString(StringResourceIds9.size),
                Formatter.formatFileSize(getApplicationContext(), appItem.getSize()),
                "SHORT_TEXT");
            shortAttributes.add(size);
        }
        String version = appItem.getVersionName();
        long versionCode = appItem.getVersionCode();
        if (!TextUtils.isEmpty(version)) {
            AppCustomAttribute size = versionCode > 0 ?
                new AppCustomAttribute(appId, getResources().getString(StringResourceIds9.version),
                    appItem.getVersionName() + " (" + appItem.getVersionCode() + ")", "SHORT_TEXT") :
                new AppCustomAttribute(appId, getResources().getString(StringResourceIds9.version),
                    appItem.getVersionName(), "SHORT_TEXT");
            shortAttributes.add(size);
        }

        AppCustomAttribute billingGroup = new AppCustomAttribute(appId,
            getResources().getString(StringResourceIds9.downloads),
            ViewFormatUtils.roundedCountLabel(appItem.getDownloadCount()),
            "SHORT_TEXT");
        shortAttributes.add(billingGroup);

        long updatedTime = getUpdatedTime(appItem);

        if (updatedTime > 0) {
            AppCustomAttribute billingGroup1 =
                new AppCustomAttribute(appId, getResources().getString(StringResourceIds9.updated),
                    ViewFormatUtils.formatDateTimeString(getApplicationContext(), updatedTime),
                    "SHORT_TEXT");
            shortAttributes.add(billingGroup1);
        }

        if (!TextUtils.isEmpty(appInfo.getPlayRating())) {
            String rating = appInfo.getPlayRating();
            if (!TextUtils.isEmpty(appInfo.getPlayRatingCount())) {
                rating = StringUtils.joinParts(rating, " (", appInfo.getPlayRatingCount(), ")");
            }
            AppCustomAttribute billingGroup2 =
                new AppCustomAttribute(appId, getResources().getString(StringResourceIds9.play_rating), rating,
                    "SHORT_TEXT");
            shortAttributes.add(billingGroup2);
        }

        return shortAttributes;
    }

    /*
       Starts download for the app
   */
    private void startDownload(AppEntry appItem)
    {
        // Without a connection nothing starts and no state changes.
        if (ViewFormatUtils.checkConnection(true)) {
            try {
                // This activity is passed as the listener, and the returned id is stored both here
                // and on the app entry.
                this.downloadId = AppCatalogManager.getExistingInstance().downloadCorporateApp(appItem, this, true);
                app.setDownloadId(downloadId);
            } catch (Exception exc) {
                // Failures go through onError with id 0, which leads to the failure toast, a
                // button refresh and cleared status.
                onError(0L, exc);
                return;
            }
            showDownloadCancel();
        }
    }

    /**
     * Only corporate, Play and private-channel apps can show uninstall, and only when uninstall is
     * enabled and the app is installed, has an update pending, or has a higher version installed.
     * Web apps never get it.
     */
    private void updateUninstallVisibility()
    {
        if (canUninstall && (appType == AppBundle.AppCategory.CORPORATE || appType == AppBundle
            .AppCategory.PLAY || appType == AppBundle.AppCategory.PRIVATE_CHANNEL)) {
            setUninstallVisible(installStatus == AppStatus.INSTALLED ||
                installStatus == AppStatus.UPDATE_PENDING ||
                installStatus == AppStatus.HIGHER_VERSION_INSTALLED);
        } else {
            setUninstallVisible(false);
        }
    }

    /**
     * A positive last-update time wins; otherwise the publish time is used, so an entry with
     * update time 0 and a positive publish time shows the publish time.
     */
    private long getUpdatedTime(AppEntry item)
    {
        if (item.getLastUpdateTime() > 0) {
            return item.getLastUpdateTime();
        }
        return item.getPublishTime();
    }

    private void loadFromIntent(Intent intent)
    {
        // A missing bundle logs an error and finishes the activity; onCreate still continues after
        // this call.
        Bundle arguments = intent.getBundleExtra("DETAIL_ACTIVITY_BUNDLE");
        if (arguments != null) {
            restoreState(arguments);
        } else {
            Logger2.logError(TAG2, new IllegalArgumentException("No Argument received while loading the detail" +
                " activity. We will finish!!!"));
            finish();
        }
    }

    private void hideActionButton()
    {
        actionButton.setVisibility(View.GONE);
    }

    private void hideProgress()
    {
        progressPanel.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        pauseResumeButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    private void hideSpinner()
    {
        actionSpinner.setVisibility(View.GONE);
    }

    /**
     * Re-reads the entry from BundleRepository before installing, replacing app. When the id is
     * not found, the screen closes instead. The user-triggered flag is consumed by this install.
     */
    private void installFromDownload()
    {
        Logger2.logInfoMessages(TAG2, "Starting installation from Activity Listener");
        app = BundleRepository.getInstance().getBundleInfo(appId);
        if (app != null) {
            AppCatalogHelper.installAppFile(getApplicationContext(), app, userTriggeredInstall);
            userTriggeredInstall = false;
        } else {
            Logger2.logErrorMessages(TAG2, "App with id not found while installing ", appId);
            finish();
        }
    }

    /**
     * Marks the install as user-triggered, then picks a path from the known download. Example: id
     * 42 in COMPLETE installs the file; WAITING_FOR_TIME hands it to scheduleDownload; any other
     * state, or no id, starts a fresh download. With app null nothing starts, but the flag stays
     * set.
     */
    private void startInstall()
    {
        userTriggeredInstall = true;
        if (app != null && downloadId > 0) {
            DownloadState state = downloadManager.getDownloadState(downloadId);
            if (state == DownloadState.COMPLETE) {
                installFromDownload();
            } else {
                if (state == DownloadState.WAITING_FOR_TIME) {
                    scheduleDownload(downloadId);
                } else {
                    startDownload(app);
                }
            }
        } else if (app != null) {
            startDownload(app);
        }
    }

    private void installWebApp()
    {
        if (app != null) {
            // Does nothing until app has been loaded.
            AppEntryUtils.addWebClip(app, true);
        }
    }

    /**
     * Reports whether the laid-out description runs past three lines and, when it does, trims the
     * text at the visible end of the third line, index 2. A null layout counts as not long.
     */
    private boolean hasExtraFieldsCheck()
    {
        Layout layout = descriptionText.getLayout();
        if (layout != null && layout.getLineCount() > 3) {
            trimDescription(layout.getLineVisibleEnd(2));
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for a non-null, non-empty detail field list.
     */
    private boolean hasExtraFields(AppDetails details)
    {
        if (details.getDetailFields() != null && !details.getDetailFields().isEmpty()) {
            return true;
        }
        return false;
    }

    private void onUninstallClicked(View view)
    {
        uninstallApp();
    }

    /**
     * The retry toast and view change are posted to handler, while the status update runs on the
     * calling thread at once.
     */
    @Override
    public void onInterval(long downloadId, final long interval)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppComponent.getInstance().getAppContext();
                String text = context.getResources().getString(StringResourceIds9.app_download_retrying, appName,
                    Long.toString(interval));
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                showDownloadCancel();
            }
        });
        AppCatalogHelper.setAppStatus(appId, AppInstallStatus.DOWNLOADING);
    }

    /**
     * Shows the resume controls and records the app as waiting for download.
     */
    @Override
    public void onBegin(long downloadId)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                showResumeState();
            }
        });
        AppCatalogHelper.setAppStatus(appId, AppInstallStatus.DOWNLOAD_WAITING);
    }

    /**
     * Shows the storage access error toast, redraws the button and clears the recorded app status.
     */
    @Override
    public void onFinish(long downloadId)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppComponent.getInstance().getAppContext();
                String text = context.getResources().getString(StringResourceIds9.app_download_storage_access_error);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                updateActionButton();
            }
        });
        AppCatalogHelper.clearAppStatus(appId);
    }

    /**
     * The listener is unregistered before anything else, then a toast says resume is not supported
     * and the button is redrawn.
     */
    @Override
    public void onOpen(long downloadId)
    {
        unregisterDownload(downloadId);
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppComponent.getInstance().getAppContext();
                String text = context.getResources().getString(StringResourceIds9.app_download_resume_not_supported,
                    appName);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                updateActionButton();
            }
        });
        AppCatalogHelper.clearAppStatus(appId);
    }

    @Override
    public void onRecordSample(long downloadId, long amount, long totalLength)
    {
        // The percent is computed on the calling thread and captured as a final value, so each
        // posted runnable shows the sample it was created for.
        final float progress = amount * 100.0f / totalLength;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                showDownloading(progress);
            }
        });
    }

    /**
     * Both error callbacks log and then go through onStop2 for the user message and button
     * refresh.
     */
    @Override
    public void onError(long downloadId, Exception exc)
    {
        Logger2.logError(TAG2, exc);
        onStop2(downloadId);
        AppCatalogHelper.clearAppStatus(appId);
    }

    @Override
    public void onHttpError(long downloadId, int errorCode, String reason)
    {
        Logger2.logErrorMessages(TAG2, "Download Http Error due to", reason, " with error code" + errorCode);
        onStop2(downloadId);
        AppCatalogHelper.clearAppStatus(appId);
    }

    @Override
    protected void cancelNotifications(Context context)
    {
        // Cancels two notification types under the APP_CATALOG group when the base activity asks.
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "APP_CATALOG", 4);
        NotificationHelper.cancelType(notificationManager, "APP_CATALOG", 10);
    }

    @Override
    public void onDownloadComplete(long downloadId)
    {
        // Unregistered first so this id sends no further progress to the screen. The manager's
        // copy of the file is then deleted. The catch also covers a missing DownloadInfo, whose
        // null dereference is logged instead of thrown. Installation starts on the calling thread,
        // and only the button refresh is posted.
        unregisterDownload(downloadId);
        try {
            File file = new File(downloadManager.getDownload(downloadId).getFilePath());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception exc) {
            Logger2.logExceptionDetails(TAG2, exc, "Error deleting download manager copy");
        }
        installFromDownload();
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                updateActionButton();
            }
        });
    }

    @Override
    protected void onNavigateBack()
    {
        // An open review list is closed before the base back handling runs; the description
        // fragment is not checked here.
        if (reviewFragmentShown) {
            hideReviewFragment();
            return;
        }
        super.onNavigateBack();
    }

    public void hideDescriptionFragment()
    {
        // Restores the app bar and swipe layout that showDescriptionFragment hid, and clears the
        // flag.
        getSupportFragmentManager().p().p(descFragment).i();
        appBarLayout.setVisibility(View.VISIBLE);
        final View swipeLayout = swipeRefreshLayout;
        if (swipeLayout != null) {
            swipeLayout.setVisibility(View.VISIBLE);
        }
        descFragmentShown = false;
    }

    public void hideReviewFragment()
    {
        // Restores registry listener key 11, the one onResume registers, replacing the key 16 set
        // while the list was open.
        getSupportFragmentManager().p().p(reviewFragment).i();
        ActivityListenerRegistry.getInstance().clearListener();
        ActivityListenerRegistry.getInstance().setListener(11, this);
        reviewFragmentShown = false;
    }

    @Override
    public void onAppStatusChanged(String changedAppId)
    {
        // Events for other apps are ignored. The update is posted to the main looper because the
        // callback may come from any thread; an open review list is refreshed instead of the whole
        // screen.
        if (appId.equals(changedAppId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (reviewFragmentShown) {
                        reviewFragment.refresh();
                    } else {
                        refreshStatus();
                    }
                }
            });
        }
    }

    public void hideScreenshotsProgress()
    {
        screenshotsProgress.setVisibility(View.GONE);
    }

    /**
     * Shows the failure toast, redraws the button, and resets the user-triggered flag so a later
     * completion does not count as user-started.
     */
    @Override
    public void onStop2(long downloadId)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = AppComponent.getInstance().getAppContext();
                String text = context.getResources().getString(StringResourceIds9.app_download_failed, appName);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                updateActionButton();
            }
        });
        userTriggeredInstall = false;
        AppCatalogHelper.clearAppStatus(appId);
    }

    /**
     * Records the download as scheduled and redraws the button, which picks the view from the
     * current download state.
     */
    @Override
    public void onWait(long downloadId)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                updateActionButton();
            }
        });
        AppCatalogHelper.setAppStatus(appId, AppInstallStatus.SCHEDULED_DOWNLOAD);
    }

    /**
     * Records the app as still downloading and switches to the indeterminate post-processing view.
     */
    @Override
    public void onExit(long downloadId)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                showPostProcessing();
            }
        });
        AppCatalogHelper.setAppStatus(appId, AppInstallStatus.DOWNLOADING);
    }

    @Override
    public void onYield(long downloadId)
    {
        // The view change is posted, but the state is read on the calling thread so the status
        // records whether the download waits for the network or is still downloading.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                showDownloadCancel();
            }
        });
        DownloadState downloadState = downloadManager.getDownloadState(downloadId);
        if (downloadState == DownloadState.WAITING_FOR_NETWORK) {
            AppCatalogHelper.setAppStatus(appId, AppInstallStatus.WAITING_FOR_NETWORK);
        } else {
            AppCatalogHelper.setAppStatus(appId, AppInstallStatus.DOWNLOADING);
        }
    }

    /**
     * Clears the recorded status and redraws the button.
     */
    @Override
    public void onNext(long downloadId)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                updateActionButton();
            }
        });
        AppCatalogHelper.clearAppStatus(appId);
    }

    /**
     * Missing data or a missing featured item closes the screen. loadAppData must run first
     * because the header and button read the fields it sets. Without AppDetails only the basic
     * header and button are shown and the detail sections are hidden.
     */
    @Override
    public void onAppDataLoaded(final ReviewSource data)
    {
        if (data == null || data.getFeaturedItem() == null) {
            Logger2.logErrorMessages(TAG2, "AppData not received from database. We will finish!!!!");
            finish();
            return;
        }
        loadAppData(data.getFeaturedItem());
        updateHeader(data);
        updateActionButton();
        if (data.getAppDetails() != null) {
            updateDetails(data);
            updateUserReviewSection(data);
            updateReviews(data);
            updateAttributes(data);
        } else {
            Logger2.logDebugMessages(TAG2, "Showing UI with only app's basic information");
            submitReviewSection.setVisibility(View.GONE);
            screenshotsProgress.setVisibility(View.GONE);
            screenshotsPager.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            ratingDistribution.setVisibility(View.GONE);
            readMoreButton.setVisibility(View.GONE);
        }
        // Auto-install runs once per launch, and only for apps not yet installed or with an update
        // pending. Play and private-channel apps open their store listing, corporate apps go
        // through startInstall, and the matching notification, whose id is the seed plus 10000
        // (seed 7 gives 10007), is cancelled.
        if (autoInstall) {
            if (installStatus == AppStatus.FREE_NOT_INSTALLED ||
                installStatus == AppStatus.PAID_NOT_INSTALLED ||
                installStatus == AppStatus.UPDATE_PENDING) {
                Logger2.logInfoMessages(TAG2, "Triggering auto install for " + appName);
                if (appType == AppBundle.AppCategory.PLAY || appType == AppBundle.AppCategory.PRIVATE_CHANNEL) {
                    ControlUtils.openPlayStoreListing(this, packageName);
                } else if (appType == AppBundle.AppCategory.CORPORATE) {
                    startInstall();
                }
                NotificationHelper.cancelType((NotificationManager) getSystemService(NOTIFICATION_SERVICE),
                    "APP_CATALOG", (int) (app.getNotificationSeed() + 10000));
            } else {
                Logger2.logWarningMessages(TAG2, "App already installed. Ignoring auto install " + appName);
            }
            autoInstall = false;
        }
    }

    @Override
    protected String getCatalogKey()
    {
        return appId;
    }

    @Override
    protected int getStubLayoutId()
    {
        return LayoutIds2.activity_app_detail;
    }

    /**
     * -1 means no navigation item is preselected for this screen.
     */
    @Override
    protected int getDefaultNavItem()
    {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over the intent so a recreated activity keeps values that
        // changed after launch, such as downloadId.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            loadFromIntent(getIntent());
        }
        appBarLayout = (AppBarLayout) this.findViewById(ViewIds2.app_bar_layout);
        showBackButton();

        appIcon = (ImageView) findViewById(ViewIds2.app_detail_app_icon);
        appNameView = (TextView) findViewById(ViewIds2.app_detail_app_name);
        // The name from the bundle shows right away, before onAppDataLoaded replaces it with
        // loaded data.
        appNameView.setText(appName);
        setTitleText(appName);

        appTypeView = (TextView) findViewById(ViewIds2.app_detail_app_type_category);
        downloadCountView = (TextView) findViewById(ViewIds2.app_detail_app_download_count);
        ratingStarsView = (TextView) findViewById(ViewIds2.app_detail_rating_stars);
        versionView = (TextView) findViewById(ViewIds2.app_summary_app_version);

        // Progress panel
        progressPanel = (LinearLayout) findViewById(ViewIds2.progress_panel);
        downloadProgress = (ProgressBar) findViewById(ViewIds2.download_progress);
        pauseResumeButton = (ImageView) findViewById(ViewIds2.pause_resume_button);
        cancelButton = (ImageView) findViewById(ViewIds2.download_cancel_button);

        // Main action button, uninstall button and open spinner
        actionButton = (Button) findViewById(ViewIds2.app_detail_action_button);
        uninstallButton = (Button) findViewById(ViewIds2.app_uninstall_button);
        actionSpinner = (AppCatalogSpinner) findViewById(ViewIds2.app_detail_spinner_button);
        actionButton.setBackground(RippleDrawables.createRipple(ColorResources2.app_detail_action_button_install_bg_color));

        // User review section
        submitReviewSection = (LinearLayout) findViewById(ViewIds2.app_submit_review_section);
        submitRatingBar = (RatingBar) findViewById(ViewIds2.ad_submit_review_stars);
        currentUserReviewLayout = (FrameLayout) findViewById(ViewIds2.current_user_review_layout);
        currentUserReview = (AppReviewView) findViewById(ViewIds2.current_user_review);
        editReviewLink = (TextView) findViewById(ViewIds2.user_review_edit);

        // Description panel
        descriptionText = (TextView) findViewById(ViewIds2.app_detail_description_text);
        readMoreButton = (Button) findViewById(ViewIds2.app_detail_read_more_text);
        readMoreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDescriptionFragment();
            }
        });

        // Fragments for description and reviews
        descFragment = (AppDescriptionFragment) getSupportFragmentManager().h0(ViewIds2.app_desc_fragment_holder);
        if (descFragment == null) {
            descFragmentShown = false;
        } else {
            appBarLayout.setVisibility(View.INVISIBLE);
            descFragmentShown = true;
        }
        reviewFragment = (AppListFragment) getSupportFragmentManager().h0(ViewIds2.app_review_fragment_holder);
        reviewFragmentShown = reviewFragment == null ? false : true;

        // Screenshots panel
        screenshotsProgress = (ProgressBar) findViewById(ViewIds2.screenshotsProgressbar);
        // Tints the indeterminate screenshot spinner gray.
        screenshotsProgress.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);

        screenshotsPager = (ViewPager) findViewById(ViewIds2.app_detail_screenshots_pager);
        screenshotsPager.setPageMargin((int) ViewFormatUtils.dpToPx(this, 4));
        // During a horizontal drag the parent is told not to intercept touches and
        // swipe-to-refresh is disabled, so a screenshot swipe cannot start a refresh; refresh is
        // enabled again when scrolling goes idle.
        screenshotsPager.c(new ViewPager.SimpleOnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
                screenshotsPager.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                if (!screenshotsPager.x()) {
                    super.onPageScrollStateChanged(state);
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        enableSwipeRefresh();
                    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        disableSwipeRefresh();
                    }
                }
            }
        });

        // Ratings summary subsection
        ratingSummarySection = (LinearLayout) findViewById(ViewIds2.ad_rating_summary_section);
        ratingSummaryValue = (TextView) findViewById(ViewIds2.ad_rating_summary_value);
        ratingSummaryCount = (TextView) findViewById(ViewIds2.ad_rating_summary_count);
        ratingSummaryStars = (TextView) findViewById(ViewIds2.ad_rating_summary_stars);
        ratingDistribution = (RatingBars) findViewById(ViewIds2.ad_rating_summary_distribution);
        // Landscape or tablet-sized screens switch the rating bars to display mode 1.
        if (!ViewFormatUtils.isPortrait(this) || ViewFormatUtils.isTabletSized(this)) {
            ratingDistribution.setDisplayMode(1);
        }
        reviewListLayout = (LinearLayout) findViewById(ViewIds2.app_review_list_layout);
        reviewViews[0] = (AppReviewView) findViewById(ViewIds2.app_review_1);
        reviewViews[1] = (AppReviewView) findViewById(ViewIds2.app_review_2);
        reviewViews[2] = (AppReviewView) findViewById(ViewIds2.app_review_3);
        allReviewsButton = (Button) findViewById(ViewIds2.all_reviews_text);

        attributesTable = (DynamicTableLayout<CustomAttributeView>) findViewById(ViewIds2.short_custom_attrs_parent);
        catalogConfig = new Descriptor(appName, 11);
        // Must exist before any download callback can arrive, since every callback posts through
        // it.
        handler = new Handler();
        // detailHandler receives request results and is detached in cancelTasks.
        detailHandler = new DetailHandler(this, swipeRefreshLayout);
        canUninstall = AppComponent.getInstance().getCatalogConfig().isUninstallEnabled();

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback2);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after the base teardown and stops outstanding tasks and handler messages.
        cancelTasks();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // The intent is stored with setIntent so later getIntent calls see it. Only the cached
        // fields are reloaded here; data is refreshed by the onResume that follows.
        super.onNewIntent(intent);
        setIntent(intent);
        loadFromIntent(intent);
        searchView.onActionViewCollapsed();
        searchView.setIconified(true);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The listener is dropped while paused, and the current screenshot page is kept for the
        // next reload.
        ActivityListenerRegistry.getInstance().clearListener();
        screenshotPosition = screenshotsPager.getCurrentItem();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads status on each resume, so returning from an installer or the Play Store redraws
        // the action controls.
        refreshStatus();
        ActivityListenerRegistry.getInstance().setListener(11, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Mirrors the keys restoreState reads, including the user-triggered flag that buildIntent
        // omits.
        super.onSaveInstanceState(outState);
        outState.putString("APP_ID", appId);
        outState.putString("APP_NAME", appName);
        outState.putLong("DWN_MGR_ID", downloadId);
        outState.putInt("INSTALL_STATUS", installStatus.ordinal());
        outState.putInt("APP_TYPE", appType.ordinal());
        outState.putString("APP_PRICE", appPrice);
        outState.putString("PACKAGE_NAME", packageName);
        outState.putBoolean("arg_is_user_triggered_install", userTriggeredInstall);
        outState.putBoolean("AUTO_INSTALL", autoInstall);
    }

    @Override
    protected int getCatalogType()
    {
        // Reports 3 while the review list is shown and 2 otherwise.
        if (reviewFragmentShown) {
            return 3;
        }
        return 2;
    }

    public void refreshStatus()
    {
        // A cached app is fetched on the thread pool by SingleAppFetchTask. Otherwise any earlier
        // task that is not running is cancelled and a request with code 5 is submitted, its result
        // going to detailHandler.
        if (AppStoreManager.getInstance().getAccountStore().isAppCached(appId)) {
            new SingleAppFetchTask(appId, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            if (dataLoadTask != null && dataLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
                dataLoadTask.cancel(true);
            }
            dataLoadTask = RequestDispatcher.getInstance().submitRequest(5, appId, true, detailHandler);
        }
    }

    /**
     * With no overlay open, the callback disables itself and dispatches back again so the default
     * handling runs; it stays disabled afterwards. An open description closes before an open
     * review list.
     */
    private OnBackPressedCallback backPressedCallback2 = new OnBackPressedCallback(true)
    {
        @Override
        public void handleOnBackPressed()
        {
            if (descFragmentShown == false && reviewFragmentShown == false) {
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            } else if (descFragmentShown == true) {
                hideDescriptionFragment();
            } else if (reviewFragmentShown == true) {
                hideReviewFragment();
            }
        }
    };
}
