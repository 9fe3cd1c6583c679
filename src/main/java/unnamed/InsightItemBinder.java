/*
 * Binds an ActionButtonsMessage to the insight item view held since construction. Each bind sets
 * the data, then attaches the listener given at construction, so every bound item reports clicks
 * to that one listener.
 */
package unnamed;

import com.zalrenex.maas360.assistant.ui.views.AssistantInsightItemView;

public class InsightItemBinder extends ViewHolderBase<ActionButtonsMessage> {

    private AssistantInsightItemView view;
    AssistantInsightItemView.InsightActionListener listener;

    public InsightItemBinder(AssistantInsightItemView itemView,
                             AssistantInsightItemView.InsightActionListener messageListener) {
        super(itemView);
        this.view = itemView;
        listener = messageListener;
    }

    @Override
    public void bind(ActionButtonsMessage model) {
        view.setInsightsData(model);
        view.setInsightsButtonClickListener(listener);
    }


}
