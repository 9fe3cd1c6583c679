/*
 * Header row for a security status list, inflated into this LinearLayout with RecyclerView layout
 * params. bind copies a DrawerItem's title, optional subtitle and icon into the views and then
 * chooses the click behaviour. The item's own listener comes first; otherwise a click opens a
 * SecurityStatusFragment created from the item's class; failing both, no listener is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SecurityStatusHeaderView extends LinearLayout {
    private static final String TAG = "qa6";
    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;
    private ImageView arrowView;
    private View rootView;
    private Context context;

    public SecurityStatusHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        this.rootView = LayoutInflater.from(this.context).inflate(LayoutResources.settings_security_status_section_header_view, this, true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the list width and fits
        // its content in height.
        this.rootView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        this.titleView = (TextView) findViewById(ViewIds4.security_status_section_header_text_view);
        this.subtitleView = (TextView) findViewById(ViewIds4.security_status_section_header_sub_text_view);
        this.iconView = (ImageView) findViewById(ViewIds4.security_status_section_header_image_view);
        this.arrowView = (ImageView) findViewById(ViewIds4.security_status_section_header_arrow_view);
    }

    public void bind(DrawerItem drawerItem, androidx.fragment.app.p fragmentHost) {
        this.titleView.setText(drawerItem.getTitle());
        // The subtitle is hidden with GONE (8) when empty or null, so it takes no space; VISIBLE
        // is 0.
        if (!TextUtils.isEmpty(drawerItem.getSubtitle())) {
            this.subtitleView.setVisibility(0);
            this.subtitleView.setText(drawerItem.getSubtitle());
        } else {
            this.subtitleView.setVisibility(8);
        }
        this.iconView.setImageResource(drawerItem.getIconResId());
        if (drawerItem.getClickListener() != null) {
            this.rootView.setOnClickListener(drawerItem.getClickListener());
        } else if (drawerItem.getActivityClass() != null) {
            this.rootView.setOnClickListener(new OnClickListener() { 
                @Override 
                public void onClick(View view) {
                    // A new fragment instance is created by reflection on every click; an
                    // instantiation or cast failure is logged rather than thrown.
                    try {
                        ((SecurityStatusFragment) drawerItem.getActivityClass().newInstance()).show2(fragmentHost);
                    } catch (Exception e) {
                        FileLogger.logError(SecurityStatusHeaderView.getLogTag(), e);
                    }
                }
            });
        } else {
            // Clearing the listener drops one set by an earlier bind of this view.
            this.rootView.setOnClickListener(null);
        }
        // The arrow depends only on the class, so an item with both a listener and a class shows
        // the arrow while a click runs the listener.
        if (drawerItem.getActivityClass() != null) {
            this.arrowView.setVisibility(0);
        } else {
            this.arrowView.setVisibility(8);
        }
    }

    static String getLogTag() {
        return TAG;
    }
}
