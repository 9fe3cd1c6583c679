/*
 * Builds its four text rows in code, stacked vertically in the order name, rating, date, text, and
 * fills them through one show method that both public setters feed. setAppReview reads a review
 * record and replaces a missing rating or date with 0, while setCurrentUserAppReview takes the
 * user's own values from the app details and passes no name. show hides the name, date and text
 * rows when they would be empty; the rating row always stays visible.
 */
package com.zalrenex.maas360.android.appcatalog.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppDetails;
import unnamed.AppUserReviewRecord;
import unnamed.ReviewSource;
import unnamed.ViewFormatUtils;

/**
 * One review of an app: the reviewer, the star rating, the date and the text. It shows either a
 * review of the list or the current user's own review.
 */
public class AppReviewView extends LinearLayout {

    private final TextView nameView;
    private final TextView ratingView;
    private final TextView dateView;
    private final TextView reviewView;

    public AppReviewView(Context context) {
        this(context, null);
    }

    public AppReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = addText(context);
        ratingView = addText(context);
        dateView = addText(context);
        reviewView = addText(context);
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setAppReview(AppUserReviewRecord review) {
        // getRating and getReviewDate may return null; unboxing null would throw, so 0 is used
        // instead: rating 0 still goes to the formatter, and date 0 hides the date row.
        int rating = review.getRating() != null ? review.getRating() : 0;
        long date = review.getReviewDate() != null ? review.getReviewDate() : 0L;
        show(review.getDisplayName(), rating, date, review.getReview());
    }

    /** Shows the user's own review of the app, as held by its details. */
    public void setCurrentUserAppReview(ReviewSource data) {
        AppDetails details = data.getAppDetails();
        // The name is passed as null, so show hides the name row for the user's own review.
        show(null, details.getCurrentUserRating(), details.getCurrentUserReviewDate(),
                details.getCurrentUserReview());
    }

    private void show(String name, int rating, long date, String text) {
        nameView.setText(name);
        nameView.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
        ratingView.setText(ViewFormatUtils.formatRating(getContext(), ratingView, rating));
        // Only positive dates are formatted; 0, which a missing review date becomes, blanks the
        // row and hides it.
        dateView.setText(date > 0 ? ViewFormatUtils.formatDateTimeString(getContext(), date) : "");
        dateView.setVisibility(date > 0 ? VISIBLE : GONE);
        reviewView.setText(text);
        reviewView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
