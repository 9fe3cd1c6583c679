/*
 * View binding for a permission settings row, holding the ConstraintLayout root plus an icon and
 * two text views. inflate builds the row from its layout and passes it to bind. bind looks up each
 * child by id and throws as soon as one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class PermissionRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView permissionIcon;

  @NonNull
  public final AppCompatTextView permissionName;

  @NonNull
  public final AppCompatTextView permissionSummary;

  private PermissionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView permissionIcon, @NonNull AppCompatTextView permissionName,
      @NonNull AppCompatTextView permissionSummary) {
    this.rootView = rootView;
    this.permissionIcon = permissionIcon;
    this.permissionName = permissionName;
    this.permissionSummary = permissionSummary;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToRoot false, so parent only supplies layout parameters. It
    // is attached afterwards by an explicit addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.permissions_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRowBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Lookups run in icon, name, summary order and leave the block at the first null. For example,
    // a missing permission_name skips the summary lookup, and the exception below reports the
    // resource name of permission_name.
    missingId: {
      id = R.id.permission_icon;
      AppCompatImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_name;
      AppCompatTextView permissionName = ViewBindings.findChildViewById(rootView, id);
      if (permissionName == null) {
        break missingId;
      }

      id = R.id.permission_summary;
      AppCompatTextView permissionSummary = ViewBindings.findChildViewById(rootView, id);
      if (permissionSummary == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException.
      return new PermissionRowBinding((ConstraintLayout) rootView, permissionIcon, permissionName,
          permissionSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
