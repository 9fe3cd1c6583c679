/*
 * Binds the kiosk settings layout to typed view references. inflate builds the layout from a
 * resource, optionally adds it to the parent, and hands the root to bind. bind looks up nine
 * required child views by id and stores them in one immutable holder. Lookup fails fast with a
 * NullPointerException that names the first id not found, so callers get either a fully populated
 * binding or none.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The kiosk mode view contents.
 */
public final class KioskSettingsBinding {
  /**
   * The view passed to bind, returned by getRoot; it is the container searched, not one of the
   * looked-up children.
   */
  private final View root;

  public final Button actionButton;

  public final ImageView kioskModeIcon;

  public final TextView kioskModeText;

  public final RecyclerView policyRecyclerView;

  public final TextView statusDescription;

  public final View statusDivider;

  public final ImageView statusIcon;

  public final LinearLayout statusLayout;

  public final TextView statusText;

  /**
   * Private so instances come only from bind, which passes only non-null views here; note the
   * argument order puts statusText before statusDescription.
   */
  private KioskSettingsBinding(View root, Button actionButton,
      ImageView kioskModeIcon, TextView kioskModeText,
      RecyclerView policyRecyclerView, TextView statusText,
      TextView statusDescription, View statusDivider,
      ImageView statusIcon, LinearLayout statusLayout) {
    this.root = root;
    this.actionButton = actionButton;
    this.kioskModeIcon = kioskModeIcon;
    this.kioskModeText = kioskModeText;
    this.policyRecyclerView = policyRecyclerView;
    this.statusText = statusText;
    this.statusDescription = statusDescription;
    this.statusDivider = statusDivider;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
  }

  public View getRoot() {
    return root;
  }

  /**
   * Each step stores its id before searching, so after any break out of the labeled block, id
   * holds the first missing id; lookups run in a fixed order and stop at the first miss.
   */
  public static KioskSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.kiosk_action_btn;
      Button actionButton = (Button) ViewBinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.kiosk_mode_icon;
      ImageView kioskModeIcon = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (kioskModeIcon == null) {
        break missingId;
      }

      id = IdRes.kiosk_mode_textview;
      TextView kioskModeText = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (kioskModeText == null) {
        break missingId;
      }

      id = IdRes.kiosk_policy_recycler_view;
      RecyclerView policyRecyclerView = (RecyclerView) ViewBinder.findChildViewById(rootView, id);
      if (policyRecyclerView == null) {
        break missingId;
      }

      id = IdRes.kiosk_status;
      TextView statusText = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = IdRes.kiosk_status_desc;
      TextView statusDescription = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = IdRes.kiosk_status_divider;
      View statusDivider = ViewBinder.findChildViewById(rootView, id);
      if (statusDivider == null) {
        break missingId;
      }

      id = IdRes.kiosk_status_icon;
      ImageView statusIcon = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = IdRes.kiosk_status_layout;
      LinearLayout statusLayout = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new KioskSettingsBinding(rootView, actionButton, kioskModeIcon,
          kioskModeText, policyRecyclerView, statusText, statusDescription, statusDivider,
          statusIcon, statusLayout);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing status
    // icon reports the name of IdRes.kiosk_status_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static KioskSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params, and the view is
    // added explicitly below; parent may be null only when attachToParent is false, since addView
    // would otherwise be called on null.
    View root = inflater.inflate(EditTextLayoutRes.fragment_kiosk_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
