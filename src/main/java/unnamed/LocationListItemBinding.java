/*
 * Binds the views of a location list row (a divider, an image, and location and status texts)
 * inside a ConstraintLayout root. inflate builds the row and then calls bind. bind looks up each
 * child by id and throws as soon as one of them is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LocationListItemBinding {
   private final ConstraintLayout rootView;
   public final ConstraintLayout root;
   public final View divider;
   public final AppCompatImageView image;
   public final AppCompatTextView location;
   public final AppCompatTextView status;

   /**
    * bind passes the same layout as both rootView and root, so getRoot() and root refer to one
    * view.
    */
   private LocationListItemBinding(ConstraintLayout rootView, ConstraintLayout root, View divider, AppCompatImageView image, AppCompatTextView location, AppCompatTextView status) {
      this.rootView = rootView;
      this.root = root;
      this.divider = divider;
      this.image = image;
      this.location = location;
      this.status = status;
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static LocationListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false makes the inflater return the row itself rather than
      // the parent; the row is then added by hand when requested.
      View view = inflater.inflate(LayoutResources.location_list_item, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static LocationListItemBinding bind(View rootView) {

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout)rootView;
      // id always holds the lookup being tried, so the error message names the first child that is
      // missing.
      int id = ViewIds4.location_list_item_divider;
      View view = ViewBindingUtils.findChildView(rootView, id);
      if (view != null) {
         id = ViewIds4.location_list_item_image;
          AppCompatImageView image = (AppCompatImageView) ViewBindingUtils.findChildView(rootView, id);

         if (image != null) {
            id = ViewIds4.location_list_item_location;
            AppCompatTextView location = (AppCompatTextView) ViewBindingUtils.findChildView(rootView, id);
            if (location != null) {
               id = ViewIds4.location_list_item_status;
               AppCompatTextView status = (AppCompatTextView) ViewBindingUtils.findChildView(rootView, id);
               if (status != null) {
                  return new LocationListItemBinding(root, root, view, image, location, status);
               }
            }
         }
      }

      // Reached only when a lookup returned null. The resource name of that id goes into the
      // NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
