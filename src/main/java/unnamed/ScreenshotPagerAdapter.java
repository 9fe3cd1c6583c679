/*
 * Shows app screenshots from URLs as variable-width pages of a ViewPager. setUrls creates one
 * ImageView and ScreenshotHolder per non-null URL and starts an image load for each; a failed load
 * removes its holder, a successful one records a width scaled to the pager height. Only when the
 * loaded and failed counts together reach the URL count does applyAdapter attach the adapter, so
 * getCount, which returns loadedCount, matches the remaining holders. Tapping a page opens
 * AppScreenshotsActivity with the URL list and that position.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppScreenshotsActivity;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotPagerAdapter extends PagerAdapter {
    private AppCompatActivity host;
    private AppDetailActivity detailActivity;
    /**
     * Pager width and height captured at construction; index 1 scales images, index 0 divides page
     * widths and is later reset to the total page width capped at the pager width.
     */
    private float[] pagerSize;
    /**
     * Page selected when the adapter is attached, so it must be set before the last load finishes.
     */
    private int currentPosition;
    private ViewPager viewPager;
    private ArrayList<String> urls;
    /**
     * Holders in URL order; positions index into this list, so it has to hold exactly the loaded
     * pages when the adapter is attached.
     */
    private List<ScreenshotHolder> holders;
    /**
     * Both counters are bumped by the load callbacks; their sum is compared with the URL count to
     * know when every load has finished.
     */
    private int failedCount = 0;
    private int loadedCount = 0;
    private static final String TAG = "jr";

    public ScreenshotPagerAdapter(AppCompatActivity host, ViewPager viewPager) {
        this.holders = new ArrayList();
        this.host = host;
        this.pagerSize = new float[]{(float) viewPager.getWidth(), (float) viewPager.getHeight()};
        this.viewPager = viewPager;
    }

    /**
     * Narrows the pager to the sum of page widths when that is smaller than its current width,
     * then attaches the adapter and restores the selected page.
     */
    private void applyAdapter() {
        int totalWidth = getTotalWidth();
        if (totalWidth < this.viewPager.getWidth()) {
            ViewGroup.LayoutParams layoutParams = this.viewPager.getLayoutParams();
            layoutParams.width = totalWidth;
            this.viewPager.setLayoutParams(layoutParams);
            this.viewPager.requestLayout();
        }
        this.viewPager.setAdapter(this);
        this.viewPager.setCurrentItem(this.currentPosition);
    }

    /**
     * Returns the smallest of the two values and the pager width. Example: scaled 900, screen 1080
     * and pager 720 give 720.
     */
    private float clampWidth(float f, float f2) {
        if (!(f < f2)) {
            f = f2;
        }
        return f < ((float) this.viewPager.getWidth()) ? f : (float) this.viewPager.getWidth();
    }

    /**
     * Sums holder widths, truncating to int after each addition: widths 200.6 and 300.7 give 200
     * and then 500.
     */
    private int getTotalWidth() {
        int i = 0;
        for (ScreenshotHolder holder : this.holders) {
            i = (int) (((float) i) + holder.b());
        }
        return i;
    }

    public void setActivity(AppDetailActivity appDetailActivity) {
        this.detailActivity = appDetailActivity;
    }

    public void setUrls(ArrayList<String> arrayList) {
        this.urls = arrayList;
        if (this.urls != null) {
            // Each ImageView starts as a square of the pager height dimension until its image
            // loads.
            int dimension = (int) this.host.getResources().getDimension(DimenResourceIds.screenshots_pager_height);
            int size = this.urls.size();
            Display defaultDisplay = this.host.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            int screenWidth = point.x;
            int index = 0;
            while (index < size) {
                // Null entries get no holder, so holder positions follow the non-null URLs in
                // order.
                if (this.urls.get(index) != null) {
                    ImageView imageView = new ImageView(this.host);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(dimension, dimension));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ScreenshotHolder screenshotHolder = new ScreenshotHolder(imageView);
                    this.holders.add(screenshotHolder);
                    loadScreenshot(this.urls, size, screenWidth, index, imageView, screenshotHolder);
                }
                index++;
            }
        }
    }

    public void setCurrentPosition(int i) {
        this.currentPosition = i;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // Stays 0 until loads succeed, so no page is requested before then.
        return this.loadedCount;
    }

    @Override
    public float getPageWidth(int i) {
        // Page width as a fraction of pagerSize[0]; a width of 360 on a 720 pager gives 0.5.
        return ((ScreenshotHolder) this.holders.get(i)).b() / this.pagerSize[0];
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        try {
            // An index past the holders list lands in the catch below, which returns a hidden
            // placeholder view instead of throwing.
            View view = ((ScreenshotHolder) this.holders.get(position)).a();
            view.setContentDescription(this.host.getString(StringResourceIds9.screenshot_button_description));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    ScreenshotPagerAdapter.this.launchViewer(position);
                }
            });
            viewGroup.addView(view);
            // The first page shown hides the detail screen's progress indicator; clearing the
            // reference keeps it from happening again.
            if (!(this.detailActivity == null || this.detailActivity.isFinishing())) {
                this.detailActivity.hideScreenshotsProgress();
                this.detailActivity = null;
            }
            int totalWidth = getTotalWidth();
            // Recomputed on each page so later fractions are measured against the content width
            // when that is narrower than the pager.
            this.pagerSize[0] = Math.min((float) totalWidth, (float) this.viewPager.getWidth());
            return view;
        } catch (IndexOutOfBoundsException e) {
            FileLogger.logError(TAG, e);
            View view = new View(this.host);
            view.setVisibility(View.GONE);
            return view;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so identity is the test.
        return view == obj;
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved.
        return null;
    }

    private void loadScreenshot(final ArrayList<String> arrayList, final int total, final int screenWidth, final int index, ImageView imageView, final ScreenshotHolder screenshotHolder) {
        try {
            Glide.w(this.host).t((String) arrayList.get(index)).P0(DrawableRequestOptions.defaultOptions()).J0(new RequestCallback<Drawable>() {
                @Override
                public boolean handleError(ImageModel imageModel, Object obj, Target<Drawable> target, boolean isFirstResource) {
                    FileLogger.logErrorMessages(TAG, imageModel == null ? "Invalid URL " : imageModel.toString());
                    // The failed holder is removed so page positions only cover images that
                    // loaded.
                    ScreenshotPagerAdapter.this.failedCount = ScreenshotPagerAdapter.this.failedCount + 1;
                    ScreenshotPagerAdapter.this.holders.remove(screenshotHolder);
                    ScreenshotPagerAdapter.this.urls.remove(obj);
                    // If every load failed no page will appear, so the progress indicator is
                    // hidden here instead.
                    if (ScreenshotPagerAdapter.this.failedCount == total && ScreenshotPagerAdapter.this.detailActivity != null && !ScreenshotPagerAdapter.this.detailActivity.isFinishing()) {
                        ScreenshotPagerAdapter.this.detailActivity.hideScreenshotsProgress();
                    }
                    if (ScreenshotPagerAdapter.this.failedCount + ScreenshotPagerAdapter.this.loadedCount == total) {
                        ScreenshotPagerAdapter.this.applyAdapter();
                    }
                    return false;
                }

                @Override
                public boolean onSuccess(Drawable drawable, Object obj, Target<Drawable> target, DataSource3 dataSource, boolean isFirstResource) {
                    // scale the image to the pager height while keeping its aspect ratio
                    float scaledWidth = ScreenshotPagerAdapter.this.pagerSize[1] / ((float) drawable.getIntrinsicHeight()) * ((float) drawable.getIntrinsicWidth());
                    // Example: a pager height of 400 and an 800 by 1600 image give 400 / 1600 *
                    // 800 = 200 before clamping.
                    float width = ScreenshotPagerAdapter.this.clampWidth(scaledWidth, (float) screenWidth);
                    ScreenshotPagerAdapter.this.notifyDataSetChanged();
                    // The width stored here is what getPageWidth and getTotalWidth read.
                    screenshotHolder.c(width);
                    ScreenshotPagerAdapter.this.loadedCount = ScreenshotPagerAdapter.this.loadedCount + 1;
                    // Whichever callback arrives last, success or failure, attaches the adapter.
                    if (ScreenshotPagerAdapter.this.failedCount + ScreenshotPagerAdapter.this.loadedCount == total) {
                        ScreenshotPagerAdapter.this.applyAdapter();
                    }
                    return false;
                }
            }).H0(imageView);
        } catch (Exception e) {
            // A failure while starting the request is only logged.
            FileLogger.logErrorWithDetails(TAG, e, "Exception in loading screenshot");
        }
    }

    private void launchViewer(int position) {
        Intent intent = new Intent(this.host, AppScreenshotsActivity.class);
        // The viewer receives the adapter's URL list and the tapped position under the keys
        // screenshot_urls and curr_pos.
        intent.putStringArrayListExtra("screenshot_urls", this.urls);
        intent.putExtra("curr_pos", position);

        this.host.startActivity(intent);
    }
}
