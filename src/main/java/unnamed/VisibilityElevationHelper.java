/*
 * A ConstraintHelper that makes its referenced views follow its own visibility and elevation. init
 * records which of android:visibility and android:elevation appear in the XML attributes.
 * onAttachedToWindow then pushes only those onto every referenced view found in the parent
 * ConstraintLayout. Later setVisibility and setElevation calls, and constraint-set application, go
 * through ConstraintHelper's applyLayoutFeatures.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityElevationHelper extends ConstraintHelper {
   private boolean applyElevation;
   private boolean applyVisibility;

   public VisibilityElevationHelper(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
      this.applyLayoutFeatures(container);
   }

   @Override
   protected void init(AttributeSet attrs) {
      super.init(attrs);
      // Without XML attributes both flags stay false, and attaching does nothing extra.
      if (attrs != null) {
         TypedArray a = this.getContext().obtainStyledAttributes(attrs, Styleable.ConstraintLayout_Layout);
         int N = a.getIndexCount();

         for(int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == Styleable.ConstraintLayout_Layout_android_visibility) {
               this.applyVisibility = true;
            } else if (attr == Styleable.ConstraintLayout_Layout_android_elevation) {
               this.applyElevation = true;
            }
         }

         a.recycle();
      }

   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.applyVisibility || this.applyElevation) {
         ViewParent viewParent = this.getParent();
         if (viewParent instanceof ConstraintLayout) {
            ConstraintLayout parent = (ConstraintLayout)viewParent;
            int visibility = this.getVisibility();
            float elevation = this.getElevation();

            // mIds and mCount are the referenced view ids held by ConstraintHelper, and ids not
            // found in the parent are skipped.
            for(int i = 0; i < this.mCount; ++i) {
               int id = this.mIds[i];
               View view = parent.getViewById(id);
               if (view != null) {
                  if (this.applyVisibility) {
                     view.setVisibility(visibility);
                  }

                  // Elevation is added to the view's current translationZ rather than replacing
                  // it, and a zero or negative elevation is ignored. For example, a helper
                  // elevation of 4 on a view at translationZ 2 gives 6.
                  if (this.applyElevation && elevation > 0.0F) {
                     view.setTranslationZ(view.getTranslationZ() + elevation);
                  }
               }
            }
         }
      }

   }

   public void onViewsChanged(LayoutWidget layout, int widget, int heightMode) {
   }

   @Override
   public void setElevation(float elevation) {
      super.setElevation(elevation);
      this.applyLayoutFeatures();
   }

   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      this.applyLayoutFeatures();
   }
}
