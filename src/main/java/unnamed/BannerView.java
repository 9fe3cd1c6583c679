/*
 * Shows a single banner for an AppBundle. The constructor inflates the layout and caches its child
 * views. setAppDisplayParam then picks the basic or advanced text layout, loads the image, writes
 * the text and installs a click listener. A click on an app bundle opens its detail screen, a
 * click on a category bundle opens a list for that category, and a click on any other bundle does
 * nothing. The basic flag set by setAppDisplayParam is read by updateBannerText and
 * getSubTextView, so both follow the last bundle shown. Pager dots are driven separately by the
 * caller through showPagerDots and hidePagerDots.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;

public class BannerView extends LinearLayout {

    private static final String TAG = "g20";
    private RelativeLayout bannerTextLayoutBasic;
    private RelativeLayout bannerTextLayoutAdvanced;

    private TextView bannerTextBasic;

    private TextView bannerHeadingAdvanced;
    private TextView bannerSubtextAdvanced;

    private ImageView bannerImage;
    private LinearLayout pagerDotsHolder;
    private RelativeLayout pagerDotsLayout;

    /**
     * True when the last bundle passed to setAppDisplayParam is not advanced. It starts false, so
     * before any bundle is set getSubTextView returns the advanced subtext view.
     */
    private boolean basic;

    public BannerView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children directly, so the
        // lookups below find them; every other method relies on these fields being set here.
        LayoutInflater.from(context).inflate(LayoutIds.custom_banner_view, this);
        bannerTextLayoutBasic = findViewById(ViewIds.banner_text_layout_basic);
        bannerTextBasic = findViewById(ViewIds.banner_text_basic);
        bannerTextLayoutAdvanced = findViewById(ViewIds.banner_text_layout_advanced);
        bannerHeadingAdvanced = findViewById(ViewIds.banner_heading_advanced);
        bannerSubtextAdvanced = findViewById(ViewIds.banner_subtext_advanced);
        bannerImage = findViewById(ViewIds.banner_image);
        pagerDotsLayout = findViewById(ViewIds.pager_dots_layout);
        pagerDotsHolder = findViewById(ViewIds.view_pager_dots_holder);
    }

    /**
     * Launches the {@code AppDetail} view
     */
    private void openAppDetail(final AppBundle appBundle) {
        Intent intent = AppDetailActivity.createIntent(getContext(), appBundle);
        getContext().startActivity(intent);
    }

    private void updateBannerText(String bannerHeading, String bannerSubtext, boolean isTextEnabled, String textColor) {

        // Black is kept for a null or empty color and for any value Color.parseColor rejects. For
        // example "#FF0000" gives red, while "red-ish" throws IllegalArgumentException, is logged
        // and leaves the text black.
        int color = Color.BLACK;
        if (!TextUtils.isEmpty(textColor)) {
            try {
                color = Color.parseColor(textColor);
            } catch (IllegalArgumentException e) {
                FileLogger.logWarningMessages(TAG, "Invalid Color ", textColor, " for ", bannerSubtext);
            }
        }

        // Basic mode shows only the subtext, in the basic layout; the heading is not used.
        if (basic) {
            bannerTextLayoutAdvanced.setVisibility(GONE);
            if (isTextEnabled) {
                bannerTextLayoutBasic.setVisibility(VISIBLE);
                bannerTextBasic.setText(bannerSubtext);
                bannerTextBasic.setTextColor(color);
            } else {
                bannerTextLayoutBasic.setVisibility(GONE);
            }


        } else {
            // Advanced mode always shows the heading; the subtext view appears only when text is
            // enabled.
            bannerTextBasic.setVisibility(GONE);
            bannerTextLayoutAdvanced.setVisibility(VISIBLE);
            bannerHeadingAdvanced.setText(bannerHeading);
            bannerHeadingAdvanced.setTextColor(color);

            if (isTextEnabled) {
                bannerSubtextAdvanced.setText(bannerSubtext);
                bannerSubtextAdvanced.setTextColor(color);
                bannerSubtextAdvanced.setVisibility(VISIBLE);
            } else {
                bannerSubtextAdvanced.setVisibility(GONE);
            }
        }
    }

    private void setBannerOnClickListener(final AppBundle item) {

        // A view keeps a single click listener, so each new bundle replaces the previous listener
        // and the item it captured.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isApp()) {
                    launchDetailFromBanner(BannerView.this, item);
                } else if (item.isCategory()) {
                    // Category bundles are opened through a descriptor that carries the title and
                    // the category id.
                    Descriptor descriptor = new Descriptor(item.getTitle(), 5);
                    descriptor.setValue(item.getCategoryId());
                    Intent intent = AppListActivity.createDescriptorIntent(
                            BannerView.this.getContext(), descriptor);
                    BannerView.this.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Show Pager Dots
     *
     * @param selectedPosition selected position
     * @param numberOfDots     number of dots
     */
    public void showPagerDots(int selectedPosition, int numberOfDots) {
        // Each call rebuilds the dots from scratch: the holder is cleared, then numberOfDots image
        // views are added in order.
        pagerDotsLayout.setVisibility(VISIBLE);
        pagerDotsHolder.setVisibility(VISIBLE);
        if (pagerDotsHolder != null) {
            pagerDotsHolder.removeAllViews();
        }

        ImageView[] dots = new ImageView[numberOfDots];
        for (int i = 0; i < numberOfDots; i++) {
            dots[i] = new ImageView(getContext());
            // For showPagerDots(1, 3) the dots read unselected, selected, unselected. A
            // selectedPosition outside 0 to numberOfDots - 1 leaves every dot unselected.
            if (i == selectedPosition) {
                dots[i].setImageDrawable(ContextDrawables.getDrawable(getContext(), DrawableIds.item_selected));
            } else {
                dots[i].setImageDrawable(ContextDrawables.getDrawable(getContext(), DrawableIds.item_unselected));
            }
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 4 on each side, which gives 8 between neighbouring dots.
            params.setMargins(4, 0, 4, 0);
            pagerDotsHolder.addView(dots[i], params);
        }
    }

    /**
     * Hide Pager dots layout.
     */
    public void hidePagerDots() {
        // INVISIBLE keeps the dots' space in the layout, so the banner does not shift;
        // showPagerDots makes the layout visible again.
        pagerDotsLayout.setVisibility(INVISIBLE);
    }

    /**
     * Returns the subtext view of whichever layout the last bundle selected.
     */
    public TextView getSubTextView() {
        if (basic) {
            return bannerTextBasic;
        }
        return bannerSubtextAdvanced;
    }

    /**
     * Loads the details of the app.
     */
    public void setAppDisplayParam(AppBundle appBundle) {
        // Must be set before updateBannerText runs, because that method reads it to choose the
        // layout.
        basic = !appBundle.isAdvanced();
        setBannerOnClickListener(appBundle);
        setImage(appBundle.getImageUrl());
        updateBannerText(
                appBundle.getTitle(),
                appBundle.getSubText(),
                appBundle.isTextEnabled(),
                appBundle.getTextColor());
    }

    public void setImage(String urlOninternalStorage) {
        ImageLoader.loadImage(getContext(), bannerImage, urlOninternalStorage, null, null);
    }

    public void setImage(Bitmap imageBitmap) {
        bannerImage.setImageBitmap(imageBitmap);
    }

    /**
     * Gives the click listener a static route to the private openAppDetail.
     */
    static void launchDetailFromBanner(BannerView bannerView, AppBundle targetApp) {
        bannerView.openAppDetail(targetApp);
    }
}
