/*
 * Resource lookup helpers that pass each call through unchanged: color state lists go to
 * PermissionChecker2.resolveColorStateList, drawables to androidx.appcompat.widget.z.g().i.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class ResourceCompatHelper {

    public static ColorStateList getColorStateList(Context context, int i) {
        return PermissionChecker2.resolveColorStateList(context, i);
    }

    public static Drawable getDrawable(Context context, int i) {
        return androidx.appcompat.widget.z.g().i(context, i);
    }
}
