/*
 * Hosts the shared enrollment screen. It inflates a common layout with a logo, title, sub-title,
 * help link and bottom button, then ties the activity to the enrollment UI manager, which sends
 * requests, dialogs and errors back through the DialogView callbacks. onCreate reads the
 * EnrollmentUiResult from the launching intent and finishes at once when the extra is missing or
 * the manager is not ready. onResume and onNewIntent pass requests to handleRequest, and the
 * isConnected flag stops onResume from sending them again. Subclasses shape the screen through
 * hooks such as isViewBound, isGenericLogoAllowed, isLogoInverted, isActionLinkVisible,
 * getInputLayout and getProgressBar.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import unnamed.BaseSecureActivity;
import unnamed.IntentResultContract;
import unnamed.ContainerInfo;
import unnamed.AbstractProcessor;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;
import unnamed.PermissionHelper;
import unnamed.ControlUtils;
import unnamed.EnrollmentUiManager;
import unnamed.EnrollmentBaseBinding;
import unnamed.EnrollmentUiResult;
import unnamed.DeviceCapabilities;
import unnamed.EnrollmentErrorHelper;
import unnamed.BulkEnrollmentHelper;
import unnamed.SerializableState;
import unnamed.DialogView;
import unnamed.MessageDialogFragment;
import unnamed.ActivityResultData;
import unnamed.NetworkChangeReceiver2;
import unnamed.LockTaskManager2;

/**
 * The base activity used to display the enrollment user interface.
 */
public abstract class BaseEnrollmentActivity extends BaseSecureActivity implements DialogView {
    private static final String logTag = "a";
    /**
     * Request read from the launching intent in onCreate. Until a request is accepted, onResume
     * keeps passing this one to handleRequest. onNewIntent does not store its new request here; it
     * handles that request directly.
     */
    private EnrollmentUiResult uiResult;
    /**
     * Message dialog last shown by showError, kept so that the next showError or dismissDialog can
     * close it.
     */
    private MessageDialogFragment progressDialog;
    protected ControlApplication app;
    /**
     * Set to true once handleRequest accepts this activity, in either onResume or onNewIntent.
     * While it is false, every onResume tries handleRequest again. The shown code never sets it
     * back to false.
     */
    private boolean isConnected = false;
    /**
     * Starts as an empty bundle so getResultBundle has a value even when the request carries no
     * data. onCreate replaces it when the request has data.
     */
    private Bundle resultBundle = new Bundle();
    private EnrollmentBaseBinding binding;
    private AbstractProcessor<Intent> activityResultLauncher;
    /**
     * Restored together with a pending launch intent and forwarded with that activity's result. It
     * stays null when no intent was restored.
     */
    private int[] enrollmentStates;
    /**
     * Created only when the view is bound and the screen is pinned, and null otherwise; onResume
     * and onDestroy both check for null.
     */
    protected NetworkChangeReceiver2 connectivityReceiver;

    /**
     * @return true if generic logo can be displayed.
     */
     boolean isGenericLogoAllowed() {
        return true;
    }

    /**
     * @return true if the default image should be visible.
     */
    protected boolean isLogoInverted() {
        return false;
    }

    /**
     * @return true if view is bound with this container.
     */
    boolean isViewBound() {
        // Base returns true, so the shared layout is set as content. A subclass returning false
        // skips setContentView, and every binding-dependent method here then returns early or
        // returns null.
        return true;
    }

    /**
     * Updates the visibility of the logo in the activity based on the given value.
     */
    private void updateLogoVisibility(final boolean isBrandingNeededOnActivity) {
        if (!isViewBound()) {
            return;
        }
        Bitmap logo = loadLogoBitmap();
        // There are three cases. With no cached logo and branding not needed, the logo container
        // is hidden. With any cached logo, updateBranding runs whatever the flag says. With no
        // logo but branding needed, the container is shown with its default content. For example,
        // a saved flag of false plus a cached launcher logo still ends with the logo visible.
        if (logo == null && !isBrandingNeededOnActivity) {
            getLogoView().setVisibility(View.GONE);
        } else if (logo != null) {
            updateBranding();
        } else {
            getLogoView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide or show the help link as appropriate for this screen.
     */
    private void setupActionLink() {
        if (!isViewBound()) {
            return;
        }
        // Obtain a reference to the help link view
        final MaterialTextView helpLink = binding.needHelp;
        // Show or hide the link as appropriate for the current screen
        final View helpActivityRootLayout = binding.needHelpRootLayout;
        // When the link is visible, EnrollmentErrorHelper wires it to onActionLinkClicked. The
        // whole root layout is toggled, not just the link text.
        if (isActionLinkVisible()) {
            EnrollmentErrorHelper.setupHelpLink(app, getFragmentManager(), helpLink, this::onActionLinkClicked);
            helpActivityRootLayout.setVisibility(View.VISIBLE);
        } else {
            helpActivityRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @return the first cached logo found, or null if none is cached.
     */
    private Bitmap loadLogoBitmap() {
        // Tries three cache keys in order: enrollment logo, then enrollment-screen logo, then
        // launcher logo. The first non-null bitmap wins, and the result is null only if all three
        // are missing.
        Bitmap logoFromUXM = ContainerInfo.getCachedBitmap("deviceEnrollmentLogo");
        if (logoFromUXM == null) {
            logoFromUXM = ContainerInfo.getCachedBitmap("brandedAndroidEnrollmentScreenLogo");
            if (logoFromUXM == null) {
                logoFromUXM = ContainerInfo.getCachedBitmap("brandedAndroidLauncherLogo");
            }
        }
        return logoFromUXM;
    }

    /**
     * Hide the keyboard
     */
    private void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = activity.getCurrentFocus();
            if (view == null) {
                return;
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Listens for events occurred for help link.
     */
    private void onActionLinkClicked(final View actionLink) {
        // The clicked view is ignored; the click always opens the log details.
        EnrollmentErrorHelper.showLogDetails(app, getFragmentManager());
    }

    @Override
    protected boolean shouldLockOnInteraction() {
        return false;
    }

    @Override
    protected boolean useSecureMode() {
        // Secure mode is the negation of the screenshot setting, so it is on unless screenshots
        // are allowed during enrollment.
        return !BulkEnrollmentHelper.isScreenshotEnrollmentAllowed(ControlApplication.getInstance());
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Each saved key is handled on its own, in this order. Only the finish flag stops the rest
        // from being restored.
        if (savedInstanceState != null) {
            // A saved finish request ends the activity before any view state is restored.
            if (savedInstanceState.getBoolean("SHOULD_FINISH_ACTIVITY", false)) {
                finish();
                return;
            }
            if (savedInstanceState
                    .containsKey("ALLOW_GENERIC_LOGO_VISIBILITY")) {
                // The key is known to be present, so the subclass default applies only if the
                // stored value is not a boolean.
                final boolean isGenericLogoAllowed = savedInstanceState
                        .getBoolean("ALLOW_GENERIC_LOGO_VISIBILITY", isGenericLogoAllowed());
                updateLogoVisibility(isGenericLogoAllowed);
            }
            // Either key is enough to trigger setHeaderText. A missing key reads as null, and
            // setHeaderText leaves that view unchanged.
            if (savedInstanceState.containsKey("SHOW_HEADER_TEXT") ||
                    savedInstanceState.containsKey("SUB_HEADER_TEXT")) {
                final String headerText = savedInstanceState.getString("SHOW_HEADER_TEXT");
                final String subHeaderText = savedInstanceState.getString("SUB_HEADER_TEXT");
                setHeaderText(headerText, subHeaderText);
            }
            if (savedInstanceState.getBoolean("RESULT_PERMISSION_DENIED")) {

                // If building or serializing the camera rationale fails, the error is logged and
                // the restore continues with the remaining keys.
                try {
                    PermissionHelper.startBlockingActivity(this,
                            SerializableState.serialize(EnrollmentErrorHelper.buildCameraRationale(this)),
                            true);
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(logTag, e, "unable to create permission model");
                }
            }
            if (savedInstanceState.containsKey("LAUNCH_PLAY_STORE")) {
                ControlUtils.openPlayStoreListing(this, savedInstanceState
                        .getString("LAUNCH_PLAY_STORE"));
            }
            // A pending launch intent is sent again through the result launcher. enrollmentStates
            // is restored first so that onActivityResultData forwards them with the outcome. This
            // relies on activityResultLauncher, which onCreate assigns as its last step.
            final Intent intent = savedInstanceState
                    .getParcelable("LAUNCH_INTENT_FOR_RESULT");
            if (intent != null) {
                enrollmentStates = savedInstanceState
                        .getIntArray("ACTIVITY_RESULT_ENROLLMENT_STATES");

                activityResultLauncher.submit(intent);
            }
        }

    }

    /**
     * Load the {@link Bitmap} to the logo if branding is present.
     */
    protected void updateBranding() {
        if (!isViewBound()) {
            return;
        }
        // Logs the generic-logo flag, not whether a branded logo was found.
        FileLogger.logInfoMessages(logTag, "isBrandingNeededOnActivity = " + isGenericLogoAllowed());
        // isLogoInverted first decides whether the default image shows. A cached logo found below
        // then hides it regardless.
        if (isLogoInverted()) {
            binding.defaultImage.setVisibility(View.VISIBLE);
        } else {
            binding.defaultImage.setVisibility(View.GONE);
        }
        Bitmap logoFromUXM = loadLogoBitmap();
        if (logoFromUXM != null) {
            binding.defaultImage.setVisibility(View.GONE);
            getLogoView().setVisibility(View.VISIBLE);
            final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
                    logoFromUXM);
            // Sets the image view to fill its parent in both directions so the cached bitmap takes
            // up the whole logo area.
            final ViewGroup.LayoutParams params = binding.logoView
                    .getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.logoView.setLayoutParams(params);
            binding.logoView.setImageDrawable(bitmapDrawable);
        }
    }
    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the logo container, not the image view, so visibility changes act on the whole
     * container. There is no isViewBound check because onCreate always inflates the binding.
     */
    protected View getLogoView() {
        return binding.logoLayout;
    }

    /**
     * Returns the central content container
     */
    protected ViewGroup getContentContainer() {
        return binding.childContainer;
    }

    /**
     * Returns input layout for the given key.
     */
    protected TextInputLayout getInputLayout(String key) {
        // Base returns null, so showError with an identifier shows nothing unless a subclass maps
        // identifiers to fields.
        return null;
    }

    /**
     * Returns progress bar.
     */
    protected ProgressBar getProgressBar() {
        // Base returns null, which skips the progress animation restart in onResume.
        return null;
    }

    /**
     * Returns result bundle.
     */
    protected Bundle getResultBundle() {
        // Returns the live instance, so a caller's changes stay in this activity's bundle.
        return resultBundle;
    }

    /**
     * @return Sub header text view.
     */
    protected TextView getSubHeaderView() {
        if (!isViewBound()) {
            return null;
        }
        return binding.subTitle;
    }

    /**
     * @return Header text view
     */
    protected TextView getHeaderView() {
        if (!isViewBound()) {
            return null;
        }
        return binding.title;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated even when isViewBound is false, so binding fields exist in every case; only
        // setContentView depends on the hook.
        binding = EnrollmentBaseBinding.inflate(getLayoutInflater());
        if (isViewBound()) {
            setContentView(binding.getRoot());
        }
        // Without the bundle extra there is no request to show, so the activity finishes. The
        // return leaves the rest of onCreate, including the result launcher registration, undone.
        if (getIntent() == null || !getIntent().hasExtra("EXTRA_UI_RESULT_BUNDLE")) {
            // Invalid state, if the process is killed for any reason Android may recreate this class.
            FileLogger.logErrorMessages(logTag, "Enrollment activity created without a required intent extra, may have been created by the system, finishing. this=" + this + " intent=" + getIntent());
            finish();
            return;
        } else {
            // The manager's isReady decides whether this instance may be used. A false answer also
            // finishes the activity.
            if (!EnrollmentUiManager.getInstance(app).isReady(this)) {
                // This presenter was already connected to something previously, uh oh.
                FileLogger.logErrorMessages(logTag, "Enrollment activity class already connected, may have been created by the system, finishing.");
                finish();
                return;
            }
        }
        this.app = ControlApplication.getInstance();
        // The request sits one level down: a Parcelable under EXTRA_UI_RESULT inside the
        // EXTRA_UI_RESULT_BUNDLE bundle, the same shape setPresenter builds.
        if (getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().getBundleExtra("EXTRA_UI_RESULT_BUNDLE") != null) {
            uiResult = getIntent()
                    .getBundleExtra("EXTRA_UI_RESULT_BUNDLE")
                    .getParcelable("EXTRA_UI_RESULT");
            // Data carried by the request replaces the empty default bundle.
            if(uiResult.getData() != null){
                resultBundle = uiResult.getData();
            }

        }
        // Hide the keyboard when anything other than a text field is touched.
        if (isViewBound()) {
            // Walks the view tree once at creation, so views added later do not get the
            // hide-keyboard listener.
            attachTouchListeners(this, binding.getRoot());
        }
        // Set up logo
        if (isGenericLogoAllowed()) {
            // When the generic logo is allowed, the container is shown and branding applied.
            // Otherwise it is hidden and no cached logo is looked up.
            getLogoView().setVisibility(View.VISIBLE);
            updateBranding();
        } else {
            getLogoView().setVisibility(View.GONE);
        }
        setupActionLink();
        // The connectivity receiver is registered only while the screen is pinned, so the snackbar
        // logic applies only in that mode.
        if (isViewBound() && LockTaskManager2.isScreenPinned()) {
            connectivityReceiver = new NetworkChangeReceiver2(binding.getRoot());
            DeviceCapabilities.registerReceiverCompat(this,
                    connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    true);
        }
        // Registered last; outcomes of intents sent through this launcher arrive in
        // onActivityResultData.
        activityResultLauncher = registerForActivityResult(new IntentResultContract(), this::onActivityResultData);
    }

    @Override
    protected void onDestroy() {
        // When the activity is being destroyed we want to let EnrollmentUiManager know that this
        // activity is no longer being used.
        EnrollmentUiManager.getInstance(app).onStarted(this);
        // Unregisters only when onCreate registered the receiver.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This activity will have been used by a previous request hence the intent needs to be reset
        // before using it.
        if (intent != null
                && intent.getExtras() != null
                && intent.getBundleExtra("EXTRA_UI_RESULT_BUNDLE") != null) {
            // A new request is handled at once instead of being stored in uiResult. Rejection
            // finishes the activity. Acceptance sets isConnected so that onResume does not
            // resubmit the older request.
            final EnrollmentUiResult newUiResult = intent
                    .getBundleExtra("EXTRA_UI_RESULT_BUNDLE")
                    .getParcelable("EXTRA_UI_RESULT");
            if (newUiResult != null) {
                if (!EnrollmentUiManager.getInstance(app).handleRequest(this, newUiResult)) {
                    finish();
                } else {
                    isConnected = true;
                }
            }
        }
    }

    private void onActivityResultData(final ActivityResultData result) {
        // The result is wrapped under ACTIVITY_RESULT with an ON_ACTIVITY_RESULT flag so the
        // receiver can tell it apart from other enrollment data. enrollmentStates is null when no
        // pending intent was restored.
        Bundle data = new Bundle();
        data.putBoolean( "ON_ACTIVITY_RESULT", true);
        data.putParcelable("ACTIVITY_RESULT", result);
        EnrollmentUtils.sendEnrollmentData(data, enrollmentStates);
    }

    /**
     * This can only close the activity if it isn't already finishing.
     */
    private void finishIfNotFinishing() {
        // Prevents a second finish call when the delayed callback runs after the activity has
        // already started finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    private void refreshConnectivity() {
        // Skips the snackbar if the activity began finishing during the 250 ms delay.
        if (!isFinishing()) {
            connectivityReceiver.showNetworkSnackbar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume while not connected tries handleRequest again with the request read in
        // onCreate.
        if (!isConnected) {
            if (!EnrollmentUiManager.getInstance(app).handleRequest(this, uiResult)) {
                // If this activity wasn't ready to handle this request, finish after a short delay.
                new Handler().postDelayed(this::finishIfNotFinishing, 10);
                return;
            } else {
                isConnected = true;
            }
        }
        // When the screen is pinned and ControlUtils reports the context not ready, the network
        // snackbar is shown 250 ms later. The null check matters because the receiver exists only
        // if the screen was pinned during onCreate.
        if (LockTaskManager2.isScreenPinned() && !ControlUtils.isContextReady() && connectivityReceiver != null) {
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshConnectivity, 250L);
        }
        final ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            // Setting the bar to determinate and then posting indeterminate restarts its animation
            // on the next pass of the main loop.
            progressBar.setIndeterminate(false);
            new Handler(Looper.getMainLooper()).post(() -> progressBar.setIndeterminate(true));
        }
    }


    @Override
    public void showFragment(final int fragmentId, final Bundle bundle) {
        // Default implementation does nothing.
    }

    @Override
    public void dismissDialog() {
        // Dismissal is skipped once finishing has begun, and also for a dialog that is not
        // currently added.
        if (!isFinishing()) {
            if ((progressDialog != null) && (progressDialog.isAdded())) {
                // Dismiss only if already present
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final String positiveBtnText,
            final String negativeBtnText, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        // Same dialog as showAlertDialog, with no custom content view.
        showAlertDialog(title, message, positiveBtnText, negativeBtnText,
                positiveClickListener, negativeClickListener, null);
    }

    /**
     * Show an AlertDialog with the provided parameters on the screen.
     *
     * @param title               Dialog title
     * @param message             Dialog message
     * @param positiveBtnText     Positive button text
     * @param negativeBtnText     Negative button text
     * @param positiveClickLintr  Listener for positive button click
     * @param negativeClickListnr Listener for negative button click
     * @param content             View Content in the AlertDialog
     */
    public void showAlertDialog(final String title, final String message, final String positiveBtnText,
                                final String negativeBtnText, final DialogInterface.OnClickListener positiveClickLintr,
                                final DialogInterface.OnClickListener negativeClickListnr, View content) {
        // Null or empty parts are left out. For example, an empty negative text gives a dialog
        // with only a positive button. The dialog is not cancelable, so back and outside touches
        // do not close it.
        if (!isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(positiveBtnText)) {
                builder.setPositiveButton(positiveBtnText, positiveClickLintr);
            }
            if (!TextUtils.isEmpty(negativeBtnText)) {
                builder.setNegativeButton(negativeBtnText, negativeClickListnr);
            }
            if (content != null) {
                builder.setView(content);
            }
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    public void showError(final String message, final String identifier) {
        // A non-empty identifier sends the message to the matching input field instead of a
        // dialog, and no dialog is shown.
        if (!TextUtils.isEmpty(identifier)) {
            showFieldError(message, getInputLayout(identifier));
            return;
        }
        if (!isFinishing()) {
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The previous dialog is dismissed first so that only one is open and tracked at a
            // time.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = MessageDialogFragment.newInstance(message, 2, null);
            progressDialog.show(ft, "progressDialog");
        }
    }
    @Override
    public void setPresenter(final EnrollmentUiResult uiResult) {
        // Starts the activity named by the request and passes the request in the same nested
        // bundle shape that onCreate reads, so the new screen can pick it up.
        final ComponentName activityName = uiResult.getActivityComponentName();
        final boolean shouldFinishActivity = uiResult.shouldFinishActivity();
        if (activityName != null) {
            Intent intent = new Intent();
            // The launcher target gets a fresh intent with its own action plus NEW_TASK and
            // CLEAR_TOP flags; the component is still set on that intent afterward.
            if (activityName.getClassName().equals("com.zalrenex.maas360.android.control.ui.MaaSLauncherActivity")) {
                intent = new Intent("com.zalrenex.maas360.android.control.START_MAAS360_LAUNCHER");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.setComponent(activityName);
            final Bundle uiResultBundle = new Bundle();
            uiResultBundle.putParcelable(
                    "EXTRA_UI_RESULT",
                    uiResult);
            intent.putExtra(
                    "EXTRA_UI_RESULT_BUNDLE",
                    uiResultBundle);
            startActivity(intent);
        }

        // Finishing depends only on the request's flag, not on whether an activity was started.
        if(shouldFinishActivity){
            finish();
        }
    }

    /**
     * Shows field error based on the given params.
     */
    private void showFieldError(String message, TextInputLayout inputLayout) {
        // Nothing happens for a null layout or an empty message.
        if (inputLayout == null || TextUtils.isEmpty(message)) {
            return;
        }
        inputLayout.setError(message);
        if (inputLayout.getEditText() != null) {
            // Focus moves to the field, and the keyboard is requested 250 ms later. Every call
            // adds another TextWatcher, and any of them clears the error on the next edit.
            inputLayout.getEditText().requestFocus();
            new Handler(Looper.getMainLooper()).postDelayed(() -> showKeyboard(inputLayout), 250);
            inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    inputLayout.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Applies the given header and sub header text to view.
     */
    private void setHeaderText(String headerText, String subHeaderText) {
        if (!isViewBound()) {
            return;
        }
        // Empty values leave that view's text and visibility as they were; this method never hides
        // a header.
        if (!TextUtils.isEmpty(headerText)) {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(headerText);
        }
        if (!TextUtils.isEmpty(subHeaderText)) {
            binding.subTitle.setVisibility(View.VISIBLE);
            binding.subTitle.setText(subHeaderText);
        }
    }

    /**
     * Show keyboard for the given field
     */
    private void showKeyboard(TextInputLayout view) {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                view.getEditText(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Keyboard will be hidden as soon as any non-text field is touched.
     */
    private boolean onTouchHideKeyboard(Activity activity, View v, MotionEvent event) {
        // Returning false lets the touch continue to the view's normal handling, such as clicks.
        hideKeyboard(activity);
        return false;
    }

    /**
     * Adds touch listener to the given view.
     */
    private void attachTouchListeners(final Activity activity, final View view) {
        // EditText views get no listener, so touching a field keeps the keyboard open. Containers
        // still get one, and then their children are visited recursively.
        if (!(view instanceof EditText)) {
            // no need to add listener for edit text as keyboard will not be hidden on
            // touching those fields.
            view.setOnTouchListener((v, event) -> onTouchHideKeyboard(activity, v, event));
        }
        //If a layout container, iterate over children
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                attachTouchListeners(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    protected boolean isActionLinkVisible() {
        return true;
    }

    protected void setPrimaryButton(int stringId, View.OnClickListener onClickListener) {
        if (!isViewBound()) {
            return;
        }
        // The bottom second text view serves as the primary button; each call sets its text and
        // listener and makes it visible.
        binding.bottomSecondText.setText(stringId);
        binding.bottomSecondText.setOnClickListener(onClickListener);
        binding.bottomSecondText.setVisibility(View.VISIBLE);
    }
}
