/*
 * Applies launcher branding to views. Each apply call uses a branded value cached by ContainerInfo
 * and falls back to a bundled resource when nothing is cached. getFontColor likewise prefers a
 * cached branded color string over the resource color, and the single instance is reached through
 * getInstance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public class BrandingViewHelper {

    private static final String TAG = "iw0";

    private final int launcherBackgroundRes = DrawableIds2.launcher_background;
    private final int brandLogoRes = DrawableIds2.maas360_logo_white_background;
    private final int fontColorRes = ColorIds.container_app_name;

    private BitmapDrawable getBrandedBackground() {
        return ContainerInfo.getLauncherBackground();
    }

    private Bitmap getBrandedLogo() {
        return ContainerInfo.getCachedBitmap("brandedAndroidLauncherLogo");
    }

    private BrandingViewHelper() {

    }

    public static BrandingViewHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starts from the resource color and overrides it only when the cached string is non-empty and
     * Color.parseColor accepts it, as with "#FF0000". An unparseable value is logged and the
     * resource color is kept.
     */
    public int getFontColor(Context context) {
        int defaultFontColor = context.getResources().getColor(fontColorRes);

        // Grabbing Font color for container app name from Brandable elements
        String brandedFontColor = ContainerInfo.getCachedString("brandedAndroidLauncherFontColor");
        if (!TextUtils.isEmpty(brandedFontColor)) {
            try {
                defaultFontColor = Color.parseColor(brandedFontColor);
            } catch (Exception ex) {
                FileLogger.logErrorMessages(TAG, "Invalid font color from Brandable Elements ", brandedFontColor);
            }
        }
        return defaultFontColor;
    }

    public void applyBackground(View view) {
        BitmapDrawable bd = getBrandedBackground();
        if (bd == null) {
            view.setBackgroundResource(launcherBackgroundRes);
        } else {
            view.setBackground(bd);
        }
    }

    public void applyLogo(ImageView imageView) {
        Bitmap logo = getBrandedLogo();
        if (logo == null) {
            imageView.setImageResource(brandLogoRes);
        } else {
            // Clears any background color so the branded bitmap shows on its own; the resource
            // fallback branch leaves the background as it was.
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setImageBitmap(logo);
        }
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call.
     */
    private static class SingletonHolder {
        public static BrandingViewHelper INSTANCE = new BrandingViewHelper();
    }
}
