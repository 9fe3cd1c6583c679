/*
 * Builds three gray oval dots in a horizontal row when constructed. It starts a repeating fade on
 * each dot when the view is attached and clears the fades when it is detached. Staggered start
 * offsets make the fade travel along the row.
 */
package com.zalrenex.maas360.assistant.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * The assistant's "typing" row: three dots that fade in and out one after another while an
 * answer is loading.
 */
public class AssistantLoadingDots extends LinearLayout {

    private static final int DOT_COUNT = 3;
    private static final int DOT_SIZE_DP = 8;
    private static final long FADE_MILLIS = 600L;

    public AssistantLoadingDots(Context context) {
        this(context, null);
    }

    public AssistantLoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Converts 8 dp to pixels; at a density of 2 each dot is 16 px wide and high.
        int size = (int) (DOT_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < DOT_COUNT; i++) {
            View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.GRAY);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            // With 16 px dots, this puts 8 px of margin on each side of a dot and 16 px above and
            // below it.
            params.setMargins(size / 2, size, size / 2, size);
            addView(dot, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            AlphaAnimation fade = new AlphaAnimation(1f, 0.2f);
            fade.setDuration(FADE_MILLIS);
            // Each dot starts a third of a fade later than the one before: 0, 200 and 400 ms for a
            // 600 ms fade.
            fade.setStartOffset(i * FADE_MILLIS / DOT_COUNT);
            fade.setRepeatMode(Animation.REVERSE);
            fade.setRepeatCount(Animation.INFINITE);
            getChildAt(i).startAnimation(fade);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the animations first stops the infinite fades before the view leaves the
        // window.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        super.onDetachedFromWindow();
    }
}
