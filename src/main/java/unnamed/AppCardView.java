package unnamed;

import androidx.cardview.widget.CardView;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;
import com.zalrenex.maas360.android.appcatalog.ui.views.SquareImageView;

/**
 * View class for the app card
 * <p>
 * This class handles the presentation of live data and events.
 */
public abstract class AppCardView extends CardView {

    private static final String TAG = "of0";

    /**
     * The app parameters to show in this card
     */
    protected AppBundle appParams;

    /**
     * Status of the app
     */
    private TextView statusView;

    /**
     * Hiding the app status if this flag is true. By default the status will be shown
     */
    private boolean statusHidden = false;

    /**
     * Icon resource for the app.
     */
    protected SquareImageView iconView;
    /**
     * Up to four icons of a non-app bundle, filled from a comma-separated icon URL list.
     */
    protected SquareImageView icon1;
    protected SquareImageView icon2;
    protected SquareImageView icon3;
    protected SquareImageView icon4;

    /**
     * Name of the app
     */
    protected TextView nameView;

    /**
     * Rating information for the app
     */
    protected TextView ratingView;

    /**
     * Category name of the app
     */
    protected TextView categoryView;

    /**
     * Button to show menu for an app
     */
    protected RelativeLayout menuButtonLayout;


    /**
     * Tag for card menu 'OPEN_PLAYSTORE' action to open it in google play
     */
    private static final String CARD_MENU_OPEN_PLAYSTORE_TAG = "OPEN_PLAYSTORE";

    /**
     * Tag for card menu 'INSTALL_CORPORATE_APP' action to install corp app
     */
    private static final String CARD_MENU_INSTALL_CORPORATE_APP_TAG = "INSTALL_CORPORATE_APP";

    /**
     * Tag for card menu 'INSTALL_WEB_APP' action to install web app
     */
    private static final String CARD_MENU_INSTALL_WEB_APP_TAG = "INSTALL_WEB_APP";

    /**
     * Tag for card menu 'OPEN_WEB_APP' action to open the web app
     */
    private static final String CARD_MENU_OPEN_WEB_APP_TAG = "OPEN_WEB_APP";

    /**
     * Tag for card menu 'OPEN_APP_TAG' action to open the app
     */
    private static final String CARD_MENU_OPEN_APP_TAG = "OPEN_APP_TAG";

    /**
     * Tag for card menu 'UPDATE_APP_TAG' action to update the app
     */
    private static final String CARD_MENU_UPDATE_APP_TAG = "UPDATE_APP_TAG";

    /**
     * Tag for card menu 'UNINSTALL_APP_TAG' action to uninstall the app
     */
    private static final String CARD_MENU_UNINSTALL_APP_TAG = "UNINSTALL_APP_TAG";

    /**
     * Tag for card menu 'INSTALLING_APP_TAG' when app is installing
     */
    private static final String CARD_MENU_INSTALLING_APP_TAG = "INSTALLING_APP_TAG";

    /**
     * Tag for card menu 'RESUME_APP_TAG'
     */
    private static final String CARD_MENU_RESUME_APP_TAG = "RESUME_APP_TAG";

    /**
     * Tag for card menu, when higher version is installed
     */
    private static final String CARD_MENU_HIGHER_VERSION_INSTALLED_TAG = "HIGHER_VERSION_INSTALLED";

    /**
     * Tag that selects the items shown in the card menu
     */
    private String menuTag;

    protected LinearLayout iconsLayout;

    private View parentView;
    /**
     * Read once in initViews, so later policy changes reach only newly created cards.
     */
    private boolean canUninstall;

    /**
     * Checks the policy for the app
     *
     * @param appPkgName
     * @param isWorkSpace
     * @return true if the app is allowed by the policy
     */
    private boolean isAllowedByPolicy(String appPkgName, boolean isWorkSpace) {

        return AppComponent.getInstance().getCatalogConfig().isPolicyAllowed(appPkgName, isWorkSpace);
    }

    private boolean isAppAllowed(String packageName) {
        return AppComponent.getInstance().getCatalogConfig().isAppWhitelisted(packageName);
    }

    public AppCardView(Context context) {
        super(context);
        initViews(context);
    }

    public AppCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Shows a dialog that directs the user to PlayStore
     *
     * @param activity
     * @param name
     */
    private void openPlayStoreDialog(FragmentActivity activity, String name) {
        FileLogger.logInfoMessages(TAG, "Opening PlayStoreNavigationDialog ", name);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        PlayStoreNavigationDialog apkDialog = new PlayStoreNavigationDialog();
        Bundle args = new Bundle();
        args.putString("APP_NAME", name);
        apkDialog.setArguments(args);
        apkDialog.show(ft, "PlayStoreNavigationDialog");

    }

    /**
     * Acts on a download that is waiting for its scheduled time, if a connection is available
     */
    private void cancelDownload(long downloadId) {
        // Proceeds only when ViewFormatUtils.checkConnection(true) returns true.
        if (ViewFormatUtils.checkConnection(true)) {
            DownloadManager.getInstance().resumeDownload(downloadId);
        }
    }

    /**
     * Creates intent of Uninstall screen
     */
    private void uninstallApp() {
        // A system app gets the system message even if it is also required. Only apps that are
        // neither system nor required reach the uninstall call.
        AppCatalogCallbacks callBacks = AppComponent.getInstance().getCatalogConfig();
        boolean isSystemApp = callBacks.isSystemApp(appParams.getPackageName());
        boolean isRequiredApp = callBacks.isPackageAllowed(appParams.getPackageName());
        if (isSystemApp || isRequiredApp) {
            if (isSystemApp) {
                Toast.makeText(getContext(), StringResourceIds9.app_cannot_be_uninstalled_system, Toast.LENGTH_SHORT).show();
            } else if (isRequiredApp) {
                Toast.makeText(getContext(), StringResourceIds9.app_cannot_be_uninstalled_required, Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.uninstallPackage(appParams.getPackageName());
        }
    }

    /**
     * If the params passed is a category, then it calls showCollapsedView(),
     * else it binds the extra fields, sets the category name, shows the menu button and updates status and rating.
     * The title and icons are set in both cases.
     */
    private void refreshCard() {
        // Category cards skip status, rating, category text and the menu button. Title and icons
        // are refreshed for every card.
        if (appParams.isCategory()) {
            showCollapsedView();
        } else {
            bindExtraFields();
            setCategoryText();

            if (menuButtonLayout != null) {
                menuButtonLayout.setVisibility(View.VISIBLE);
            }
            updateStatus();
            updateRating();
        }
        setTitle();
        loadIcons();
    }

    /**
     * Launches the application through the launch intent for its package name, or shows an error if there is none.
     */
    private void launchApp() {
        // Get intent for launching provided package
        Intent launchIntent = AppUtils.getLaunchIntent((Application) getContext().getApplicationContext(), appParams.getPackageName());
        if (launchIntent != null) {
            getContext().startActivity(launchIntent);
        } else {
            Toast.makeText(getContext(), StringResourceIds9.launch_intent_error, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Installs, resumes or opens the corporate app depending on its download state
     */
    private void downloadOrOpen() {
        handleAppAction();
    }

    /**
     * Starts Corporate download
     */
    private void startDownload() {
        // On failure, a message is shown and the method returns before menuTag and the status
        // change. On success, the stored download id lets handleAppAction inspect this download
        // later.
        if (ViewFormatUtils.checkConnection(true)) {
            try {
                AppEntry appEntry = BundleRepository.getInstance().getBundleInfo(appParams.getId());
                long downloadId = AppCatalogManager.getExistingInstance().downloadCorporateApp(appEntry, new DownloadInstallListener(appEntry.getAppId(), appEntry.getAppName()), true);
                appParams.setDownloadId(downloadId);
            } catch (Exception any) {
                FileLogger.logError(TAG, any);
                Context context = AppComponent.getInstance().getContext();
                Toast.makeText(context, context.getResources().getString(StringResourceIds9.app_download_failed, appParams.getName()), Toast.LENGTH_SHORT).show();
                return;
            }
            menuTag = CARD_MENU_INSTALLING_APP_TAG;
            this.setStatus(StringResourceIds9.app_status_installing, ColorResources2.card_item_installing_status_color, View.VISIBLE);
        }
    }

    /**
     * Opens the currently installed app.
     */
    private void openInstalledApp() {
        AppEntry appEntry = BundleRepository.getInstance().getBundleInfo(appParams.getId());
        AppUtils.startInstalledApp(getContext().getApplicationContext(), appEntry, true);
    }

    /**
     * Opens the app, acts on a waiting download or starts the download, depending on the download state
     */
    private void handleAppAction() {
        // A null appParams does nothing. A download id of 0 or below counts as no download
        // started.
        if (appParams != null) {
            if (appParams.getDownloadId() > 0) {
                DownloadState dState = DownloadManager.getInstance().getDownloadState(appParams.getDownloadId());
                // COMPLETE opens the app and WAITING_FOR_TIME goes to cancelDownload. Every other
                // state starts a new download.
                if (dState == DownloadState.COMPLETE) {
                    openInstalledApp();
                } else if (dState == DownloadState.WAITING_FOR_TIME) {
                    cancelDownload(appParams.getDownloadId());
                } else {
                    startDownload();
                }
            } else {
                startDownload();
            }
        }
    }

    /**
     * Checks if ratings enabled
     */
    private boolean isRatingEnabled() {
        return AppUtils.isRatingsEnabled();
    }

    /**
     * Obtains the local Context and and shows the PopupMenu
     *
     * @param context Context of the inner View object used for displaying the menu.
     * @param v       View which will be used for positioning the actions.
     */
    private void showMenu(View v, final Context context) {
        // A null appParams shows no menu.
        if (appParams != null) {

            PopupMenu menu = new PopupMenu(context, v);
            Menu menuItems = menu.getMenu();
            // menuTag is set by updateStatus, updateDownloadStatus and startDownload. A null or
            // unrecognised tag adds no items before show is called.
            if (CARD_MENU_OPEN_PLAYSTORE_TAG.equals(menuTag)) {
                menuItems.add(Menu.NONE, ViewIds2.card_menu_open_playstore, 0, StringResourceIds9.install);
            } else if (CARD_MENU_INSTALL_CORPORATE_APP_TAG.equals(menuTag)) {
                menuItems.add(Menu.NONE, ViewIds2.card_menu_install_corporate_app, 0, StringResourceIds9.install);
            } else if (CARD_MENU_INSTALL_WEB_APP_TAG.equals(menuTag)) {
                menuItems.add(Menu.NONE, ViewIds2.card_menu_install_web_app, 0, StringResourceIds9.install);
            } else if (CARD_MENU_OPEN_WEB_APP_TAG.equals(menuTag)) {
                menuItems.add(Menu.NONE, ViewIds2.card_menu_open_web_app, 0, StringResourceIds9.open);
                if (WebClipShortcutManager.isShortcutSupported()) {
                    menuItems.add(Menu.NONE, ViewIds2.card_menu_install_web_app, 1, StringResourceIds9.add_to_home);
                }
            } else if (CARD_MENU_OPEN_APP_TAG.equals(menuTag)) {
                menuItems.add(Menu.NONE, ViewIds2.card_menu_open_app, 0, StringResourceIds9.open);
                if (canUninstall) {
                    // Uninstall is placed in group Menu.FIRST, the other items in Menu.NONE.
                    menuItems.add(Menu.FIRST, ViewIds2.card_menu_uninstall_app, 1, StringResourceIds9.uninstall);
                }
            } else if (CARD_MENU_UPDATE_APP_TAG.equals(menuTag)) {
                if (appParams.isWebApp()) {
                    menuItems.add(Menu.NONE, ViewIds2.card_menu_open_web_app, 0, StringResourceIds9.open);
                    menuItems.add(Menu.NONE, ViewIds2.card_menu_update_web_app, 1, StringResourceIds9.update);
                } else {
                    menuItems.add(Menu.NONE, ViewIds2.card_menu_update_app, 0, StringResourceIds9.update);
                }
                if (canUninstall) {
                    menuItems.add(Menu.FIRST, ViewIds2.card_menu_uninstall_app, 1, StringResourceIds9.uninstall);
                }
            } else if (CARD_MENU_UNINSTALL_APP_TAG.equals(menuTag)) {
                menuItems.add(Menu.NONE, ViewIds2.card_menu_uninstall_app, 0, StringResourceIds9.uninstall);
            } else if (CARD_MENU_RESUME_APP_TAG.equals(menuTag)) {
                menuItems.add(Menu.NONE, ViewIds2.card_menu_resume_app, 0, StringResourceIds9.resume);
            } else if (CARD_MENU_INSTALLING_APP_TAG.equals(menuTag)) {
                menuItems.add(Menu.NONE, ViewIds2.card_menu_installing_app, 0, StringResourceIds9.app_status_installing);
            } else if (CARD_MENU_HIGHER_VERSION_INSTALLED_TAG.equals(menuTag)) {
                if (canUninstall) {
                    menuItems.add(Menu.NONE, ViewIds2.card_menu_uninstall_app, 0, StringResourceIds9.uninstall);
                }
            }
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    handleMenuAction(item.getItemId());
                    // Returning true marks the click as handled.
                    return true;
                }
            });
            menu.show();
        }
    }

    private void openDetails(AppBundle appEntryBundle) {
        Intent intent = AppDetailActivity.createIntent(getContext(), appEntryBundle);
        getContext().startActivity(intent);
    }

    /**
     * @param menuId ID of the inner view associated with the menu item.
     */
    private void handleMenuAction(int menuId) {
        // Runs before every action. Only the actions listed in isActionAllowed can be blocked.
        if (!isActionAllowed(menuId, appParams.getPackageName(), appParams.isWorkplaceApp())) {
            Toast.makeText(getContext(), StringResourceIds9.kiosk_block_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        if (menuId == ViewIds2.card_menu_open_playstore) {
            // Direct the user to the Play Store
            openPlayStoreDialog((FragmentActivity) getContext(), appParams.getPackageName());
        } else if (menuId == ViewIds2.card_menu_install_corporate_app) {
            downloadOrOpen();
        } else if (menuId == ViewIds2.card_menu_install_web_app || menuId == ViewIds2.card_menu_update_web_app) {
            // Installing and updating a web app both go through addWebClip.
            WebClipShortcutManager.addWebClip(BundleRepository.getInstance().getBundleInfo(appParams.getId()), true);
        } else if (menuId == ViewIds2.card_menu_open_web_app) {
            WebClipShortcutManager.launchWebClip(appParams.getId());
        } else if (menuId == ViewIds2.card_menu_open_app) {
            launchApp();
        } else if (menuId == ViewIds2.card_menu_update_app) {
            this.downloadOrOpen();
        } else if (menuId == ViewIds2.card_menu_uninstall_app) {
            uninstallApp();
        } else if (menuId == ViewIds2.card_menu_resume_app) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.addDownloadListener(appParams.getDownloadId(), new DownloadInstallListener(appParams.getId(), appParams.getName()));
            downloadManager.pauseDownload(appParams.getDownloadId());
        } else if (menuId == ViewIds2.card_menu_installing_app) {
            // While an install is running, the only item opens the detail screen.
            openDetails(appParams);
        }
    }

    /**
     * Changes status and menuTag only for in-progress or user-paused downloads. Any other state
     * keeps the values that updateStatus set just before.
     */
    private void updateDownloadStatus() {
        if (appParams.getDownloadId() > 0) {
            DownloadState dState = DownloadManager.getInstance().getDownloadState(appParams.getDownloadId());
            if (dState == DownloadState.WAITING || dState == DownloadState.WAITING_FOR_NETWORK
                    || dState == DownloadState.ONGOING || dState == DownloadState.POST_DOWNLOAD_PROCESSING) {
                this.setStatus(StringResourceIds9.app_status_installing, ColorResources2.card_item_installing_status_color, View.VISIBLE);
                menuTag = CARD_MENU_INSTALLING_APP_TAG;
            } else if (dState == DownloadState.USER_PAUSED) {
                this.setStatus(StringResourceIds9.app_status_paused, ColorResources2.card_status_paused_color, View.VISIBLE);
                menuTag = CARD_MENU_RESUME_APP_TAG;
            }
        }
    }

    protected void initViews(Context context) {

        // Called from the constructors, so a subclass's getLayout runs before that subclass's own
        // field initialisers.
        LayoutInflater.from(context).inflate(this.getLayout(), this);
        // A layout may omit some of these views, so most later uses check for null.
        iconView = (SquareImageView) findViewById(ViewIds2.card_item_icon);
        nameView = (TextView) findViewById(ViewIds2.card_item_name);
        categoryView = (TextView) findViewById(ViewIds2.card_item_category);
        statusView = (TextView) findViewById(ViewIds2.card_item_status);
        ratingView = (TextView) findViewById(ViewIds2.card_item_rating);
        menuButtonLayout = (RelativeLayout) findViewById(ViewIds2.card_item_menu_button_layout);
        ImageView menuButton = (ImageView) findViewById(ViewIds2.card_item_menu_button);
        parentView = findViewById(ViewIds2.card_parent);
        iconsLayout = (LinearLayout) findViewById(ViewIds2.bundleIcons);
        icon1 = (SquareImageView) findViewById(ViewIds2.card_item_icon_1);
        icon2 = (SquareImageView) findViewById(ViewIds2.card_item_icon_2);
        icon3 = (SquareImageView) findViewById(ViewIds2.card_item_icon_3);
        icon4 = (SquareImageView) findViewById(ViewIds2.card_item_icon_4);

        // Passes the touch point to the card background's hotspot. The layout needs a card_parent
        // view with a background. Returning false lets click handling continue.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                parentView.getBackground().setHotspot(event.getX(), event.getY());
                return false;
            }
        });

        if (menuButtonLayout != null) {
            menuButtonLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu(menuButton, context);
                }
            });
        }
        // Read once per view. showMenu and updateStatus use this cached value.
        canUninstall = AppComponent.getInstance().getCatalogConfig().isUninstallAllowed();
    }

    /**
     * Provides the layout which is to be inflated within AppCardView and must override it.
     */
    abstract protected int getLayout();

    /**
     * Used for loading live data in UI elements.
     */
    abstract protected void bindExtraFields();

    /**
     * Retrieve the app details associated with this AppCardView
     */
    public AppBundle getAppDetails() {
        return appParams;
    }

    /**
     * Set the app parameters to be shown in this card.The function refreshes the view with the latest value sets the click listener on the card.
     *
     * @param appParams The app details
     */
    public void setAppParams(AppBundle appParams) {
        // appParams must be assigned before refreshCard, which reads it. The click listener
        // captures this same bundle.
        this.appParams = appParams;
        this.refreshCard();
        setCardOnClickListener(appParams);
    }

    private void setCategoryText() {
        if (categoryView != null) {
            categoryView.setText(ViewFormatUtils.concatWithSeparator(appParams.getPrimaryCategory(), appParams.getSecondaryCategory()));
        }
    }

    private void loadIcons() {
        if (iconView != null) {
            // Apps and multi-icon bundles use the placeholder. A non-app without an icon list
            // loads with no placeholder.
            Drawable imagePlaceHolder = getResources().getDrawable(DrawableIds.appcard_placeholder);
            if (appParams.isApp()) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), iconView, appParams.getIconUrl(), imagePlaceHolder, null);
                return;
            }
            String icons = appParams.getIconUrlList();
            if (TextUtils.isEmpty(icons)) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), iconView, appParams.getIconUrl(), null, null);
            } else {
                // String.split drops trailing empty entries, so "a,b," gives 2 icons. The cases
                // fall through on purpose: 3 entries load icon3, icon2 and icon1. More than 4
                // entries load none.
                String[] iconsList = icons.split(",");
                // Cleared first so slots beyond the list length show no earlier image.
                icon1.setImageDrawable(null);
                icon2.setImageDrawable(null);
                icon3.setImageDrawable(null);
                icon4.setImageDrawable(null);
                switch (iconsList.length) {
                    case 4:
                        ImageLoader.loadImage(getContext(), icon4, iconsList[3], imagePlaceHolder, null);
                    case 3:
                        ImageLoader.loadImage(getContext(), icon3, iconsList[2], imagePlaceHolder, null);
                    case 2:
                        ImageLoader.loadImage(getContext(), icon2, iconsList[1], imagePlaceHolder, null);
                    case 1:
                        ImageLoader.loadImage(getContext(), icon1, iconsList[0], imagePlaceHolder, null);
                    case 0:
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Navigates to specific screens based on type of card
     *
     * @param bundle
     */
    private void setCardOnClickListener(final AppBundle bundle) {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apps open their details and categories open a list for the category id. Any
                // other bundle ignores the click.
                if (bundle.isApp()) {
                    AppCardView.this.openDetails(bundle);
                } else if (bundle.isCategory()) {
                    Descriptor descriptor = new Descriptor(bundle.getName(), 5);
                    descriptor.setValue(bundle.getId());
                    Intent categoryListIntent = AppListActivity.createDescriptorIntent(getContext(), descriptor);
                    getContext().startActivity(categoryListIntent);
                }
            }
        });
    }

    /**
     * Updates the status text and the menu tag from the installation status of the app
     */
    private void updateStatus() {
        // Maps install status to status text and menuTag. A status matching none of these branches
        // leaves both unchanged.
        if (appParams.getInstallStatus() == AppStatus.INSTALLED) {
            this.setStatus(StringResourceIds9.app_status_installed, ColorResources2.card_status_open_color, View.VISIBLE);
            if (appParams.isWebApp()) {
                menuTag = CARD_MENU_OPEN_WEB_APP_TAG;
            } else {
                menuTag = CARD_MENU_OPEN_APP_TAG;
            }
        } else if (appParams.getInstallStatus() == AppStatus.FREE_NOT_INSTALLED) {
            // INVISIBLE hides the text but keeps its space. If the app is none of Play Store, web
            // or corporate, menuTag keeps its previous value.
            this.setStatus(StringResourceIds9.install, ColorResources2.card_status_install_color, View.INVISIBLE);

            if (appParams.isPlayStoreApp() || appParams.isPlayStoreManaged()) {
                menuTag = CARD_MENU_OPEN_PLAYSTORE_TAG;
            } else if (appParams.isWebApp()) {
                menuTag = CARD_MENU_INSTALL_WEB_APP_TAG;
            } else if (appParams.isCorporateApp()) {
                menuTag = CARD_MENU_INSTALL_CORPORATE_APP_TAG;
            }
            // Runs last so an active or paused download overrides the tag chosen above.
            updateDownloadStatus();
        } else if (appParams.getInstallStatus() == AppStatus.PAID_NOT_INSTALLED) {
            this.setStatusText(appParams.getPrice(), ColorResources2.card_status_install_color);
            menuTag = CARD_MENU_OPEN_PLAYSTORE_TAG;
            updateDownloadStatus();
        } else if (appParams.getInstallStatus() == AppStatus.UPDATE_PENDING) {
            this.setStatus(StringResourceIds9.app_status_update_pending, ColorResources2.card_status_update_color, View.VISIBLE);
            // Play Store apps always get the Play Store menu, and their download state is not
            // checked.
            if (appParams.isPlayStoreApp() || appParams.isPlayStoreManaged()) {
                menuTag = CARD_MENU_OPEN_PLAYSTORE_TAG;
            } else {
                menuTag = CARD_MENU_UPDATE_APP_TAG;
                updateDownloadStatus();
            }
        } else if (appParams.getInstallStatus() == AppStatus.HIGHER_VERSION_INSTALLED) {
            menuTag = CARD_MENU_HIGHER_VERSION_INSTALLED_TAG;
            this.setStatus(StringResourceIds9.install, ColorResources2.card_status_higher_version_install_color, View.INVISIBLE);
            // refreshCard has already made the menu button visible, so this hides it when
            // uninstall is not allowed.
            if (menuButtonLayout != null) {
                if (canUninstall) {
                    menuButtonLayout.setVisibility(View.VISIBLE);
                } else {
                    menuButtonLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    protected abstract int getRatingStyleId();

    /**
     * Handles the title of the Application card
     */
    private void setTitle() {
        if (nameView != null) {
            nameView.setText(appParams.getName());
            if (menuButtonLayout != null) {
                menuButtonLayout.setContentDescription(getResources().getString(StringResourceIds9.more_options_description) + appParams.getName());
            }
        }
    }

    /**
     * Sets the visibility of ratings and reviews
     */
    private void updateRating() {
        if (ratingView != null) {
            if (isRatingEnabled()) {
                // Both branches set the text appearance so the style always matches the text
                // shown.
                if (appParams.getRatingCount() > 0) {
                    ratingView.setTextAppearance(getContext(), getRatingStyleId());
                    ratingView.setText(ViewFormatUtils.formatRatingWithCount(getContext(), ratingView, appParams.getRating(), appParams.getRatingCount()));
                    ratingView.setContentDescription(getResources().getString(StringResourceIds9.rating_description) + appParams.getRating());
                } else {
                    ratingView.setTextAppearance(getContext(), StyleIds.card_text_no_rating_available);
                    ratingView.setText(StringResourceIds9.not_enough_ratings);
                }
            } else {
                ratingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used to set status in the AppCardView.
     *
     * @param status
     * @param colorRes   color resource Id for the status
     * @param visibility visibility state of the status view
     */
    private void setStatus(int status, int colorRes, int visibility) {
        if (statusView != null) {
            this.statusView.setText(status);
            this.statusView.setTextColor(getResources().getColor(colorRes));
            this.setAppStatusVisibility(visibility);
        }
    }

    /**
     * Used to set status text in the AppCardView and show it.
     *
     * @param price
     * @param colorRes color resource Id for the status
     */
    private void setStatusText(String price, int colorRes) {
        if (statusView != null) {
            this.statusView.setText(price);
            this.statusView.setTextColor(getResources().getColor(colorRes));
            this.setAppStatusVisibility(View.VISIBLE);
        }
    }

    public void hideStatus() {
        statusHidden = true;
        this.setAppStatusVisibility(View.GONE);
    }

    /**
     * Sets the visibility of status text view
     *
     * @param visibility
     */
    public void setAppStatusVisibility(int visibility) {
        // Once hideStatus is called, every later visibility request becomes GONE. Nothing in this
        // class sets statusHidden back to false.
        if (statusHidden) {
            visibility = View.GONE;
        }
        if (statusView != null) {
            statusView.setVisibility(visibility);
        }
    }

    /**
     * Actions not listed here are always allowed.
     */
    private boolean isActionAllowed(int id, String packageName, boolean isWorkSpace) {
        boolean isAllowed = true;
        if (ViewIds2.card_menu_open_playstore == id || ViewIds2.card_menu_update_app == id || id == ViewIds2.card_menu_install_corporate_app) {
            isAllowed = isAllowedByPolicy(packageName, isWorkSpace);
        } else if (id == ViewIds2.card_menu_open_app) {
            isAllowed = isAppAllowed(packageName);
        }
        return isAllowed;
    }

    abstract protected void showCollapsedView();
}
