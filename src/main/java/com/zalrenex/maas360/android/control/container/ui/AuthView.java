/*
 * Builds and drives the shared authentication screen that concrete subclasses extend. onCreateView
 * inflates the layout, looks up every widget, themes them with the branding helper's background,
 * logo and font colour, and wires the click, key and touch handlers. Most setters and visibility
 * methods use widgets assigned there, so onCreateView must run before them. The screen switches
 * between a slider captcha and the key panel: a swipe that the inner gesture listener accepts
 * calls showPinPadView, which swaps the panels and reports success through the callback. The
 * captcha flag is static and so is shared by all instances, and release drops the context and
 * callback.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.AppComponent;
import unnamed.SharedDeviceController;
import unnamed.AppLayoutIds;
import unnamed.AppViewIds;
import unnamed.BrandingViewHelper;
import unnamed.EnrollmentScreen;
import unnamed.FileLogger;
import unnamed.StringResources;

public abstract class AuthView {
    private static final String TAG = "p";
    Context context;
    View rootView;
    EditText domainBox;
    EditText usernameBox;
    String username;
    String domain;
    TextInputEditText passwordEditText;
    TextInputLayout alphaNumInputLayout;
    /**
     * Cleared by disableInput and set again only by enableInput; enableInputFocus re-enables the
     * password box without touching this flag.
     */
    boolean enabled = true;
    BrandingViewHelper themer = BrandingViewHelper.getInstance();
    String userId;
    /*pin related view widgets */
    LinearLayout numpad;
    private View keyPanel;
    private View captchaSlider;
    private TextView sliderText1;
    private TextView sliderText2;
    ImageView logo;
    private TextView title;
    private TextView infoMessage;
    private TextView unreadEmailCount;
    Button okButton;
    TextView requirementsText;
    protected EnrollmentScreen stateListener = null;
    TextView forgotPassword;
    PasscodeFragment.Callbacks callback;
    /**
     * Only written by setProcessing and read by isProcessing; nothing in this class changes it on
     * its own.
     */
    boolean processing = false;
    TextView usagePolicyLink;
    private LinearLayout footerLayout;
    TextView switchUserLink;
    LinearLayout usagePolicyPanel;
    LinearLayout switchUserPanel;
    /**
     * Static, so a captcha shown by one instance is seen by every instance and outlives the view;
     * showSliderCaptcha sets it, while showPinPadView and clearCaptchaShown reset it.
     */
    private static boolean captchaShown;

    AuthView(Context context, PasscodeFragment.Callbacks callback) {
        this.context = context;
        this.callback = callback;
    }

    static String getTag() {
        return TAG;
    }

    public static void clearCaptchaShown() {
        captchaShown = false;
    }

    public void setProcessing(boolean b) {
        processing = b;
    }

    public void setRequirements(SpannableStringBuilder requirements) {
        // requirementsText is null until onCreateView runs, so a call made before then is ignored
        // rather than failing.
        if (requirementsText != null) {
            // Null or empty text hides the line entirely instead of leaving a blank gap.
            if (!TextUtils.isEmpty(requirements)) {
                requirementsText.setVisibility(View.VISIBLE);
                requirementsText.setText(requirements);
            } else {
                requirementsText.setVisibility(View.GONE);
            }
        }
    }

    public void setTitle(String s) {
        // A null or empty title keeps whatever text is already shown.
        if (!TextUtils.isEmpty(s)) {
            title.setText(s);
        }
    }

    public void setUnreadCount(int i) {
        // Skipped once release has cleared the context.
        if (context != null) {
            unreadEmailCount.setVisibility(View.VISIBLE);
            String unreadMailMsg = null;
            // Picks the text by count: 3 gives the plural string formatted with "3", 1 gives the
            // singular text and 0 the none message. A negative count makes the label visible but
            // leaves its previous text.
            if (i > 1) {
                unreadMailMsg = context.getString(StringResources.unread_mail_count_plural, String.valueOf(i));
            } else if (i == 1) {
                unreadMailMsg = context.getString(StringResources.unread_mail_count_one);
            } else if (i == 0) {
                unreadMailMsg = context.getString(StringResources.unread_mail_none);
            }
            if (unreadMailMsg != null) {
                unreadEmailCount.setText(unreadMailMsg);
            }
        }
    }

    public void setFooterVisible(boolean isVisible) {
        footerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setForgotPasswordVisible(boolean visible) {
        forgotPassword.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void showSwitchUser(boolean visible) {
        String linkText = context.getString(StringResources.switch_user_link);
        // The link label is always shown in upper case, whatever the case of the resource.
        switchUserLink.setText(linkText.toUpperCase());
        switchUserPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void showUsagePolicy(boolean visible) {
        String linkText = context.getString(StringResources.usage_policy);
        usagePolicyLink.setText(linkText);
        usagePolicyPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void submitUser() {
        if (callback != null) {
            // Input is disabled before the callback runs, so the password field can't be edited
            // while the submission is handled.
            disableInput();
            callback.onSubmit(userId);
        }
    }

    public void onResume() {
    }

    public void onError(String message) {
    }

    public void disableInput() {
        enabled = false;
        passwordEditText.setEnabled(false);
    }

    public void showPinPadView() {
        // The shared flag is cleared first, so isCaptchaShown already reports false when the
        // callback learns the swipe passed.
        captchaShown = false;
        // Hide slider captcha view and display pin pad view
        captchaSlider.setVisibility(View.GONE);
        keyPanel.setVisibility(View.VISIBLE);
        callback.onAuthenticated();
    }

    public void enableInputFocus() {
        // Unlike enableInput, this leaves the enabled flag false, so isEnabled still reports
        // disabled while the box itself accepts focus and typing.
        passwordEditText.setEnabled(true);
        passwordEditText.setFocusable(true);
        passwordEditText.setFocusableInTouchMode(true);
    }

    public void enableInput() {
        enabled = true;
        passwordEditText.setEnabled(true);
        passwordEditText.setFocusable(true);
        passwordEditText.setFocusableInTouchMode(true);
    }

    public void showSliderCaptcha(String messageText1, String messageText2) {
        sliderText1.setText(messageText1);
        sliderText2.setText(messageText2);
        // Set before the panels swap, so isCaptchaShown returns true for every instance from here
        // on.
        captchaShown = true;
        // Hide pin pad view and display slider captcha view
        keyPanel.setVisibility(View.GONE);
        captchaSlider.setVisibility(View.VISIBLE);
    }

    public String getDomain() {
        // Read straight from the box, so the result reflects the user's edits and not only the
        // value passed to setDomain.
        return domainBox.getText().toString();
    }

    public String getUsername() {
        return usernameBox.getText().toString();
    }

    boolean isEnabled() {
        return enabled;
    }

    public String getUserId() {
        return userId;
    }

    public void hideUnreadCount() {
        unreadEmailCount.setVisibility(View.GONE);
    }

    public boolean isProcessing() {
        return processing;
    }

    boolean isCaptchaShown() {
        return captchaShown;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the caller decides where rootView is attached.
        rootView = inflater.inflate(AppLayoutIds.fragment_auth, null);
        logo = (ImageView) rootView.findViewById(AppViewIds.fragment_auth_header_logo);
        //Initialize views
        keyPanel = rootView.findViewById(AppViewIds.activity_auth_key_panel);
        captchaSlider = rootView.findViewById(AppViewIds.activity_auth_slider_captcha);
        sliderText1 = (TextView) rootView.findViewById(AppViewIds.fragment_auth_slider_text1);
        sliderText2 = (TextView) rootView.findViewById(AppViewIds.fragment_auth_slider_text2);
        // Every touch on the slider is fed to this detector; its SwipeGestureListener decides
        // whether the swipe dismisses the captcha.
        final GestureDetector gestureDetector = new GestureDetector(context, new SwipeGestureListener());
        // Returning true for every event keeps the whole gesture (down, moves, up) flowing to the
        // detector. It also stops the view's own touch handling, so the ripple feedback is driven
        // by hand below.
        captchaSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                Drawable background = view.getBackground();
                if (background instanceof RippleDrawable) {
                    RippleDrawable rippleDrawable = (RippleDrawable) background;
                    if (MotionEvent.ACTION_UP == motionEvent.getAction() || MotionEvent.ACTION_CANCEL == motionEvent.getAction()) {
                        // Up or cancel clears the state so the ripple fades; any other event keeps
                        // it pressed and moves its hotspot under the finger.
                        rippleDrawable.setState(new int[]{});
                    } else {
                        rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                        rippleDrawable.setHotspot(motionEvent.getX(), motionEvent.getY());
                    }
                }
                return true;
            }
        });

        themer.applyBackground(rootView);
        themer.applyLogo(logo);

        title = (TextView) rootView.findViewById(AppViewIds.fragment_auth_title);
        infoMessage = (TextView) rootView.findViewById(AppViewIds.fragment_auth_info_msg);
        unreadEmailCount = (TextView) rootView.findViewById(AppViewIds.fragment_auth_unread_email_count);
        forgotPassword = (TextView) rootView.findViewById(AppViewIds.fragment_auth_forgot_password);
        usagePolicyLink = (TextView) rootView.findViewById(AppViewIds.auth_usage_link);
        switchUserLink = (TextView) rootView.findViewById(AppViewIds.switch_user_link);
        footerLayout = (LinearLayout) rootView.findViewById(AppViewIds.fragment_auth_footer_layout);
        usagePolicyPanel = (LinearLayout) rootView.findViewById(AppViewIds.lyt_auth_usage_link);
        switchUserPanel = (LinearLayout) rootView.findViewById(AppViewIds.lyt_switch_user_link);
        passwordEditText = (TextInputEditText) rootView.findViewById(AppViewIds.fragment_auth_pwd_alpha_num_box);
        alphaNumInputLayout = (TextInputLayout) rootView.findViewById(AppViewIds.id_textInputLayout_alphaNumInput);
        // The alphanumeric input, the username box, the domain box and the numpad all start
        // hidden, and subclasses choose which of them to show.
        alphaNumInputLayout.setVisibility(View.GONE);

        passwordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down of Enter is handled, so the matching key-up can't fire a
                // second action. It becomes an IME done action on the field and is consumed, while
                // other keys pass through.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {
                    passwordEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    return true;
                }
                return false;
            }
        });
        okButton = (Button) rootView.findViewById(AppViewIds.id_btn_ok);
        requirementsText = (TextView) rootView.findViewById(AppViewIds.fragment_auth_requirements);
        usernameBox = (EditText) rootView.findViewById(AppViewIds.fragment_auth_username_edit_box);
        usernameBox.setVisibility(View.GONE);

        domainBox = (EditText) rootView.findViewById(AppViewIds.fragment_auth_domain_edit_box);
        domainBox.setVisibility(View.GONE);
        // One branding font colour is applied to every text widget so that they match the themed
        // background.
        int fontColor = themer.getFontColor(context);
        title.setTextColor(fontColor);
        infoMessage.setTextColor(fontColor);
        unreadEmailCount.setTextColor(fontColor);
        usagePolicyLink.setTextColor(fontColor);
        switchUserLink.setTextColor(fontColor);
        passwordEditText.setTextColor(fontColor);
        domainBox.setTextColor(fontColor);
        usernameBox.setTextColor(fontColor);
        requirementsText.setTextColor(fontColor);
        numpad = (LinearLayout) rootView.findViewById(AppViewIds.fragment_auth_pwd_num_panel);
        numpad.setVisibility(View.GONE);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded because release sets callback to null while the view can still receive
                // clicks.
                if (callback != null) {
                    callback.onCancel2();
                }
            }
        });
        usagePolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the stored context, which is null after release.
                Intent intent = new Intent(context, DisplayUsagePolicyActivity.class);
                context.startActivity(intent);
            }
        });

       switchUserLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedDeviceController.getInstance().switchUser();
            }
        });

        return rootView;
    }

    public void release() {
        // Afterwards, methods that need context or callback can't be used; setUnreadCount and
        // submitUser check for null and then do nothing.
        context = null;
        callback = null;
        // Clears the logo image so the view no longer holds its bitmap.
        logo.setImageBitmap(null);
    }

    // methods specifically needed to handle ACTIVITY's LIFE CYCLE EVENTS
    // =====================================================================================
    public void onPause() {
    }

    public void onStop() {
    }

    public void onStart() {
    }
    // =====================================================================================

    public void setDomain(String passedDomainName) {
        // Stores and shows the value. A non-empty value locks the box, while an empty one leaves
        // its enabled state unchanged rather than enabling it again.
        domain = passedDomainName;
        domainBox.setText(passedDomainName);
        if (!TextUtils.isEmpty(passedDomainName)) {
            domainBox.setEnabled(false);
        }
    }

    public void setUsername(String passedLogin) {
        // Same rule as setDomain: a non-empty login locks the username box, and an empty one
        // leaves the box as it was.
        username = passedLogin;
        usernameBox.setText(passedLogin);
        if (!TextUtils.isEmpty(passedLogin)) {
            usernameBox.setEnabled(false);
        }
    }

    public void setStateListener(EnrollmentScreen stateListener) {
        this.stateListener = stateListener;
    }

    public void setInfoMessage(String message) {
        // Null or empty text hides the message so no blank line is left.
        if (!TextUtils.isEmpty(message)) {
            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setText(message);
        } else {
            infoMessage.setVisibility(View.GONE);
        }
    }

    public void setPasswordText(String token) {
        // token must not be null because its length places the cursor; for "1234" the cursor ends
        // after position 4, at the end of the text.
        passwordEditText.setText(token);
        passwordEditText.setSelection(token.length());
    }

    /**
     * Attached only to the slider captcha's detector, so both accepting paths end in
     * showPinPadView.
     */
    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Uses the straight-line distance between the down event and the last event. dx 200
            // and dy 100 give about 223.6, which is above 220, so the swipe counts if either
            // velocity exceeds 50. dx 150 and dy 100 give about 180.3, and that swipe is ignored.
            float xDifference = Math.abs(e1.getX() - e2.getX());
            float yDifference = Math.abs(e1.getY() - e2.getY());
            float lengthDifference = (float) Math.sqrt(Math.pow(xDifference, 2) + Math.pow(yDifference, 2));
            // A long enough, fast enough swipe dismisses the slider captcha
            if (lengthDifference > 220.0F && (Math.abs(velocityX) > 50.0F || Math.abs(velocityY) > 50.0F)) {
                showPinPadView();
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            // Scroll-based dismissal applies only when the callback is an Activity in multi-window
            // mode; elsewhere only onFling can dismiss the captcha.
            if (callback instanceof Activity) {
                if (((Activity) callback).isInMultiWindowMode()) {
                    // GestureDetector reports distance as the previous position minus the current
                    // one, so distanceX below -2 is a move to the right and above 2 a move to the
                    // left. Each branch also checks distanceY, and a single matching scroll step
                    // dismisses the captcha at once.
                    if (distanceX < 0 && distanceX < -2 && distanceY > 2) {
                        FileLogger.logDebugMessages(getTag(), "left-to-right swipe");
                        showPinPadView();
                    } else if (distanceX > 0 && distanceX > 2 && distanceY > -2) {
                        FileLogger.logDebugMessages(getTag(), "right-to-left swipe");
                        showPinPadView();
                    }else{
                        FileLogger.logDebugMessages(getTag(), "Reached end of scroll");
                    }
                }
            }
            // Returns the base class result, so scroll events are not marked as consumed here.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

}
