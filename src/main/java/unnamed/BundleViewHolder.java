/*
 * Binds one list row for an app bundle: its name, app count, icon, an optional install-all button
 * and a description cut to two lines with a read-more link. bind fills the views from the item,
 * and the image callbacks switch off the progress spinner. After the description's first layout, a
 * one-shot layout listener caps it at two lines, checks whether it overflows, trims the text and
 * shows or hides the link. Tapping the link passes the full description to the hosting list
 * activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;
import com.zalrenex.maas360.android.appcatalog.ui.views.MaterialProgressBar;

public class BundleViewHolder extends ContextViewHolder<AppListAdapter> {
    private static final String TAG = "pb0";
    private ImageView bundleImage;
    private TextView bundleName;
    private TextView appCountText;
    private TextView descriptionText;
    private Button installAllButton;
    private TextView readMoreText;
    private MaterialProgressBar loadingProgress;

    public BundleViewHolder(View itemView) {
        super(itemView);
        bundleImage = (ImageView) itemView.findViewById(ViewIds2.bundle_image);
        installAllButton = (Button) itemView.findViewById(ViewIds2.install_all_btn);
        bundleName = (TextView) itemView.findViewById(ViewIds2.bundle_name);
        appCountText = (TextView) itemView.findViewById(ViewIds2.bundle_app_count);
        loadingProgress = (MaterialProgressBar) itemView.findViewById(ViewIds2.loading_progress_dialog);
        descriptionText = (TextView) itemView.findViewById(ViewIds2.bundle_detail_description_text);
        readMoreText = (TextView) itemView.findViewById(ViewIds2.bundle_detail_read_more_text);
    }

    @Override
    public void bind(int position, final AppListAdapter item) {
        // The item's callback supplies the bundle, and it is final so the click listeners below
        // can capture it.
        final AppBundle2 bundle = item.getCallback();

        bundleName.setText(bundle.getName());
        // The count is formatted into a string resource through the application-wide context, not
        // the row's own view context.
        appCountText.setText(
                AppComponent.get().getContext()
                        .getResources()
                        .getString(StringResourceIds9.app_count, item.getCount()));

        // The button shows only when the item reports hasOnlyFlagged. Otherwise GONE removes it
        // from layout, which also resets a recycled row that had shown it.
        if (item.hasOnlyFlagged()) {
            installAllButton.setVisibility(View.VISIBLE);
            installAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = AppComponent.get().getContext();
                    Toast.makeText(
                            context,
                            String.format(
                                    context.getResources()
                                            .getString(StringResourceIds9.bundle_installation_text),
                                    bundle.getName()),
                            Toast.LENGTH_SHORT)
                            .show();
                    // The toast appears first, and then a loader for the bundle's server id starts
                    // without blocking the click.
                    new ItemListLoader(bundle.getServerId()).execute();
                }
            });
        } else {
            installAllButton.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(this.bundleImage.getContext(),
                this.bundleImage,
                bundle.getIconUrl(),
                null,
                new RequestCallback<Drawable>() {
                    @Override
                    public boolean onSuccess(Drawable drawable,
                                             Object obj,
                                             ImageTarget<Drawable> target,
                                             DataSource3 DataSource,
                                             boolean isFirstResource) {
                        // On success the spinner is hidden but keeps its layout space (INVISIBLE),
                        // and the image is made visible.
                        BundleViewHolder.this.loadingProgress.setVisibility(View.INVISIBLE);
                        BundleViewHolder.this.bundleImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                
                    @Override
                    public boolean handleError(ImageModel imageModel,
                                               Object target,
                                               ImageTarget<Drawable> glideTarget,
                                               boolean isFirstResource) {
                        // On error only the spinner is hidden, and the image view keeps whatever
                        // visibility it already had.
                        BundleViewHolder.this.loadingProgress.setVisibility(View.INVISIBLE);
                        return false;
                    }
                });

        // The read-more listener is attached on every bind, even when the link ends up hidden
        // below.
        readMoreText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showDescription(item);
                                            }
                                        }
        );

        // A null or empty description hides both the text and the link.
        if (TextUtils.isEmpty(bundle.getDescription())) {
            descriptionText.setVisibility(View.GONE);
            readMoreText.setVisibility(View.GONE);
        } else {
            descriptionText.setText(bundle.getDescription());
            descriptionText.setVisibility(View.VISIBLE);

            // Line counts exist only after layout, so the overflow check waits for the next global
            // layout pass.
            descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final ViewTreeObserver observer = BundleViewHolder.this.descriptionText.getViewTreeObserver();
                            
                            // The listener removes itself before changing the view, so it runs
                            // once per bind even though the text and line-limit changes below
                            // cause further layout passes.
                            observer.removeOnGlobalLayoutListener(this);

                            // The view is capped at two lines, and the overflow test that follows
                            // compares the layout's line count against that same limit of two.
                            BundleViewHolder.this.descriptionText.setMaxLines(2);
                            BundleViewHolder.this.updateReadMoreVisibility();
                        }
                    });
        }
    }

    private void updateReadMoreVisibility() {
        if (isDescriptionOverflowing()) {
            readMoreText.setVisibility(View.VISIBLE);
        } else {
            readMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the current layout has more than two lines, and in that case also trims
     * the text to what fits in those two lines. A null layout, meaning the view has not been laid
     * out yet, counts as not overflowing.
     */
    private boolean isDescriptionOverflowing() {
        boolean overflowing = false;
        Layout textLayout = descriptionText.getLayout();
        if (textLayout != null && textLayout.getLineCount() > 2) {
            overflowing = true;
            // Lines are numbered from zero, so index 1 gives the offset just past the last visible
            // character of the second line.
            int lastDisplayedCharacterPos = textLayout.getLineVisibleEnd(1);
            ellipsizeDescription(lastDisplayedCharacterPos);
        }
        return overflowing;
    }

    /**
     * Keeps the first lastDisplayCharPos - 2 characters and appends three dots. For example, an
     * end offset of 80 keeps characters 0 to 77 and then adds "...". The offset must be at least 2
     * for subSequence.
     */
    private void ellipsizeDescription(int lastDisplayCharPos) {
        String newDescription =
                this.descriptionText.getText().subSequence(0, lastDisplayCharPos - 2) + "...";
        this.descriptionText.setText(newDescription);
    }

    /**
     * Shows the name and full description through the hosting list activity. Any other context
     * only logs an error, so nothing appears on screen.
     */
    public void showDescription(AppListAdapter item) {
        AppBundle2 bundle = item.getCallback();
        Context context = getContext();
        if (context instanceof AppListActivity) {
            ((AppListActivity) context).showDescription(bundle.getName(), bundle.getDescription());
        } else {
            FileLogger.logErrorMessages(TAG, "Not able to show Bundle Description");
        }
    }
}
