/*
 * Implements ViewProperties by forwarding each call to one View method: alpha and visibility use
 * the transition variants rather than the public setters, bounds are set in a single call, and
 * matrices are converted between the view's local coordinates and global coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

class ViewPropertiesImpl extends ViewProperties {
    @Override
    public float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
