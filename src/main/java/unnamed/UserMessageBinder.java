/*
 * View holder that binds each StringPair2 item to its UserMessageView, passing along the copy
 * listener given at construction.
 */
package unnamed;

import com.zalrenex.maas360.assistant.ui.views.UserMessageView;

public class UserMessageBinder extends ViewHolderBase<StringPair2> {

    private UserMessageView messageView;
    private UserMessageView.CopyListener messageEntry;

    public UserMessageBinder(UserMessageView view, UserMessageView.CopyListener copyMessageEntry) {
        super(view);
        messageView = view;
        messageEntry = copyMessageEntry;
    }

    @Override
    public void bind(StringPair2 messageUiItem) {
        messageView.setMessageUiItem(messageUiItem, messageEntry);
    }
}
