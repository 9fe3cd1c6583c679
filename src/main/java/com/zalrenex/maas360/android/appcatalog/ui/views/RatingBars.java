package com.zalrenex.maas360.android.appcatalog.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The distribution of an app's ratings: one bar a star value, from five stars down to one, each
 * as long as its share of the most frequent value. Slot i of the counts holds the ratings of i + 1
 * stars. Display mode 0 shows each bar's count beside it; mode 1, for wide screens, shows the bars
 * alone.
 */
public class RatingBars extends LinearLayout {

    private static final int STAR_VALUES = 5;

    private int displayMode;

    public RatingBars(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RatingBars(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /** Replaces the bars with the given counts; null or empty counts leave no bars. */
    public void setAndDisplayRatings(long[] ratings) {
        removeAllViews();
        if (ratings == null || ratings.length == 0) {
            return;
        }
        long max = 0;
        for (long count : ratings) {
            max = Math.max(max, count);
        }
        for (int stars = STAR_VALUES; stars >= 1; stars--) {
            long count = stars <= ratings.length ? ratings[stars - 1] : 0;
            addView(createRow(stars, count, max), new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private LinearLayout createRow(int stars, long count, long max) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        TextView label = new TextView(getContext());
        label.setText(String.valueOf(stars));
        row.addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(1000);
        bar.setProgress(max > 0 ? (int) (count * 1000 / max) : 0);
        LayoutParams barParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        barParams.leftMargin = label.getPaddingLeft() + 8;
        barParams.rightMargin = 8;
        row.addView(bar, barParams);

        if (displayMode == 0) {
            TextView countView = new TextView(getContext());
            countView.setText(String.valueOf(count));
            row.addView(countView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return row;
    }
}
