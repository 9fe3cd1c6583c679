/*
 * View binding for the location_list_activity layout. inflate builds the view tree and passes its
 * root to bind, which looks up every required child by id in a fixed order, wraps the toolbar and
 * item-base includes in their own bindings, and hands the results to the private constructor. The
 * root must be a ConstraintLayout, and a missing child makes bind throw a NullPointerException
 * naming that child's resource. The final public fields then give callers direct access to each
 * view without further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LocationListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * A nested binding built from the common_toolbar view rather than the view itself, so its
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout checkedInLayout;

  @NonNull
  public final AppCompatImageView checkedOutImage;

  @NonNull
  public final ConstraintLayout checkedOutLayout;

  @NonNull
  public final AppCompatTextView checkedOutText;

  @NonNull
  public final AppCompatTextView currentLocationTitle;

  @NonNull
  public final AppCompatTextView goToSettings;

  /**
   * Nested binding for the location_list_item_base include, built in bind after that view is
   * found.
   */
  @NonNull
  public final LocationListItemBinding itemBase;

  @NonNull
  public final AppCompatImageView permissionImage;

  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final AppCompatTextView permissionText;

  /**
   * Typed as a plain View, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View permissionDivider;

  @NonNull
  public final AppCompatTextView preConfiguredLocationTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind; note that permissionDivider is the last parameter
   * although it is declared before the two title fields, so argument order must follow this
   * signature.
   */
  private LocationListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout checkedInLayout,
      @NonNull AppCompatImageView checkedOutImage, @NonNull ConstraintLayout checkedOutLayout,
      @NonNull AppCompatTextView checkedOutText, @NonNull AppCompatTextView currentLocationTitle,
      @NonNull AppCompatTextView goToSettings, @NonNull LocationListItemBinding itemBase,
      @NonNull AppCompatImageView permissionImage, @NonNull ConstraintLayout permissionLayout,
      @NonNull AppCompatTextView permissionText,
      @NonNull AppCompatTextView preConfiguredLocationTitle, @NonNull RecyclerView recyclerView,
      @NonNull View permissionDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.toolbar = toolbar;
    this.checkedInLayout = checkedInLayout;
    this.checkedOutImage = checkedOutImage;
    this.checkedOutLayout = checkedOutLayout;
    this.checkedOutText = checkedOutText;
    this.currentLocationTitle = currentLocationTitle;
    this.goToSettings = goToSettings;
    this.itemBase = itemBase;
    this.permissionImage = permissionImage;
    this.permissionLayout = permissionLayout;
    this.permissionText = permissionText;
    this.preConfiguredLocationTitle = preConfiguredLocationTitle;
    this.recyclerView = recyclerView;
    this.permissionDivider = permissionDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is always the inflated view; when
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.location_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing the result, so a break leaves id naming the first view,
    // in this order, that the layout lacks.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.common_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its view is found and before the remaining lookups
      // run.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.location_list_checked_in_layout;
      ConstraintLayout checkedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkedInLayout == null) {
        break missingId;
      }

      id = R.id.location_list_checked_out_image;
      AppCompatImageView checkedOutImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedOutImage == null) {
        break missingId;
      }

      id = R.id.location_list_checked_out_layout;
      ConstraintLayout checkedOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkedOutLayout == null) {
        break missingId;
      }

      id = R.id.location_list_checked_out_text;
      AppCompatTextView checkedOutText = ViewBindings.findChildViewById(rootView, id);
      if (checkedOutText == null) {
        break missingId;
      }

      id = R.id.location_list_current_location_title;
      AppCompatTextView currentLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTitle == null) {
        break missingId;
      }

      id = R.id.location_list_go_to_settings;
      AppCompatTextView goToSettings = ViewBindings.findChildViewById(rootView, id);
      if (goToSettings == null) {
        break missingId;
      }

      id = R.id.location_list_item_base;
      View itemBase = ViewBindings.findChildViewById(rootView, id);
      if (itemBase == null) {
        break missingId;
      }
      // Like the toolbar, the include is wrapped right after its view is found.
      LocationListItemBinding binding_itemBase = LocationListItemBinding.bind(itemBase);

      id = R.id.location_list_permission_image;
      AppCompatImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.location_list_permission_layout;
      ConstraintLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.location_list_permission_text;
      AppCompatTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.location_list_pre_configured_location_title;
      AppCompatTextView preConfiguredLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (preConfiguredLocationTitle == null) {
        break missingId;
      }

      id = R.id.location_list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.location_permission_divider;
      View permissionDivider = ViewBindings.findChildViewById(rootView, id);
      if (permissionDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LocationListBinding((ConstraintLayout) rootView, barrier, binding_toolbar,
          checkedInLayout, checkedOutImage, checkedOutLayout, checkedOutText, currentLocationTitle,
          goToSettings, binding_itemBase, permissionImage, permissionLayout, permissionText,
          preConfiguredLocationTitle, recyclerView, permissionDivider);
    }
    // Reached only through a break, when id holds the missing view's id; getResourceName turns it
    // into the package, type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
