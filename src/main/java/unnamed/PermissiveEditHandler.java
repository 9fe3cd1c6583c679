/*
 * Channel listener that accepts every rule and result, ignores messages, and on error shows the
 * message as the title when the view is a SettingsItemView.
 */
package unnamed;

public class PermissiveEditHandler implements ChannelListener {
   public boolean canHandle(PolicyRule rule, EditResult result) {
      return true;
   }

   public void onError(BaseSettingsView view, String message) {
      if (view instanceof SettingsItemView itemView) {
         itemView.setTitle(message);
      }

   }

   public void onMessage(PolicyRule rule, EditResult result) {
   }
}
