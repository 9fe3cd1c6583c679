/*
 * Binds a review summary into a rating number, star text, count text and per-rating bars.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zalrenex.maas360.android.appcatalog.ui.views.RatingBars;

public class RatingViewHolder extends ContextViewHolder<AppReviewItems.ReviewSummary> {

    private TextView ratingValue;
    private TextView ratingStars;
    private TextView ratingCount;
    private RatingBars ratingBars;

    public RatingViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once, so the layout must contain all four ids before bind runs.
        this.ratingValue = (TextView) itemView.findViewById(ViewIds2.app_review_rating_value);
        this.ratingStars = (TextView) itemView.findViewById(ViewIds2.app_review_rating_stars);
        this.ratingCount = (TextView) itemView.findViewById(ViewIds2.app_review_rating_count);
        this.ratingBars = (RatingBars) itemView.findViewById(ViewIds2.app_review_rating_bars);
    }

    @Override
    public void bind(int position, AppReviewItems.ReviewSummary data) {
        // The same rating value drives both the one-decimal number and the star text.
        this.ratingValue.setText(ViewFormatUtils.formatOneDecimal(data.getRating()));
        this.ratingStars.setText(ViewFormatUtils.formatRating(this.ratingStars.getContext(), this.ratingStars, data.getRating()));
        // The count shown is data.getTimestamp(), formatted as a number and inserted into the
        // rating_count_string resource.
        String countText = this.ratingCount.getContext().getString(StringResourceIds9.rating_count_string, new Object[]{ViewFormatUtils.formatNumber(data.getTimestamp())});
        this.ratingCount.setText(countText);
        // The bars are filled from getReviewIds.
        this.ratingBars.setAndDisplayRatings(data.getReviewIds());
    }
}
