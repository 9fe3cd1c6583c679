package unnamed;

import com.zalrenex.maas360.assistant.ui.views.ActionButtonBarView;
import com.zalrenex.maas360.assistant.ui.views.ActionButtonView;

/**
 * Binds an ActionItem to the associated ActionButtonBarView.
 */
public class ActionButtonBarBinder extends ViewHolderBase<ActionItem> {
  private ActionButtonBarView buttonBar;
  private ActionButtonView.ActionButtonClickListener listener;

  public ActionButtonBarBinder(ActionButtonBarView buttonBarView,
                               ActionButtonView.ActionButtonClickListener buttonClickListener) {
    super(buttonBarView);
    buttonBar = buttonBarView;
    // The same click listener is handed to every item bound here.
    listener = buttonClickListener;
  }

  /**
   * For already set ActionItem, the buttonBar sets the buttons if actions exist
   * If the ActionItem is null, or the ActionItem's list is null or empty
   * then the buttonBar clears any existing buttons
   * @param item : ActionItem already set to the associated view holder
   */
  @Override
  public void bind(final ActionItem item) {
    // Buttons are set only when the item has at least one action. A null item, null list or empty
    // list clears the bar, so buttons from an earlier bind never remain.
    if (item != null && item.getActions() != null && item.getActions().size() > 0) {
      buttonBar.setButtons(item, listener);
    } else {
      buttonBar.clearButtons();
    }
  }

}
