/*
 * Shows the detail screen for one catalog app, looked up by id in the rule store, and drives its
 * download, install or launch from a single action button. The app id comes from the arguments or
 * from saved state. refreshDetails rebuilds the text, rating, icon and screenshot views on each
 * resume and whenever ReloadHandler receives message 1. The button label and progress widget
 * follow the install status and the download manager's state for the app's download key. Taps go
 * through handleAction, which may ask for re-authentication, start or restart a download, confirm
 * a cancel, or post a download-complete message for installation. As the download listener, the
 * fragment posts its view updates through a Handler made in onViewCreated, and it posts catalog
 * session start and pause messages from onResume and onPause.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.OldAppCatalogActivity;
import com.zalrenex.maas360.android.control.ui.MaasAuthActivity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

/**
 * Lint's InlinedApi warning is suppressed for the whole class. The fragment registers itself with
 * the download manager as the TraceListener for its app's current download key.
 */
@SuppressLint("InlinedApi")
public class EnterpriseAppDetailFragment extends Fragment implements TraceListener 
    {
    /**
     * Created in onViewCreated on the UI thread. View updates from download callbacks and image
     * callbacks are posted through it, so they run on that thread and need the views bound first.
     */
    private Handler handler;
    private static final String TAG = DeviceUtils2.buildTagWithClassName("AppStoreUI",
            EnterpriseAppDetailFragment.class);
    private ImageView icon;
    /**
     * A single button stands for download, install, update, open and cancel; the show methods set
     * its label. Once showOpenButton stores the open action in its eAppBut tag, the click listener
     * passes that tag to handleAction.
     */
    private TextView actionButton = null;
    /**
     * Guards the retry branch of handleAction. In this class it is only assigned false, by the
     * cancel dialog, and it is written to the saved state bundle.
     */
    private boolean isDownloading = false;
    private TextView nameText, titleText, categoryText, versionText, 
            sizeText, dateText, descriptionText,
            typeText;
    /**
     * The current app record. Most methods replace it with a fresh rule store lookup before using
     * it, so a copy held elsewhere may lag behind the store.
     */
    private StoreApp corpMedia;
    private String appId;
    private ImageButton backButton;
    private DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * Holds the most recently enqueued icon or screenshot request. Each new request first cancels
     * whatever this field still points to, so only one request at a time is tracked here.
     */
    ImageRequest imageRequest;
    Activity activity;
    /**
     * The download key this fragment is registered on as listener, or -1 when none. The field is
     * volatile, and the synchronized register and release methods keep its compare-and-add
     * consistent across threads.
     */
    private volatile long downloadId = -1;
    private ControlApplication app;
    private ViewGroup progressHolder;
    private LinearLayout rootLayout;

    /**
     * Read from the arguments. While it is true, onResume posts a download-complete message and
     * returns before any auto-start or session message. onActivityResult clears it for request
     * code 1.
     */
    private boolean promptForInstall = false;
    /**
     * onResume tests it together with isAuthenticationValid before auto-starting; in this class it
     * is only ever set to false.
     */
    private boolean pendingAuthCheck = false;
    /**
     * Read from the arguments. While it is true, onResume may auto-start the download, and onFrame
     * posts download-complete once and then clears it.
     */
    private boolean autoInstall = false;
    private LinearLayout ratingLayout;
    /**
     * Five star views, filled in order by showRating.
     */
    private ImageView[] ratingStars;
    private LinearLayout metaDataLayout;

    /**
     * Four screenshot slots, indexed by position in the split URL list.
     */
    private ImageView[] screenshots;

    /**
     * Installed as the application's fragment handler in onResume so that a message with what 1
     * triggers a refresh.
     */
    private BaseHandler refreshHandler;

    /**
     * Message code 1 re-reads the app and redraws the screen; every other code is ignored. The
     * name passed to the base class is ReloadHandler's own class name.
     */
    public class ReloadHandler extends BaseHandler
    {
        public ReloadHandler()
        {
            super(ReloadHandler.class.getName());
        }

        @Override
        public void onMessage(Message message)
        {
            switch (message.what)
            {
                case 1:
                    refreshDetails();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Caches the host activity and the application, then reads the arguments. A saved APP_ID
     * overrides the argument id, so a recreated fragment shows the app it showed last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        app = ControlApplication.getInstance();
        readArguments(getArguments());

        if (savedInstanceState != null)
        {
            appId = savedInstanceState.getString("APP_ID");
        }
    }

    /**
     * The progress layout is detected by finding its progress bar id under the root. When it is
     * present, every child of progressHolder is removed, so the next progress state inflates a
     * fresh copy.
     */
    private void removeProgressViews()
    {
        if (rootLayout.findViewById(IdRes.progress_file_download) != null) 
        {
            progressHolder.removeAllViews();
        }
    }

    /**
     * A missing bundle leaves appId null and all three flags false; only a warning is logged.
     */
    private void readArguments(Bundle args) 
    {
        if (args != null) 
        {
            appId = args.getString("intent_app_id");
            promptForInstall = args.getBoolean("extra_prompt_for_installation", false);
            autoInstall = args.getBoolean("AUTO_INSTALL", false);
        } 
        else 
        {
            FileLogger
                    .logWarningMessages(TAG, "EnterpriseAppDes: No bundle found while initializing.");
        }
    }
    /**
     * Asks the certificate store for network state and shows a long toast when it is offline, so
     * callers can simply skip their work on false.
     */
    private boolean isConnectionAvailable() 
    {
        ControlApplication mApp = ControlApplication.getInstance();
        CertificateStore store = mApp.getCertificateStore();
        if (!store.isNetworkAvailable()) 
        {
            Resources res = mApp.getResources();
            Toast.makeText(mApp, res.getString(StringResourceIds2.connection_not_available), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Any enforceAuth value other than null or "0" requires a recent login. The profile store
     * keeps the last login as decimal milliseconds; an absent or empty value means no session.
     */
    private boolean isAuthenticationValid() 
    {
          String enforceAuth = corpMedia.enforceAuth;
          if (enforceAuth == null || enforceAuth.equals("0")) 
          {
              FileLogger.logDebugMessages(TAG,"Not enforcing authentication as EnforceAuth is not 1");
              return true;
          }
          String mLastAuthenticated = ((ControlApplication) activity.getApplication()).getSettingsManager().getProfileStore().getValue("AppCatalogAuthenticationTime");
          FileLogger.logDebugMessages(TAG, "SESSION : last authenticated", mLastAuthenticated);
          if (mLastAuthenticated == null || mLastAuthenticated.equals("")) 
          {
              return false;
          }
            
          // The session counts if its age in whole seconds is at most 1800. For example, a stamp
          // 1000 seconds old passes and one 1801 seconds old fails. A zero or negative stamp
          // fails, and unparseable text lands in the catch and yields false.
          try 
          {
            long lastAuthenticated = Long.parseLong(mLastAuthenticated.trim());
            return lastAuthenticated > 0 && (System.currentTimeMillis() - lastAuthenticated) / 1000 <= 1800;
          }
          catch (Exception ignore) 
          {
          }
          return false;
      }
    
    /**
     * Posts the install-result action with the app's identifier to AppCatalogMessageHandler2
     * through ThreadMessenger.
     */
    private void broadcastInstallResult()
    {
        Bundle bundle = new Bundle();
        bundle.putString("intent_app_id", corpMedia.identifier);
        ThreadMessenger.postWithData("OLD_APP_CATALOG_ACTION_INSTALL_RESULT", AppCatalogMessageHandler2.class.getSimpleName(), bundle);
    }
  
    /**
     * Stores the current time in the decimal-millisecond form that isAuthenticationValid parses.
     * It also schedules a session-delete message after 1800000 ms, which is the same 30 minutes
     * the validity check allows.
     */
    private void recordAuthentication() 
    {
        ((ControlApplication) activity.getApplication()).getSettingsManager().getProfileStore().setValue("AppCatalogAuthenticationTime", System.currentTimeMillis() + "");
        ThreadMessenger.postDelayed("delete_catalog_auth_session", AppCatalogMessageHandler2.class.getSimpleName(), 1800000L);
    }

    /**
     * Bound to the pause control of the progress view. It removes the task for the current
     * download key from the download manager, then switches to the paused layout, which carries
     * the resume control.
     */
    private void pauseDownload()
    {
        downloadManager.removeDownload(corpMedia.downloadKey);
        showPaused();
    }

    /**
     * Entry point for button taps; action is the button's tag or null. Web clips are added as
     * shortcuts. Enterprise apps either launch or go through the download state logic below, and
     * other app types do nothing.
     */
    private void handleAction(String action) 
    {
        RuleStore store=app.getSettingsManager().getRuleStore();
        if (corpMedia == null)
        {
            FileLogger.logWarningMessages(TAG,"Corp Media found null while processing action");
            return;
        }
        // Re-fetches the record so the branches below see the current status, file path and
        // download key.
        corpMedia = store.findRule(corpMedia.identifier);
        if (corpMedia.isWebClip()) 
        {
            AppEntryUtils.addWebClip(corpMedia, true);
            return;
        }
        
        // The transaction is only used when the cancel-confirm dialog is shown;
        // DialogFragment.show commits it.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (corpMedia.isEnterpriseApp()) 
        {
            // The open action comes from the tag set by showOpenButton. If there is no launch
            // intent, the tap does nothing.
            if(action != null && action.equals("ACTION_OPEN_APP"))
            {
                Intent intent = corpMedia.getLaunchIntent();
                if (intent != null)
                {
                    startActivity(intent);
                    return ;
                }
            }
            else
            {
                // The state comes from the download manager when a key is set. Without a key,
                // record status 9 counts as FAILED, and a null answer from the manager counts as
                // NOT_STARTED.
                DownloadState downloadState = DownloadState.NOT_STARTED;

                //Get the download state from download manager if the download key is set
                long downloadKey = corpMedia.getDownloadId();
                if (downloadKey != -1)
                {
                    downloadState = downloadManager.getDownloadState(downloadKey);
                }
                else if (corpMedia.status == 9)
                {
                    downloadState = DownloadState.FAILED;
                }

                if (downloadState == null)
                {
                    downloadState = DownloadState.NOT_STARTED;
                }

                if ((downloadState == DownloadState.FAILED || downloadState == DownloadState.USER_CANCELLED) && !isDownloading)
                {
                    // A failed or user-cancelled download needs a valid catalog session before
                    // retrying. Without one, MaasAuthActivity is started with request code 3, and
                    // an OK result in onActivityResult records the session and starts the
                    // download.
                    if (!isAuthenticationValid()) 
                    {
                        Intent intent = new Intent(getActivity(), MaasAuthActivity.class);
                        intent.putExtra("EXTRA_AUTHENTICATE_ON_USE_APP", true);
                        startActivityForResult(intent, 3);
                    }
                    else 
                    {
                        startDownload();
                    }
                }
                else if (downloadState == DownloadState.ONGOING || downloadState == DownloadState.USER_PAUSED || downloadState == DownloadState.WAITING ||
                        downloadState == DownloadState.WAITING_FOR_NETWORK) 
                {
                    // An ongoing, paused or queued download gets dialog 1, which asks before
                    // cancelling it.
                    ActionDialogFragment alert = new ActionDialogFragment(1);
                    alert.show(transaction, "MyDialog");
                }
                else 
                {
                    // All other states, including NOT_STARTED, COMPLETE and processing, land here.
                    // A non-empty file at filePath goes straight to install; otherwise a known key
                    // is restarted in the manager before a new download is requested.
                    File apk = new File(corpMedia.filePath);

                    if (apk.exists() && apk.length() > 0) 
                    {
                        sendDownloadComplete();
                    } 
                    else 
                    {
                        if (downloadKey != -1) 
                        {
                            downloadManager.restartDownload(downloadKey);
                        }
                        startDownload();
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty description. Otherwise it strips the first title element and
     * converts the rest from HTML. For example, "<title>T</title><b>Hi</b>" becomes the bold text
     * "Hi".
     */
    private Spannable buildDescription(String appDescription)
      {
            Spannable spannable = null;
            if (DeviceUtils2.isNotEmpty(appDescription)) 
            {
                int index = appDescription.indexOf("<title>");
                int index2 = appDescription.indexOf("</title>");
                // Both tags must be present. The text before the opening tag is joined with the
                // text after the closing tag, which is why the closing tag's length is added.
                if (index != -1 && index2 != -1)
                {
                    appDescription = appDescription.substring(0, index)
                            + appDescription.substring(index2 + "</title>".length(), appDescription.length());
                }

                spannable = (Spannable) Html.fromHtml(appDescription);

                // Links whose target java.net.URL rejects, for example one with no protocol, lose
                // their span and stay as plain text. Links that parse stay clickable through the
                // LinkMovementMethod set in refreshDetails.
                for (URLSpan urlSpan : spannable.getSpans(0, spannable.length(), URLSpan.class)) 
                {
                    if (!isValidUrl(urlSpan.getURL())) 
                    {
                        spannable.removeSpan(urlSpan);
                    }
                }
            }
            return spannable;
    }

    /**
     * Only the syntax and a known protocol are checked; constructing a URL opens no connection.
     */
    private boolean isValidUrl(String url)
    {
        try
        {
            new URL(url);
            return true;
        }
        catch (MalformedURLException e)
        {
            FileLogger.logErrorMessages(TAG, "URL provided in the Html text is malformed");
            return false;
        }
    }

    /**
     * Re-reads the record by appId, then posts the download-complete action with INSTANT_INSTALL
     * and the install-from-UI flag set, so the message handler starts installation of this media
     * id.
     */
    private void sendDownloadComplete()
    {
        corpMedia = app.getSettingsManager().getRuleStore().findRule(appId);
        Bundle bundle = new Bundle();
        bundle.putString("extra_media_id", appId);
        bundle.putBoolean("INSTANT_INSTALL", true);
        bundle.putBoolean("apps.install.isInstallFromUI", true);
        ThreadMessenger.postWithData("OLD_APP_CATALOG_ACTION_DOWNLOAD_COMPLETE", AppCatalogMessageHandler2.class.getSimpleName(), bundle);
    }

    /**
     * Re-reads the record, then for enterprise apps sets the category, screenshots and rating and
     * picks the button state. The brace closing the enterprise check comes after the status
     * switch, so other app types get none of these updates here.
     */
    private void updateStatus() 
    {
        StoreApp freshMedia = app.getSettingsManager().getRuleStore().findRule(corpMedia.identifier);

        corpMedia = freshMedia; // get the latest status of the rule store
        String appCategory = corpMedia.category;

        if (corpMedia.isEnterpriseApp()) 
        {
            // Display Category
            if (appCategory != null && appCategory.equals("")) 
            {
                appCategory = "Others";
            }
            categoryText.setText(": " + appCategory);
        
        loadScreenshots();
        showRating(ratingStars, corpMedia);

        // Install status 1 offers Open, 3 disables the button with the Download label, and every
        // other value defers to the download manager's state.
        int status = corpMedia.getInstallStatus();
        if(status == 1)
        {
            showOpenButton();
        }
        else if (status == 3)
        {
            showDownloadUnavailable();
        }
        else
        {
            updateDownloadButton();
        }
       }
    }
    
    /**
     * Adds this fragment as listener only when the record's key differs from the key last
     * registered. Repeated show calls for the same download therefore register once.
     * releaseDownload resets the stored key to -1 so the next call registers again.
     */
    private synchronized void registerDownloadListener()
    {
        if(corpMedia.downloadKey != downloadId)
        {
            downloadId = corpMedia.downloadKey;
            downloadManager.addDownloadListener(downloadId, this);
        }
    }
    /**
     * Stretches the details container to fill its parent in both directions and removes the
     * imgLayout view if it is still attached. It is called when no screenshot was handled and for
     * web clips.
     */
    private void resetDetailsLayout() 
    {
        ViewGroup topLayout = (ViewGroup) rootLayout.findViewById(IdRes.lyt_details);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        topLayout.setLayoutParams(params);
        View lyt = rootLayout.findViewById(IdRes.imgLayout);
        if (lyt != null) 
        {
            ViewGroup parent = (ViewGroup) lyt.getParent();
            parent.removeView(lyt);
        }
    }

    /**
     * Bound to the resume control. When online, it calls the manager's pauseDownload on the
     * current key and shows the queued layout; when offline, only the toast appears.
     */
    private void resumeDownload()
    {
        if(isConnectionAvailable())
        {
            downloadManager.pauseDownload(corpMedia.downloadKey);
            showQueued();
        }
    }

    /**
     * Rounds the rating and fills that many stars, capped at five by the array length. For
     * example, "3.6" rounds to 4 and lights stars 0 to 3, and "7" lights all five. An empty or
     * unparseable rating hides the whole rating row.
     */
    private void showRating(ImageView[] ratingStars, StoreApp app) 
    {   boolean isRatingAvailable = false;
        this.ratingLayout.setVisibility(View.VISIBLE);
        if(DeviceUtils2.isNotEmpty(app.rating))
        {
            try 
            {
                int rating = Math.round(Float.parseFloat(app.rating));
                isRatingAvailable = true;
                for (int i = 0; i < rating && i < ratingStars.length; i++) 
                {
                    ratingStars[i].setBackgroundResource(DrawableResourceIds.img_ratings_star_blue);
                }
            }
            catch(Exception e)
            {
                FileLogger.logErrorMessages(TAG, "Error in parsing appRating for corp media:",app.minSdkRequirement);
            }
        
        }
        if(!isRatingAvailable)
        {
            this.ratingLayout.setVisibility(View.GONE);
        }
        
    }

    /**
     * For enterprise apps, a cached icon under the size limit is decoded and scaled to 144 by 144
     * pixels. Otherwise a placeholder is set and the icon is downloaded in the background. Web
     * clips use their file or a shortcut drawable, and other app types leave the view unchanged.
     */
    private void loadIcon() 
    {
        File iconFile = corpMedia.getIconFile(activity.getApplication());
        if (corpMedia.isEnterpriseApp()) 
        {
            if(iconFile.exists() && iconFile.length()<256*1024*3)// only decode icon files smaller than 768 KB
            {
                Bitmap appIcon = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                // A file that fails to decode falls through to the return below with the view
                // unchanged.
                if(appIcon != null)
                {
                    Bitmap resized = Bitmap.createScaledBitmap(appIcon, 144, 144, false);
                    icon.setImageBitmap(resized);
                    return ; 
                }
            }
            else
            {
                // Inside this branch the app is already an enterprise app, so the ent_app
                // placeholder is the one that gets set.
                if (corpMedia.isEnterpriseApp())
                {
                    icon.setImageResource(DrawableResourceIds.ent_app);
                }
                else
                {
                    icon.setImageResource(DrawableResourceIds.market);
                }
                if (DeviceUtils2.isNotEmpty(corpMedia.iconUrl))
                {
                    if(imageRequest != null)
                    {
                        RunnableTaskQueue.getInstance().cancel(imageRequest);
                    }
                    // The media id lets IconCallback ignore completions for other apps. The file
                    // path is where the callback later decodes the downloaded icon from.
                    imageRequest = app.getSchedulerHelper().createRequest(corpMedia.iconUrl,new IconCallback(iconFile), iconFile.getAbsolutePath(), corpMedia.mediaId);
                    RunnableTaskQueue.getInstance().enqueue(imageRequest);
                }
            }
            return;
        }
    
        // The web clip icon is decoded at full size with no size limit.
        if (corpMedia.isWebClip()) 
        {
            if (iconFile.exists()) 
            {
                icon.setImageBitmap(BitmapFactory.decodeFile(iconFile.getAbsolutePath()));
            }
            else 
            {
                icon.setImageResource(DrawableResourceIds.ic_web_shortcuts);
            }
            return;
        }
    }

    /**
     * Receives the icon download outcome. A response code is only logged. A completion whose id
     * matches the current record's mediaId decodes the file on the UI thread, without the size
     * limit loadIcon applies.
     */
    private final class IconCallback implements StatusListener
    {
        /**
         * The file.
         */
        private final File file;

        private IconCallback(final File file)
        {
            super();
            this.file = file;
        }

        @Override
        public void onCode(final int responseCode)
        {
            FileLogger.logWarningMessages(TAG, "Error in downloading image for app " + corpMedia.minSdkRequirement);
        }

        @Override
        public void onCodeWithMessage(final int mediaId, final String message)
        {
            if (corpMedia.mediaId == mediaId)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        icon.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    }
                });
            }
        }
    }

    /**
     * Splits the record's URL string on "||" and fills one slot per entry. For example, "a||b"
     * loads slots 0 and 1 and hides slots 2 and 3. Non-enterprise apps are skipped entirely.
     */
    private void loadScreenshots() 
    {
        if (!corpMedia.isEnterpriseApp()) 
        {
            return;
        }
        boolean screenshotLoaded = false;
        String ss = corpMedia.screenshotUrls;
        String[] screenshotUrlsArray = null;
        if (ss != null) 
        {
            screenshotUrlsArray = ss.split("\\|\\|");
        }
        if (screenshotUrlsArray != null && screenshotUrlsArray.length > 0) 
        {

            // The loop stops at the first empty entry or once all four slots are used, whichever
            // comes first.
            for (int position = 0; position < screenshotUrlsArray.length &&
                DeviceUtils2.isNotEmpty(screenshotUrlsArray[position]) && position < screenshots.length; position++) {

                // Each screenshot is cached per app identifier and position, so a later visit can
                // decode it without downloading again.
                File screenFile = new File(activity.getCacheDir(), "screen_shots_" + corpMedia.identifier + "_" + String.valueOf(position));
                // Cached files under 524288 bytes (512 KB) are decoded directly. Missing or larger
                // files are fetched again, with the same limit handed to the callback.
                if(screenFile.exists() && screenFile.length() < 524288L)
                {
                    Bitmap screenshot = BitmapFactory.decodeFile(screenFile.getAbsolutePath());
                    screenshots[position].setImageBitmap(screenshot);
                }
                else
                {
                    if(imageRequest != null)
                    {
                        RunnableTaskQueue.getInstance().cancel(imageRequest);
                    }
                    imageRequest = app.getSchedulerHelper().createRequest(screenshotUrlsArray[position],
                        new ScreenshotCallback(position, screenFile, 524288), screenFile.toString(),position);
                    RunnableTaskQueue.getInstance().enqueue(imageRequest);
                }
                screenshotLoaded = true;
            }

            // Hiding starts at the entry count, so slots beyond the number of split entries
            // disappear.
            for (int i = screenshotUrlsArray.length; i < screenshots.length; i++) 
            {
                screenshots[i].setVisibility(View.GONE);
            }
        }

        // When no slot was handled, resetDetailsLayout widens the details area and removes
        // imgLayout.
        if (!screenshotLoaded) 
        {
            resetDetailsLayout();
        }
    }

    /**
     * Receives one screenshot download. It acts only when the reported id equals its slot index,
     * which is the position passed as the last argument to createRequest. It then re-checks the
     * file size on the UI thread before decoding into that slot.
     */
    private final class ScreenshotCallback implements StatusListener
    {
        /**
         * The index.
         */
        private final int index;

        /**
         * The file.
         */
        private final File file;
        private final int maxSize;

        private ScreenshotCallback(final int index, final File file, int size)
        {
            super();
            this.index = index;
            this.file = file;
            this.maxSize = size;
        }

        @Override
        public void onCode(final int responseCode)
        {
            FileLogger.logWarningMessages(TAG, "Error in downloading screen shots for app name " + corpMedia.minSdkRequirement);
        }

        @Override
        public void onCodeWithMessage(final int mediaId, final String message)
        {
            if (index == mediaId)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // Files of maxSize bytes or more are only logged, not decoded, and any
                            // decode exception is logged rather than thrown.
                            if (file.length() < ScreenshotCallback.this.maxSize)
                            {
                                screenshots[index].setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                            }
                            else
                            {
                                FileLogger.logWarningMessages(TAG, "Image size too large for screenshot for app");
                            }
                        }
                        catch (Exception e)
                        {
                            FileLogger.logError(TAG, e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Used for install status 3: the button keeps the Download label but is disabled, and the
     * progress views are cleared.
     */
    private void showDownloadUnavailable()
    {
        actionButton.setText(StringResourceIds2.download);
        actionButton.setEnabled(false);
        removeProgressViews();
    }

    /**
     * Maps the download manager's state to a button and progress view. Unlike handleAction, it has
     * no status-9 rule, so a record without a download key always shows the Download button.
     */
    private void updateDownloadButton() 
    {
        DownloadState downloadState = DownloadState.NOT_STARTED;
        
        //Get the download state from download manager if the download key is set
        long downloadKey = corpMedia.getDownloadId();
        if (downloadKey != -1 && downloadManager != null)
        {
            downloadState = downloadManager.getDownloadState(downloadKey);
        }
        
        if (downloadState == null)
        {
            downloadState = DownloadState.NOT_STARTED;
        }

        if (downloadState == DownloadState.COMPLETE) 
        {
            // A finished download is released first, which clears the listener key. The button
            // then offers Update for install status 2 and Install otherwise.
            releaseDownload(downloadKey);
            if (corpMedia.getInstallStatus() == 2) 
            {
                showUpdateButton();
            }
            else 
            {
                showInstallButton();
            }
        }
        else if (downloadState == DownloadState.USER_PAUSED)
        {
            showPaused();
            DownloadTask2 task = downloadManager.getDownload(corpMedia.downloadKey);
            // The percentage is completed bytes over total bytes. For example, 512 of 2048 bytes
            // gives 25.0.
            float progress = (task.getCompletedBytes() * 100f) / task.getTotalBytes();
            showProgress(progress);
        }
        else if (downloadState == DownloadState.ONGOING) 
        {
            DownloadTask2 task = downloadManager.getDownload(corpMedia.downloadKey);
            float progress = (task.getCompletedBytes() * 100f) / task.getTotalBytes();
            showProgress(progress);
        }
        else if (downloadState == DownloadState.WAITING || downloadState == DownloadState.WAITING_FOR_NETWORK) 
        {
            showQueued();
        }
        else if(downloadState == DownloadState.POST_DOWNLOAD_PROCESSING)
        {
            showProcessing();
        }
        else 
        {
            showDownloadButton();
        }
    }

    /**
     * Re-enables the button with the Download label. Like the other show methods except
     * showOpenButton, it leaves the button's tag as it is.
     */
    private void showDownloadButton() 
    {
        actionButton.setText(StringResourceIds2.download);
        actionButton.setEnabled(true);
        removeProgressViews();
    }

    /**
     * Switches the progress bar to indeterminate mode and hides the percentage text, for the
     * queued and processing states, which have no byte count.
     */
    private void showDownloadProgress() 
    {
        if (rootLayout.findViewById(IdRes.progress_file_download) == null) 
        {
            LayoutInflater.from(activity).inflate(LayoutResources.file_download_progress_layout, progressHolder, true);
        }
        ProgressBar progressBar = (ProgressBar) progressHolder.findViewById(IdRes.progress_file_download);
        TextView progressText = (TextView) progressHolder.findViewById(IdRes.txt_download_progress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        progressText.setVisibility(View.INVISIBLE);
    }

    private void showInstallButton()
    {
        actionButton.setText(StringResourceIds2.install);
        actionButton.setEnabled(true);
        removeProgressViews();
    }

    /**
     * Registers for callbacks, labels the button Cancel, shows flipper child 0 with its pause
     * control wired to pauseDownload, and then draws the given percentage.
     */
    private void showProgress(float pg)
    {

        registerDownloadListener();
        actionButton.setText(StringResourceIds2.cancel);
        // The layout is inflated into progressHolder only once; every state method checks for its
        // progress bar id before inflating.
        if (this.rootLayout.findViewById(IdRes.progress_file_download) == null)
        {
            LayoutInflater.from(activity).inflate(LayoutResources.file_download_progress_layout, progressHolder, true);
        }
        final ViewFlipper viewFlipper = (ViewFlipper)progressHolder.findViewById(IdRes.file_download_progress_layout_pause_resume_switch);
        // Child 0 holds the pause control, child 1 the resume control and child 2 the waiting
        // indicator, as used by the show methods.
        viewFlipper.setDisplayedChild(0);
        viewFlipper.findViewById(IdRes.file_download_progress_layout_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseDownload();             
            }
        });
        updateProgressBar(pg);
    }

    /**
     * Besides the Open label, it stores the open action as the button's eAppBut tag, which the
     * click listener passes to handleAction.
     */
    private void showOpenButton() 
    {
        actionButton.setText(StringResourceIds2.open);
        actionButton.setEnabled(true);
        actionButton.setTag(IdRes.eAppBut, "ACTION_OPEN_APP");
        removeProgressViews();
    }

    private void showUpdateButton()
    {
        actionButton.setText(StringResourceIds2.update);
        actionButton.setEnabled(true);
        removeProgressViews();
    }

    /**
     * Shows the waiting child with a Processing toast on tap, then leaves the bar indeterminate
     * through showDownloadProgress.
     */
    private void showProcessing()
    {
        registerDownloadListener();
        actionButton.setText(StringResourceIds2.processing);
        if (this.rootLayout.findViewById(IdRes.progress_file_download) == null) 
        {
            LayoutInflater.from(activity).inflate(
                    LayoutResources.file_download_progress_layout, progressHolder, true);
        }

        final ViewFlipper viewFlipper = (ViewFlipper) progressHolder
                .findViewById(IdRes.file_download_progress_layout_pause_resume_switch);
        viewFlipper.setDisplayedChild(2);
        viewFlipper
                .findViewById(IdRes.file_download_progress_layout_waiting)
                .setOnClickListener(new View.OnClickListener() 
        {
                    @Override
                    public void onClick(View v) 
                    {
                        Toast.makeText(app, StringResourceIds2.Processing, Toast.LENGTH_SHORT)
                        .show();
                    }
                });
        showDownloadProgress();
    }

    /**
     * Shows flipper child 1, whose resume control calls resumeDownload. The progress bar is left
     * as it was, so updateDownloadButton redraws the percentage right after calling this.
     */
    private void showPaused() 
    {
        registerDownloadListener();
        actionButton.setText(StringResourceIds2.cancel);
        if (this.rootLayout.findViewById(IdRes.progress_file_download) == null) 
        {
            LayoutInflater.from(activity).inflate(
                    LayoutResources.file_download_progress_layout, progressHolder, true);
        }

        final ViewFlipper viewFlipper = (ViewFlipper) progressHolder
                .findViewById(IdRes.file_download_progress_layout_pause_resume_switch);
        viewFlipper.setDisplayedChild(1);
        viewFlipper
                .findViewById(IdRes.file_download_progress_layout_resume)
                .setOnClickListener(new View.OnClickListener() 
        {
                    @Override
                    public void onClick(View v) 
                    {
                        resumeDownload();
                    }

                });
    }

    /**
     * Shows the waiting child, whose tap only shows a waiting toast, and makes the bar
     * indeterminate. It is used after starting a download, after resuming, on retry intervals and
     * on yield callbacks.
     */
    private void showQueued() 
    {
        registerDownloadListener();
        actionButton.setText(StringResourceIds2.cancel);
        if (this.rootLayout.findViewById(IdRes.progress_file_download) == null) 
        {
          LayoutInflater.from(activity).inflate(
                  LayoutResources.file_download_progress_layout, progressHolder, true);
        }

        final ViewFlipper viewFlipper = (ViewFlipper) progressHolder
                .findViewById(IdRes.file_download_progress_layout_pause_resume_switch);
        viewFlipper.setDisplayedChild(2);
        viewFlipper
                .findViewById(IdRes.file_download_progress_layout_waiting)
                .setOnClickListener(new View.OnClickListener() 
            {
                @Override
                public void onClick(View v) 
                {
                    Toast.makeText(app, StringResourceIds2.waiting_for_download,Toast.LENGTH_SHORT).show();
                    
                }

                });
        showDownloadProgress();
    }
    
    /**
     * Stops the download for the key in the manager and clears the registered key. It is
     * synchronized with registerDownloadListener so the two updates of downloadId do not
     * interleave.
     */
    private synchronized void releaseDownload(long downloadKey) 
    {
        downloadManager.stopDownload(downloadKey);
        downloadId = -1;
    }

    /**
     * Cancels through the manager and then redraws the button from the manager's new state for the
     * key.
     */
    private void cancelDownload() 
    {
        downloadManager.cancelDownload(corpMedia.downloadKey);
        updateDownloadButton();
    }

    /**
     * Draws a determinate bar and a percentage label, both truncated to an int. For example, 37.8
     * shows as 37 and "37%".
     */
    private void updateProgressBar(float progressValue)
    {
        if (this.rootLayout.findViewById(IdRes.progress_file_download) == null) 
        {
            LayoutInflater.from(activity).inflate(LayoutResources.file_download_progress_layout, progressHolder, true);
        }
        ProgressBar progressBar = (ProgressBar) progressHolder.findViewById(IdRes.progress_file_download);

        TextView progressText = (TextView) progressHolder.findViewById(IdRes.txt_download_progress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(false);
        progressBar.setProgress((int) progressValue);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(String.valueOf((int) progressValue) + "%");
    }

    /**
     * Starts a download only if record status is not 4, the record is relevant, and the install
     * status is 2 or is 0 with auto-install allowed.
     */
    private void autoStartIfNeeded()
    {
        int installStatus = corpMedia.getInstallStatus();
        boolean isRelevant = corpMedia.isRelevant();
        if (corpMedia.status != 4 && isRelevant &&
            (installStatus == 2
             || (installStatus == 0 && corpMedia.isAutoInstallable())))
        {
            startDownload();
        }
    }

    /**
     * When online, it asks AppCatalogManager5 to download the media with this fragment as
     * listener. A thrown exception is routed to onError with key 0, which shows the failed toast;
     * otherwise the queued layout appears. When offline, only the toast shows.
     */
    private void startDownload()
    {
        if(isConnectionAvailable())
        {
            try
            {
                AppCatalogManager5.getInstance().downloadCorporateMedia(corpMedia, this, true);
            }
            catch (Exception t)
            {
                this.onError(0L, t);
                return;
            }

            showQueued();
        }
    }

    /**
     * Each callback below that changes views posts the change through handler, because the views
     * may only be touched from the UI thread.
     */
    @Override
    public void onNext(final long downloadId)
    {
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
                showDownloadButton();
            }
        });
    }

    /**
     * Toasts the retry message, formatted with the record's minSdkRequirement value and followed
     * by the wait in seconds, then shows the queued state.
     */
    @Override
    public void onInterval(final long downloadId, final long waittime)
    {
        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                Object formatArgs[] = {corpMedia.minSdkRequirement};
                Context context = ControlApplication.getInstance();
                Toast.makeText(context, context.getResources().getString(StringResourceIds2.download_retrying, formatArgs)+
                        " in "+waittime+"s", Toast.LENGTH_SHORT).show();
                showQueued();
            }
        });
    }

    /**
     * This callback shows the paused layout.
     */
    @Override
    public void onBegin(final long downloadId)
    {
        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                showPaused();
            }
        });
    }

    @Override
    public void onRecordSample(final long downloadId, final long downloadedBytes, final long totalBytes)
    {
       // The percentage is computed before posting, so the Runnable only needs the final value.
       final float progress = ((downloadedBytes * 100f) / totalBytes);
       
       handler.post(new Runnable() 
       {
           @Override
           public void run() 
           {
               showProgress(progress);
           }
       });
    }

    /**
     * This callback toasts the storage access error and resets the button to Download.
     */
    @Override
    public void onFinish(final long downloadId)
    {
        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                Context context = ControlApplication.getInstance();
                Toast.makeText(context, context.getResources().getString(StringResourceIds2.download_storage_access_error), Toast.LENGTH_SHORT).show();
                showDownloadButton();
            }
        });
    }

    /**
     * Releases the download first, off the posted Runnable, then toasts that resuming is not
     * supported and offers Download again.
     */
    @Override
    public void onOpen(final long downloadId)
    {
        releaseDownload(downloadId);

        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                Object formatArgs[] = {corpMedia.minSdkRequirement};
                Context context = ControlApplication.getInstance();
                Toast.makeText(context, context.getResources().getString(StringResourceIds2.download_resume_not_supported, formatArgs),
                    Toast.LENGTH_SHORT).show();
                showDownloadButton();
            }
        });
    }

    /**
     * Shared failure path for onDetails and onError: a failed toast with the record's
     * minSdkRequirement value, then the Download button.
     */
    @Override
    public void onStop2(final long downloadId)
    {
        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                Object formatArgs[] = {corpMedia.minSdkRequirement};
                Context context = ControlApplication.getInstance();
                Toast.makeText(context, context.getResources().getString(StringResourceIds2.download_failed, formatArgs), Toast.LENGTH_SHORT).show();
                showDownloadButton();
            }
        });
    }

    /**
     * Logs the HTTP error code and message before the shared failure handling.
     */
    @Override
    public void onDetails(final long downloadId, final int errorCode, final String message)
    {
        FileLogger.logErrorMessages(TAG, "Download Http Error due to", message, " with error code" + errorCode);
        onStop2(downloadId);
    }

    /**
     * Logs the exception before the shared failure handling; startDownload also calls this, with
     * key 0.
     */
    @Override
    public void onError(final long downloadId, final Exception exception)
    {
        FileLogger.logError(TAG, exception);
        onStop2(downloadId);
    }

    /**
     * On completion, the listener key is released and the download manager's copy of the file at
     * the task's path is deleted, with any failure only logged. With auto-install set or a
     * featured app, installation is requested once and the flag is cleared. The button then offers
     * Install.
     */
    @Override
    public void onFrame(final long downloadId) 
    {
        releaseDownload(downloadId);
        DownloadTask2 task = null;
        try
        {
            task = downloadManager.getDownload(downloadId);
            File file = new File(task.getFilePath());
            if(file.exists())
            {
                file.delete();
            }
        }
        catch (Exception e)
        {
            FileLogger.logErrorWithDetails(TAG,e,"Error deleting download manager copy");
        }
        //If autoInstall flag set or the app is marked as featured app then start install
        if (autoInstall || corpMedia.isFeatured())
        {
            FileLogger.logDebugMessages(TAG, "Download complete. Prompting user to install: ", corpMedia.minSdkRequirement);
            autoInstall = false;
            sendDownloadComplete();
        }
        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                showInstallButton();                
            }
        });
    }
    
    /**
     * Saves the downloading flag and the app id; onCreate reads back only APP_ID.
     */
    @Override
    public void onSaveInstanceState(final Bundle bundle)
    {
        bundle.putBoolean("isDownloading", isDownloading);
        bundle.putString("APP_ID", appId);
        super.onSaveInstanceState(bundle);
    }
    
    /**
     * Re-reads the record by appId and rebuilds every detail field, then the button state and the
     * icon. A missing record is only logged and leaves the views as they were.
     */
    public void refreshDetails() 
    {
        StoreApp freshMedia = this.app.getSettingsManager().getRuleStore().findRule(appId);

        corpMedia = freshMedia;

        if (corpMedia != null) 
        {
            FileLogger.logDebugMessages(TAG,"Enterprise detailed View for ", corpMedia.minSdkRequirement, " initialized.");
            // The record's minSdkRequirement value is what fills both the title and the name
            // fields.
            titleText.setText(corpMedia.minSdkRequirement);
            nameText.setText(corpMedia.minSdkRequirement);
            if (corpMedia.isWebClip()) 
            {
                // Web clips first get the simplified layout, with metadata hidden and an Install
                // label, before updateStatus runs.
                showInstallPending();
            }
            updateStatus();

            // Display release date
            long relDate = corpMedia.releaseDate;
            if (relDate > 0) 
            {
                // The release date uses the device's short date format.
                String dateFormat = DateFormat.getDateFormat(activity).format(new Date(relDate));
                dateText.setText(": " + dateFormat);
            }

            // Display the size of the app
            long appSize = corpMedia.sizeBytes;
            if (appSize > 0) 
            {
                // Formatter.formatFileSize picks human-readable units for the byte count. A size
                // of zero or less leaves only the ": " prefix.
                String buildSizeString = Formatter.formatFileSize(app, appSize);
                sizeText.setText(": " + buildSizeString);
            }
            else 
            {
                sizeText.setText(": " );
            }

            // Display app type
            if (corpMedia.appType.equals("ANDROID_ENTERPRISE_APP")) 
            {
                typeText.setText(getString(StringResourceIds2.enterprise_application));
                String corpMediaAppVersion = corpMedia.getManifestInfo().versionName;

                FileLogger.logDebugMessages(TAG, "Version name :", corpMediaAppVersion);
                if (corpMediaAppVersion != null && !corpMediaAppVersion.equals("")) 
                {
                    int corpMediaAppVersionCode = corpMedia.getManifestInfo().versionCode;
                    versionText.setText(": " + getString(StringResourceIds2.version) + corpMediaAppVersion + " ("+ corpMediaAppVersionCode + ")");
                }
                else 
                {
                    View pub = rootLayout.findViewById(IdRes.pubLay);
                    if (pub != null) 
                    {
                        ViewGroup parent = (ViewGroup) pub.getParent();
                        parent.removeView(pub);
                    }
                }
            }

            // Display description
            if (DeviceUtils2.isNotEmpty(corpMedia.description)) 
            {
                Spannable appdescription = buildDescription(corpMedia.description);
                descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                descriptionText.setText(appdescription);
            }              
            loadIcon();
        } 
        else 
        {
            FileLogger.logWarningMessages(TAG, "Corp Media object null in Enterprise App Des View");
        }
    }

    /**
     * The simplified layout for web clips: no screenshot area or metadata, a rating if present, an
     * Install label and the raw category text.
     */
    private void showInstallPending()
    {
        resetDetailsLayout();
        metaDataLayout.setVisibility(View.GONE);
        showRating(ratingStars, corpMedia);
        actionButton.setText(StringResourceIds2.install);
        categoryText.setText(corpMedia.category);
    }

     /**
      * An inner fragment with an argument constructor, which the ValidFragment lint check would
      * flag. The id is also stored in its arguments, and onCreate reads it back from there.
      */
     @SuppressLint("ValidFragment")
     public class ActionDialogFragment extends DialogFragment 
     {
         int dialogId;

         public ActionDialogFragment(final int id) 
         {
             final Bundle args = new Bundle();
             args.putInt("ID", id);
             setArguments(args);
         }

         @Override
         public void onCreate(final Bundle savedInstanceState) 
         {
             super.onCreate(savedInstanceState);
             dialogId = getArguments().getInt("ID");
             // The dialog instance is kept across configuration changes instead of being rebuilt.
             setRetainInstance(true);
         }

         @Override
         public Dialog onCreateDialog(final Bundle savedInstanceState) 
         {
             AlertDialog.Builder builder = null;
             // Id 1 confirms cancelling the download, and id 3 reports a download error. Any other
             // id falls back to DialogFragment's default dialog.
             switch (dialogId) 
             {
                 case 1: 
                    builder = new AlertDialog.Builder(activity);
                     builder.setMessage(StringResourceIds2.warning_cancel_download);
                     builder.setPositiveButton(getString(StringResourceIds2.yes),new DialogInterface.OnClickListener()
                     {
                         @Override
                         public void onClick(final DialogInterface dialog, final int which) 
                         {
                             // Yes clears the downloading flag and cancels only when the record
                             // has a download key other than -1.
                             isDownloading = false;
                             if (corpMedia.downloadKey != -1) 
                             {
                                 cancelDownload();
                             }
                         }
                     });
                     builder.setNegativeButton(getString(StringResourceIds2.no),new DialogInterface.OnClickListener() 
                     {
                         @Override
                         public void onClick(final DialogInterface dialog,
                                 final int which) 
                         {

                             dialog.dismiss();
                         }
                     });
                     return builder.create();

                 case 3:
                     builder = new AlertDialog.Builder(activity);
                     // The error text is set only for enterprise or app store apps; other types
                     // get a dialog with just the OK button.
                     if (corpMedia.isEnterpriseApp() || corpMedia.isAppStoreApp())
                     {
                         builder.setMessage(StringResourceIds2.application_download_error);
                     }                 

                     builder.setPositiveButton(getString(StringResourceIds2.ok),new DialogInterface.OnClickListener() 
                     {
                         @Override
                         public void onClick(DialogInterface dialog, int which) 
                         {
                             dialog.dismiss();
                         }
                     });
                     return builder.create();
                                                                                             
             }
             return super.onCreateDialog(savedInstanceState);
         }
       
     }

    /**
     * This callback resets the button to Download.
     */
    @Override
    public void onWait(final long downloadId)
    {
        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                showDownloadButton();
            }
        });
    }
    
    /**
     * This callback switches to the processing state.
     */
    @Override
    public void onExit(long downloadId)
    {
        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                showProcessing();
            }
        });
    }
    
    /**
     * This callback switches back to the queued state.
     */
    @Override 
    public void onYield(long downloadId)
    {
        handler.post(new Runnable() 
        {
            @Override
            public void run() 
            {
                showQueued();
            }
        });
    }

    /**
     * Request code 3 is the authentication started from handleAction: OK records the session and
     * starts the download, and any other result shows an auth-failed toast. Request code 1 posts
     * the install result and clears promptForInstall.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 3 :
                if (resultCode == Activity.RESULT_OK)
                {
                    recordAuthentication();
                    startDownload();
                }
                else
                {
                    Toast.makeText(getActivity(), StringResourceIds2.auth_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1 :
                broadcastInstallResult();
                if (promptForInstall)
                {
                    FileLogger.logInfoMessages(TAG, "ResultCode - ", String.valueOf(requestCode));
                    promptForInstall = false;
                }
                break;

            default :
                break;
        }

    }
    
    /**
     * Installs the reload handler, redraws the details, and then either requests installation,
     * when promptForInstall is set, or considers an auto-start. It ends by posting the catalog
     * start-session message. The early return for promptForInstall skips the session message.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        app.setFragmentHandler(refreshHandler);
        FileLogger.logDebugMessages(TAG, "EnterpriseAppDes :onResume ");
        refreshDetails();
        if(promptForInstall)
        {
            sendDownloadComplete();
            return;
        }

        AppUtils.initialize(activity.getApplication());
        
        // With auto-install set, the pending auth flag is cleared and the start conditions in
        // autoStartIfNeeded decide whether to download.
        if (autoInstall && corpMedia != null)
         {
             pendingAuthCheck = false;
             autoStartIfNeeded();
         }
        
        if (pendingAuthCheck && isAuthenticationValid())
        {
            pendingAuthCheck = false;
            autoStartIfNeeded();
        }
        
        Bundle bundle = new Bundle();
        bundle.putString("APPLICATION_CATALOG_SESSION_ACTIVITY_EXTRA", EnterpriseAppDetailFragment.class.getName());

        ThreadMessenger.postWithData(
                "OLD_APP_CATALOG_START_SESSION",
                AppCatalogMessageHandler2.class.getSimpleName(),
                bundle);
    }
    /**
     * Clears the application's fragment handler only when its name matches
     * AppStoreFragment.UiHandler's class name. It also drops the icon bitmap and posts the catalog
     * pause-session message.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        BaseHandler oldHandler = app.getFragmentHandler();
        if (oldHandler != null && oldHandler.getName().equalsIgnoreCase(AppStoreFragment.UiHandler.class.getName()))
        {
            app.setFragmentHandler(null);
        }
        icon.setImageBitmap(null);
        Bundle bundle = new Bundle();
        bundle.putString("APPLICATION_CATALOG_SESSION_ACTIVITY_EXTRA", EnterpriseAppDetailFragment.class.getName());

        ThreadMessenger.postWithData("OLD_APP_CATALOG_PAUSE_SESSION",
                                     AppCatalogMessageHandler2.class.getSimpleName(),
                                     bundle);
    }
    
    /**
     * Inflates the layout without a parent and loads the record for appId. The view fields are
     * bound later, in onViewCreated.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootLayout = (LinearLayout) inflater.inflate(LayoutResources.e_app_description, null);
        corpMedia = app.getSettingsManager().getRuleStore().findRule(appId);
        
        refreshHandler = new ReloadHandler();
        
        return rootLayout;
    }

    /**
     * Binds every view, builds the screenshot and star arrays in layout order, and creates the
     * UI-thread Handler. This must happen before onResume calls refreshDetails, which uses all of
     * them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);
        icon = (ImageView) rootLayout.findViewById(IdRes.eAppIcon);
        actionButton = (TextView) rootLayout.findViewById(IdRes.eAppBut);
        backButton = (ImageButton) rootLayout.findViewById(IdRes.eAppBack);
        nameText = (TextView) rootLayout.findViewById(IdRes.eAppName);
        titleText = (TextView) rootLayout.findViewById(IdRes.eTitleAppName);
        categoryText = (TextView) rootLayout.findViewById(IdRes.appCat);
        versionText = (TextView) rootLayout.findViewById(IdRes.vNo);
        sizeText = (TextView) rootLayout.findViewById(IdRes.appSize);
        dateText = (TextView) rootLayout.findViewById(IdRes.relDate);
        descriptionText = (TextView) rootLayout.findViewById(IdRes.appDes);
        typeText = (TextView) rootLayout.findViewById(IdRes.appType);

        screenshots = new ImageView[4];
        screenshots[0]= (ImageView) rootLayout.findViewById(IdRes.app_snap1);
        screenshots[1]= (ImageView) rootLayout.findViewById(IdRes.app_snap2);
        screenshots[2]= (ImageView) rootLayout.findViewById(IdRes.app_snap3);
        screenshots[3]= (ImageView) rootLayout.findViewById(IdRes.app_snap4);

        ratingStars = new ImageView[5];
        ratingStars[0]=(ImageView) rootLayout.findViewById(IdRes.rating_star_1);
        ratingStars[1]=(ImageView) rootLayout.findViewById(IdRes.rating_star_2);
        ratingStars[2]=(ImageView) rootLayout.findViewById(IdRes.rating_star_3);
        ratingStars[3]=(ImageView) rootLayout.findViewById(IdRes.rating_star_4);
        ratingStars[4]=(ImageView) rootLayout.findViewById(IdRes.rating_star_5);
        ratingLayout = (LinearLayout) rootLayout.findViewById(IdRes.rating_layout);
        
        metaDataLayout = (LinearLayout) rootLayout.findViewById(IdRes.meta_data);
        progressHolder = (ViewGroup) rootLayout.findViewById(IdRes.lyt_progressbar_holder);
        handler = new Handler();

        // Inside OldAppCatalogActivity, Back replaces the holder frame with a new store list. In
        // any other host, it only removes this fragment.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                FragmentManager mFragmentManager = getFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                if (getActivity() instanceof OldAppCatalogActivity)
                {
                    AppStoreFragment appStoreFrag = new AppStoreFragment();
                    mFragmentTransaction.replace(IdRes.maas_holder_frame, appStoreFrag);
                }
                else
                {
                    mFragmentTransaction.remove(EnterpriseAppDetailFragment.this);
                }
                mFragmentTransaction.commit();
            }
        });
        // The button's eAppBut tag, if any, becomes the action string for handleAction; no tag
        // means the download path.
        actionButton.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(final View view) 
            {
                String uiTag = null;
                if (view.getTag(IdRes.eAppBut) != null) 
                {
                    uiTag = view.getTag(IdRes.eAppBut).toString();
                }
                handleAction(uiTag);
            }
        });
    }

}
