/*
 * Displays a header's text as a single text view, built from a layout by the static inflate
 * method.
 */
package com.zalrenex.maas360.assistant.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.HeaderResultItem;
import unnamed.ViewResources;

public class TopResultsTextView extends AppCompatTextView {

    public static TopResultsTextView inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root of view_top_results_text must be this class, or the cast throws
        // ClassCastException.
        return (TopResultsTextView) inflater.inflate(ViewResources.view_top_results_text, parent, attachToRoot);
    }

    public TopResultsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopResultsHeaderUiItem(HeaderResultItem headerUiItem) {
        // String.valueOf turns the header value into the text shown.
        setText(String.valueOf(headerUiItem.getHeaderText()));
    }
}
