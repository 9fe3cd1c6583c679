/*
 * A progress bar with a text label whose left padding moves the label toward the filled end of the
 * bar. When the label would run past the bar's right edge, the padding is pulled back so the text
 * still fits.
 */
package com.zalrenex.maas360.android.control.fragment.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.LayoutResources;
import unnamed.ViewIds4;

public class LabeledProgressBar extends LinearLayout {

    private ProgressBar progressBar;
    private TextView labelView;

    public LabeledProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View progressView = LayoutInflater
                .from(getContext()).inflate(LayoutResources.labeled_progressbar, this, true);

        // Max starts at 100, so progress reads as a percent until setMax changes it.
        progressBar = (ProgressBar) progressView.findViewById(ViewIds4.usage_indicator);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        labelView = (TextView) progressView.findViewById(ViewIds4.label_text);
    }

    public void setLabel(String text) {
        labelView.setText(text);

        // Converts the fill to a percent: progress 30 of max 60 gives 50. Max must not be zero,
        // because it is the divisor.
        int progressAsPercent = progressBar.getProgress() * 100 / progressBar.getMax();
        int progressBarWidth = progressBar.getWidth();
        // The label starts where the fill ends: 50 percent of a 400 px bar gives 200 px.
        int padding = progressAsPercent * progressBarWidth / 100;

        Paint p = labelView.getPaint();
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);

        // Before layout the width is 0, so no clamp happens. With width 400, padding 380 and text
        // 60 px wide, padding becomes 400 - 60 - 1 = 339.
        if(progressBarWidth > 0 && bounds.width() + padding > progressBarWidth) {
            padding = progressBarWidth - (int) p.measureText(text) - 1;
        }

        labelView.setPadding(padding, 0, 0, 0);
        labelView.invalidate();
    }

    /**
     * setLabel reads the current progress and max, so set both before calling it.
     */
    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
