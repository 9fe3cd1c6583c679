package com.zalrenex.maas360.android.appcatalog.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app catalog's item list: a plain vertical list, or a grid with a margin around each card on
 * tablet-sized screens. An empty view, when set, shows in its place while the list has no items.
 */
public class AppCatalogRecyclerView extends RecyclerView {

    private ItemDecoration marginDecoration;

    private View emptyView;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public AppCatalogRecyclerView(Context context) {
        super(context);
    }

    public AppCatalogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the items out in columnCount columns, with margin pixels around each item.
     */
    public void setGridLayout(int columnCount, final int margin) {
        setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        removeMarginDecoration();
        marginDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(margin, margin, margin, margin);
            }
        };
        addItemDecoration(marginDecoration);
    }

    /**
     * Lays the items out as one vertical list.
     */
    public void setListLayout() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        removeMarginDecoration();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    /**
     * The view shown instead of this list while the list has no items.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    private void removeMarginDecoration() {
        if (marginDecoration != null) {
            removeItemDecoration(marginDecoration);
            marginDecoration = null;
        }
    }
}
