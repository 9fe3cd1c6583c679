/*
 * Header row for a security-status list. It inflates its layout into itself, fills the icon,
 * title, subtitle and quarantine indicator from a model in bind, and opens a fragment each time
 * the detail text is tapped. initViews runs in the constructor, so the view fields are set before
 * bind can be called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SecurityStatusTitleView extends LinearLayout {
    private static final String TAG = "la6";
    private final Context context;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout quarantineHolder;
    private TextView detailView;

    public SecurityStatusTitleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * With attachToRoot true, inflate returns this view, so the layout params below apply to the
     * view itself: match_parent (-1) width and wrap_content (-2) height, as
     * RecyclerView.LayoutParams.
     */
    private void initViews() {
        LayoutInflater.from(this.context)
                .inflate(LayoutResources.settings_security_status_main_title_view, this, true)
                .setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        this.iconView = findViewById(ViewIds4.security_status_main_title_image_view);
        this.titleView = findViewById(ViewIds4.security_status_main_title_text_view);
        this.subtitleView = findViewById(ViewIds4.security_status_main_title_sub_text_view);
        this.quarantineHolder = findViewById(ViewIds4.security_status_quarantine_holder);
        this.detailView = findViewById(ViewIds4.settings_view_detail_textview);
    }

    public void bind(final SecurityStatusTitleModel item, final androidx.fragment.app.p fragmentManager) {
        this.iconView.setImageResource(item.getIconRes());
        this.titleView.setText(item.getTitle());
        this.subtitleView.setText(item.getSubtitle());
        // GONE rather than INVISIBLE, so a view that is not quarantined takes no space.
        this.quarantineHolder.setVisibility(item.isQuarantined() ? VISIBLE : GONE);
        // Every bind replaces the earlier listener, so a recycled view always opens the fragment
        // of the last item bound to it.
        this.detailView.setOnClickListener(view -> {
            // A new fragment is made by reflection on each tap, which needs an accessible
            // no-argument constructor; failures, including a failed cast, are logged and nothing
            // is shown.
            try {
                ((SecurityStatusFragment) item.getFragmentClass().newInstance()).show2(fragmentManager);
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
        });
    }
}
