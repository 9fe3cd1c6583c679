package com.zalrenex.maas360.assistant.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * A five-star rating bar of the assistant's feedback survey, rated in whole stars.
 */
public class BaseRatingBar extends AppCompatRatingBar {

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
    }
}
