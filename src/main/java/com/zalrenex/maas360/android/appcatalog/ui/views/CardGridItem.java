package com.zalrenex.maas360.android.appcatalog.ui.views;

import android.content.Context;
import android.view.View;

import unnamed.AppCardView;
import unnamed.R;

/**
 * The small app card of the catalog's grids (home page rows and grid lists): icon, name,
 * category, status and rating. A category shown as a card keeps only its name and icons.
 */
public class CardGridItem extends AppCardView {

    public CardGridItem(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.card_grid_item;
    }

    @Override
    protected void bindExtraFields() {
        setVisible(categoryView, View.VISIBLE);
        setVisible(ratingView, View.VISIBLE);
    }

    @Override
    protected int getRatingStyleId() {
        return android.R.style.TextAppearance_Small;
    }

    @Override
    protected void showCollapsedView() {
        setVisible(categoryView, View.GONE);
        setVisible(ratingView, View.GONE);
        setVisible(menuButtonLayout, View.GONE);
        setAppStatusVisibility(View.GONE);
    }

    private static void setVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
