/*
 * Binds a HeaderResultItem to a TopResultsTextView row, keeping a typed field so bind calls
 * setTopResultsHeaderUiItem without a cast.
 */
package unnamed;

import com.zalrenex.maas360.assistant.ui.views.TopResultsTextView;

public class TopResultsViewHolder extends ViewHolderBase<HeaderResultItem> {

    private TopResultsTextView view;

    public TopResultsViewHolder(TopResultsTextView itemView) {
        super(itemView);
        view = (TopResultsTextView)itemView;
    }

    @Override
    public void bind(HeaderResultItem headerUiItem) {
        view.setTopResultsHeaderUiItem(headerUiItem);
    }
}
