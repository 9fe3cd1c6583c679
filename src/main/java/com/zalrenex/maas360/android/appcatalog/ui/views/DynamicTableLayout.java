package com.zalrenex.maas360.android.appcatalog.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.List;

/**
 * A table that lays its child views out in rows of a set number of equal-width columns, with a
 * horizontal and a vertical spacing (in dp) between them.
 */
public class DynamicTableLayout<T extends View> extends TableLayout {

    private int columns = 1;
    private int horizontalSpacingPx;
    private int verticalSpacingPx;

    public DynamicTableLayout(Context context) {
        super(context);
    }

    public DynamicTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Number of views in a row; values below 1 count as 1. */
    public void setColumns(int columns) {
        this.columns = Math.max(1, columns);
    }

    /** Gaps between columns and between rows, in dp. */
    public void setSpacing(int horizontalDp, int verticalDp) {
        this.horizontalSpacingPx = toPx(horizontalDp);
        this.verticalSpacingPx = toPx(verticalDp);
    }

    /** Adds the views row by row after those already in the table. */
    public void addChildViews(List<? extends T> views) {
        TableRow row = null;
        for (int i = 0; i < views.size(); i++) {
            int column = i % columns;
            if (column == 0) {
                row = new TableRow(getContext());
                TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = getChildCount() > 0 ? verticalSpacingPx : 0;
                addView(row, rowParams);
            }
            TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            cellParams.leftMargin = column > 0 ? horizontalSpacingPx : 0;
            View view = views.get(i);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            row.addView(view, cellParams);
        }
        // The last row is padded with empty cells, so its views keep the column width.
        if (row != null) {
            for (int column = views.size() % columns; column > 0 && column < columns; column++) {
                TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                cellParams.leftMargin = horizontalSpacingPx;
                row.addView(new View(getContext()), cellParams);
            }
        }
    }

    private int toPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
