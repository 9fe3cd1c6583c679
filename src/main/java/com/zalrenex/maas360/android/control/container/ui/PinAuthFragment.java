/*
 * Provides the numeric keypad PIN screen that concrete subclasses build on. onCreateView lets
 * AuthView create the root view, then reads whether the device shows password characters. It binds
 * the ten digit keys, the keypad delete key, the password box with its delete button, and the
 * enter button, and tints them with the theme accent color. The box, both delete controls and
 * enter start hidden until a subclass shows them. onClick turns each digit key into its string and
 * hands it to onKeyEntered, routes delete to onDeleteKey and enter to submitUser, and ignores key
 * input while enabled is false.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppViewIds;
import unnamed.DrawableIds2;
import unnamed.StringResources;

/**
 * Used to inflate the key pad in order to allow users to enter their PIN
 * 
 */
public abstract class PinAuthFragment extends com.zalrenex.maas360.android.control.container.ui.AuthView implements
        OnClickListener, OnLongClickListener {

    /**
     * Indicates whether the device shows password characters while typing
     */
    protected boolean showPassword = false;

    // Key pad buttons
    private View keyOne = null;
    /**
     * Digit key views are looked up in setupKeyPad and matched by reference in onClick. They are
     * null until onCreateView has run, so a click arriving earlier matches no key.
     */
    private View keyTwo = null;
    private View keyThree;
    private View keyFour;
    private View keyFive = null;
    private View keySix;
    private View keySeven;
    private View keyEight;
    private View keyNine;
    private View keyZero = null;

    /**
     * Row that holds the password box
     */
    LinearLayout passwordBoxRow;

    /**
     * Line colored with the theme color
     */
    View whiteLine;

    /**
     * Shows the entered PIN; showPasswordBox and hidePasswordBox toggle it together with its row.
     */
    EditText passwordBox2;

    /**
     * Delete button on keypad
     */
    View keyPadDelete;

    /**
     * Delete button beside password box
     */
    ImageButton deleteButton;

    /**
     * Enter button
     */
    ImageButton enterButton;

    public PinAuthFragment(Context context, AuthPanel.Callbacks callback) {
        super(context, callback);
    }

    /**
     * Hides the delete button
     */
    void hideDeleteButton() {
        // GONE rather than INVISIBLE, so the hidden control also gives up its layout space.
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Hides the delete key on the key pad
     */
    void hideKeyPadDelete() {
        keyPadDelete.setVisibility(View.GONE);
    }

    /**
     * Hides the enter button
     */
    void hideEnterButton() {
        enterButton.setVisibility(View.GONE);
    }

    /**
     * Hide password box and its row
     */
    void hidePasswordBox() {
        // The row is hidden along with the box so that an empty row does not keep its space on
        // screen.
        passwordBox2.setVisibility(View.GONE);
        passwordBoxRow.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The value stays empty unless a digit key matches, so enter and any unlisted view reach
        // onKeyEntered with an empty string.
        String value = "";
        // Vibrates the device on key press
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        // The forgot link is checked before the enabled flag, so it still works while key input is
        // disabled. With no callback set, the click does nothing.
        if (v == forgotPasswordLink) {
            if (callback != null)
                callback.onCancel2();

        } else if (enabled) {

            // Each digit key yields the same string resource that setupKeyPad put on its label.
            // For example, pressing keyFive passes the text of auth_button_five_prim_text to
            // onKeyEntered.
            if (v == keyOne) {
                value = context.getString(StringResources.auth_button_one_prim_text);
            } else if (v == keyTwo) {
                value = context.getString(StringResources.auth_button_two_prim_text);
            } else if (v == keyThree) {
                value = context.getString(StringResources.auth_button_three_prim_text);
            } else if (v == keyFour) {
                value = context.getString(StringResources.auth_button_four_prim_text);
            } else if (v == keyFive) {
                value = context.getString(StringResources.auth_button_five_prim_text);
            } else if (v == keySix) {
                value = context.getString(StringResources.auth_button_six_prim_text);
            } else if (v == keySeven) {
                value = context.getString(StringResources.auth_button_seven_prim_text);
            } else if (v == keyEight) {
                value = context.getString(StringResources.auth_button_eight_prim_text);
            } else if (v == keyNine) {
                value = context.getString(StringResources.auth_button_nine_prim_text);
            } else if (v == keyZero) {
                value = context.getString(StringResources.auth_button_zero_prim_text);

            } else if (v == keyPadDelete || v == deleteButton) {
                // The early return keeps a delete press from also reaching onKeyEntered.
                onDeleteKey();
                return;
            }

            else if (v == enterButton) {
                // After submitUser returns, control continues to onKeyEntered with the still empty
                // value.
                submitUser();
            }

            // Reached for digit keys, enter and unmatched views while enabled, but never for
            // delete.
            onKeyEntered(value);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on either delete control calls onStart and returns true, which consumes the
        // event so no click follows. Other views, or any view while disabled, return false and get
        // normal handling.
        if (enabled && (v == keyPadDelete || v == deleteButton)) {
            onStart();
            return true;
        }

        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // rootView and passwordNumPanel come from AuthView, so the parent's view creation runs
        // before any lookup below.
        super.onCreateView(inflater, container,
                savedInstanceState);
        int accentColor = themer.getAccentColor(context);
        Drawable deleteDrawable, enterDrawable;

        // Find out if password preview is enabled in the device
        showPassword = Settings.System.getInt(context
                .getContentResolver(), Settings.System.SHOW_PASSWORD,
                -1) == 1;

        // showPassword, computed just above, is true only when the system SHOW_PASSWORD setting is
        // exactly 1. A missing setting yields the -1 default, so it reads as false.
        passwordNumPanel.setVisibility(View.VISIBLE);

        // Inflate the key pad
        keyPadDelete = rootView
                .findViewById(AppViewIds.fragment_auth_key_pad_del);

        // The keypad delete key is looked up before setupKeyPad, and its listeners are attached
        // right after, so all keys are bound before the view is returned.
        setupKeyPad(accentColor);

        // forgotPasswordLink declared in AuthView
        forgotPasswordLink
                .setOnClickListener(this);

        // Both delete controls take click and long-click: a click removes input via onDeleteKey,
        // and a long press calls onStart.
        keyPadDelete.setOnClickListener(this);
        keyPadDelete.setOnLongClickListener(this);

        // Inflate the password box
        passwordBox2 = (EditText) rootView
                .findViewById(AppViewIds.fragment_auth_pwd_box);

        passwordBox2.setTextColor(accentColor);
        // With focus disabled, tapping the box does not bring up the soft keyboard, so digits
        // arrive only through the keypad.
        passwordBox2.setFocusable(false);
        passwordBox2.setFocusableInTouchMode(false);

        passwordBoxRow = (LinearLayout) rootView
                .findViewById(AppViewIds.fragment_auth_pwd_box_row);

        deleteButton = (ImageButton) rootView
                .findViewById(AppViewIds.fragment_auth_pwx_box_del);

        enterButton = (ImageButton) rootView
                .findViewById(AppViewIds.fragment_auth_key_pad_enter);

        // This line view is only colored, never hidden or shown by this class.
        whiteLine = rootView.findViewById(AppViewIds.white_line);
        whiteLine.setBackgroundColor(accentColor);

        // Color delete and enter icon according to the theme
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(accentColor,
                PorterDuff.Mode.MULTIPLY);

        // MULTIPLY multiplies each icon pixel by the accent color, so white areas take the accent
        // exactly and transparent areas stay transparent. For example, white times a red accent
        // gives that red.
        deleteDrawable = context.getResources().getDrawable(
                DrawableIds2.ic_backspace);

        deleteDrawable.setColorFilter(colorFilter);

        enterDrawable = context.getResources().getDrawable(
                DrawableIds2.ic_done_white_36dp);

        enterDrawable.setColorFilter(colorFilter);

        deleteButton.setImageDrawable(deleteDrawable);
        enterButton.setImageDrawable(enterDrawable);

        deleteButton.setOnClickListener(this);
        deleteButton.setOnLongClickListener(this);

        enterButton.setOnClickListener(this);

        // Hide all the buttons before start
        hideKeyPadDelete();
        // These calls undo any visibility set in the layout, so each of these controls appears
        // only when a subclass calls the matching show method.
        hidePasswordBox();
        hideDeleteButton();
        hideEnterButton();

        return rootView;

    }

    /**
     * Called for a click on either delete control while enabled; the subclass decides how input is
     * removed.
     */
    abstract void onDeleteKey();

    /**
     * Receives a digit key's text, or an empty string after enter or an unmatched view, and only
     * while enabled.
     */
    abstract void onKeyEntered(String s);

    /**
     * Inflates the key pad and the set the text color according to the theme
     * color
     * 
     * @param accentColor text color of the keys
     */
    void setupKeyPad(int accentColor) {

        // Set up zero key from xml
        keyZero = rootView
                .findViewById(AppViewIds.fragment_auth_key_pad_zero);
        // The zero key stands apart from the three rows, so it is looked up directly under
        // rootView.
        keyZero.setOnClickListener(this);
        ((TextView) keyZero.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_zero_prim_text);
        ((TextView) keyZero.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        TextView keyZeroSec = ((TextView) keyZero.findViewById(AppViewIds.auth_button_secondary_text));
        // INVISIBLE keeps the space of the unused secondary line, whereas key one's secondary text
        // below is GONE and gives up its space.
        keyZeroSec.setVisibility(View.INVISIBLE);
        keyZeroSec.setTextColor(accentColor);

        // Set up key pad row 1 from xml

        View keyPadRow1 = rootView
                .findViewById(AppViewIds.fragment_auth_key_pad_row_1);

        // Every row reuses the same three button ids, so each lookup is scoped to its row view. A
        // search from rootView would return the first matching view each time.
        keyOne = keyPadRow1.findViewById(AppViewIds.auth_button_row_button_one);
        keyTwo = keyPadRow1.findViewById(AppViewIds.auth_button_row_button_two);
        keyThree = keyPadRow1.findViewById(AppViewIds.auth_button_row_button_three);

        keyOne.setOnClickListener(this);
        keyTwo.setOnClickListener(this);
        keyThree.setOnClickListener(this);

        ((TextView) keyOne.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_one_prim_text);
        ((TextView) keyOne.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        TextView keyOneSec = (TextView) keyOne
                .findViewById(AppViewIds.auth_button_secondary_text);
        // Key one shows no secondary text, unlike keys two to nine, which get their _sec_text
        // resources.
        keyOneSec.setVisibility(View.GONE);
        keyOneSec.setTextColor(accentColor);

        ((TextView) keyTwo.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_two_prim_text);
        ((TextView) keyTwo.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        ((TextView) keyTwo.findViewById(AppViewIds.auth_button_secondary_text))
                .setText(StringResources.auth_button_two_sec_text);
        ((TextView) keyTwo.findViewById(AppViewIds.auth_button_secondary_text))
                .setTextColor(accentColor);

        ((TextView) keyThree.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_three_prim_text);
        ((TextView) keyThree.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        ((TextView) keyThree.findViewById(AppViewIds.auth_button_secondary_text))
                .setText(StringResources.auth_button_three_sec_text);
        ((TextView) keyThree.findViewById(AppViewIds.auth_button_secondary_text))
                .setTextColor(accentColor);

        // Set up key pad row 2 from xml

        View keyPadRow2 = rootView
                .findViewById(AppViewIds.fragment_auth_key_pad_row_2);

        // Row two's first, second and third buttons become keys four, five and six, matched by
        // position in the row.
        keyFour = keyPadRow2.findViewById(AppViewIds.auth_button_row_button_one);
        keyFive = keyPadRow2.findViewById(AppViewIds.auth_button_row_button_two);
        keySix = keyPadRow2.findViewById(AppViewIds.auth_button_row_button_three);

        keyFour.setOnClickListener(this);
        keyFive.setOnClickListener(this);
        keySix.setOnClickListener(this);

        ((TextView) keyFour.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_four_prim_text);
        ((TextView) keyFour.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        ((TextView) keyFour.findViewById(AppViewIds.auth_button_secondary_text))
                .setText(StringResources.auth_button_four_sec_text);
        ((TextView) keyFour.findViewById(AppViewIds.auth_button_secondary_text))
                .setTextColor(accentColor);

        ((TextView) keyFive.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_five_prim_text);
        ((TextView) keyFive.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        ((TextView) keyFive.findViewById(AppViewIds.auth_button_secondary_text))
                .setText(StringResources.auth_button_five_sec_text);
        ((TextView) keyFive.findViewById(AppViewIds.auth_button_secondary_text))
                .setTextColor(accentColor);

        ((TextView) keySix.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_six_prim_text);
        ((TextView) keySix.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        ((TextView) keySix.findViewById(AppViewIds.auth_button_secondary_text))
                .setText(StringResources.auth_button_six_sec_text);
        ((TextView) keySix.findViewById(AppViewIds.auth_button_secondary_text))
                .setTextColor(accentColor);

        // Set up key pad row 3 from xml

        View keyPadRow3 = rootView
                .findViewById(AppViewIds.fragment_auth_key_pad_row_3);

        // Row three's buttons become keys seven, eight and nine in the same positional way.
        keySeven = keyPadRow3.findViewById(AppViewIds.auth_button_row_button_one);
        keyEight = keyPadRow3.findViewById(AppViewIds.auth_button_row_button_two);
        keyNine = keyPadRow3.findViewById(AppViewIds.auth_button_row_button_three);

        keySeven.setOnClickListener(this);
        keyEight.setOnClickListener(this);
        keyNine.setOnClickListener(this);

        ((TextView) keySeven.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_seven_prim_text);
        ((TextView) keySeven.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        ((TextView) keySeven.findViewById(AppViewIds.auth_button_secondary_text))
                .setText(StringResources.auth_button_seven_sec_text);
        ((TextView) keySeven.findViewById(AppViewIds.auth_button_secondary_text))
                .setTextColor(accentColor);

        ((TextView) keyEight.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_eight_prim_text);
        ((TextView) keyEight.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        ((TextView) keyEight.findViewById(AppViewIds.auth_button_secondary_text))
                .setText(StringResources.auth_button_eight_sec_text);
        ((TextView) keyEight.findViewById(AppViewIds.auth_button_secondary_text))
                .setTextColor(accentColor);

        ((TextView) keyNine.findViewById(AppViewIds.auth_button_primary_text))
                .setText(StringResources.auth_button_nine_prim_text);
        ((TextView) keyNine.findViewById(AppViewIds.auth_button_primary_text))
                .setTextColor(accentColor);
        ((TextView) keyNine.findViewById(AppViewIds.auth_button_secondary_text))
                .setText(StringResources.auth_button_nine_sec_text);
        ((TextView) keyNine.findViewById(AppViewIds.auth_button_secondary_text))
                .setTextColor(accentColor);

    }

    /**
     * Used to set forgot password link visiblity accordingly and if the link is
     * forgot password set it according to the content for forgot pin
     */
    @Override
    public void setForgotPasswordVisible(boolean b) {

        // The parent handles visibility. Only when the link is shown is its text switched to the
        // forgot PIN string; hiding leaves the text as it was.
        super.setForgotPasswordVisible(b);
        if (b == true) {
            forgotPasswordLink.setText(StringResources.forgot_pin);
        }
    }

    /**
     * Display the delete button
     */
    void showDeleteButton() {
        // Undoes hideDeleteButton; only the button beside the box is affected, and the keypad
        // delete key keeps its visibility.
        deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Display the enter button
     */
    void showEnterButton() {
        // Undoes hideEnterButton, which was applied in onCreateView.
        enterButton.setVisibility(View.VISIBLE);
    }

    /**
     * Display the password box and its related buttons
     */
    void showPasswordBox() {
        // Shows the box and its row together, mirroring hidePasswordBox.
        passwordBox2.setVisibility(View.VISIBLE);
        passwordBoxRow.setVisibility(View.VISIBLE);
    }
}
