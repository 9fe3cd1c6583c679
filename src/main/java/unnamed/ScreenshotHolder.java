package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * One screenshot page of the app details pager: its view and the width the loaded image is shown
 * at.
 */
public class ScreenshotHolder {

    private final View view;

    private float width;

    public ScreenshotHolder(View view) {
        this.view = view;
    }

    /**
     * The page's view.
     */
    public View a() {
        return view;
    }

    /**
     * The page's width in pixels; 0 until its image has loaded.
     */
    public float b() {
        return width;
    }

    /**
     * Sets the page's width in pixels and sizes the view to it.
     */
    public void c(float width) {
        this.width = width;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = (int) width;
            view.setLayoutParams(params);
        }
    }
}
