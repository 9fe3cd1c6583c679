/*
 * Configures a list section of AppUserReviewRecord rows: view type 1, the app_review_view layout,
 * header and footer layout ids of 0, and an AppReviewViewHolder per row view.
 */
package unnamed;

import android.view.View;

public class AppReviewAdapter extends AppListSection<AppUserReviewRecord> {
    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds2.app_review_view;
    }

    @Override
    protected int getFooterLayoutId() {
        return 0;
    }

    @Override
    public ContextViewHolder createViewHolder(View view) {
        return new AppReviewViewHolder(view);
    }
}
