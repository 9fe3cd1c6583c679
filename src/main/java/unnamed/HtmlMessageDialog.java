/*
 * Drawer callback that clears the pending welcome notice and then shows the stored HTML message in
 * a dismissable dialog with clickable links.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

public class HtmlMessageDialog extends DrawerToggleBinder {

    /**
     * HTML source shown each time the drawer nearly closes, parsed with Html.fromHtml.
     */
    private String message;
    /**
     * Pixel padding used for the left, top and right of the dialog view; the bottom gets 0.
     */
    private final int padding = 50;
    public HtmlMessageDialog(Activity activity, DrawerLayout drawerLayout, int toolbarId, String message) {
        super(activity, drawerLayout, toolbarId);
        this.message = message;
    }

    @Override
    protected void onDrawerNearlyClosed() {
        // Writing "false" to the session store makes later checks stop treating the welcome
        // message as pending. Both dot views are hidden here because only this branch knows they
        // are showing.
        if(AppCatalogHelper.isWelcomeMessagePending()) {
            // Hide the notification dots and stop showing the welcome message
            AppStoreManager.getInstance().getSessionStore().setString
                    ("show_welcome_msg", "false");

            View topWelcomeMessage = activity.findViewById(ViewIds2.notify_circle_announcement);
            View bottomWelcomeMessage = activity.findViewById(ViewIds2.notify_circle);
            topWelcomeMessage.setVisibility(View.GONE);
            bottomWelcomeMessage.setVisibility(View.GONE);
        }

        TextView dialogMessage = new TextView(activity);
        Spanned spanned = Html.fromHtml(message);
        // Wraps the parsed Spanned in a SpannableString so link handling set on the TextView works
        // on mutable spans.
        SpannableString content = new SpannableString(spanned);
        ViewFormatUtils.enableLinks(dialogMessage);
        dialogMessage.setText(content);

        // The null listener on the positive button means it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setView(dialogMessage, padding, padding, padding, 0)
                .setPositiveButton(StringResourceIds9.dialog_button_dismiss, null)
                .create().show();
    }
}
