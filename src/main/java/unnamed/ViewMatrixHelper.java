/*
 * Calls the platform view-matrix transforms and remembers, per operation, whether they exist. The
 * first NoSuchMethodError switches that operation off for the whole process, so later calls do
 * nothing and leave the matrix unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

/**
 * Implementation of {@link ViewMatrixHelperBase} that checks for new API availability when called.
 */
class ViewMatrixHelper extends ViewMatrixHelperBase {

    /**
     * Static flags shared by every instance; both start true, are only ever set to false, and are
     * never reset.
     */
    private static boolean sTransformMatrixToGlobalAvailable = true;
    private static boolean sTransformMatrixToLocalAvailable = true;

    @Override
    @SuppressLint("NewApi")
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (sTransformMatrixToGlobalAvailable) {
            try {
                MatrixApi.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError e) {
                sTransformMatrixToGlobalAvailable = false;
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (sTransformMatrixToLocalAvailable) {
            try {
                MatrixApi.transformMatrixToLocal(view, matrix);
            } catch (NoSuchMethodError e) {
                sTransformMatrixToLocalAvailable = false;
            }
        }
    }

    /**
     * Holds the direct View calls, so a missing method shows up as NoSuchMethodError inside these
     * methods, where the callers above catch it.
     */
    static class MatrixApi {

        static void setAnimationMatrix(View view, Matrix matrix) {
            view.setAnimationMatrix(matrix);
        }

        static void transformMatrixToGlobal(View view, Matrix matrix) {
            view.transformMatrixToGlobal(matrix);
        }

        static void transformMatrixToLocal(View view, Matrix matrix) {
            view.transformMatrixToLocal(matrix);
        }

    }
}
