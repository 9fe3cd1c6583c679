/*
 * Displays a PathEntry by passing it straight to the AssistantMessageView's setter; the view is
 * kept as a typed field so that bind needs no cast.
 */
package unnamed;

import com.zalrenex.maas360.assistant.ui.views.AssistantMessageView;

public class AssistantMessageViewHolder extends ViewHolderBase<PathEntry> {

    private AssistantMessageView messageView;

    public AssistantMessageViewHolder(AssistantMessageView view) {
        super(view);
        this.messageView = view;
    }

    @Override
    public void bind(PathEntry model) {
        this.messageView.setAssistantMessageUiItem(model);
    }
}
