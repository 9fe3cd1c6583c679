/*
 * Describes a list section whose items are ReviewSummary values, each holding a rating, a
 * timestamp and an array of review ids. The section reports no header rows and a header offset of
 * 0, lays its items out in two columns with a fixed header layout, and wraps each view it is given
 * in a RatingViewHolder.
 */
package unnamed;

import android.view.View;

public class AppReviewHeaderAdapter extends AppListSection<AppReviewHeaderAdapter.ReviewSummary> {

    public static class ReviewSummary {
        private float rating;

        private long timestamp;

        private long[] reviewIds;

        public ReviewSummary(float rating, long timestamp, long[] reviewIds) {
            this.rating = rating;
            this.timestamp = timestamp;
            this.reviewIds = reviewIds;
        }

        public long[] getReviewIds() {
            return reviewIds;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public float getRating() {
            return rating;
        }
    }

    @Override
    protected int getHeaderOffset() {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds2.header_app_review_list;
    }

    @Override
    protected int getHeaderCount() {
        return 0;
    }

    @Override
    public ContextViewHolder createViewHolder(View view) {
        return new RatingViewHolder(view);
    }
}
