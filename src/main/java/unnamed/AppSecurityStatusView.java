/*
 * Displays one flagged installed app as a row. The constructor inflates the row layout into this
 * LinearLayout and caches its children. setModel then fills them from the model and points the
 * button at the system uninstall screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppSecurityStatusView extends LinearLayout {

    private static final String TAG = "w96";
    private Context context;
    private TextView titleView;
    private ImageView iconView;
    private TextView descriptionView;
    private TextView subTextView;
    private Button actionButton;

    public AppSecurityStatusView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this view, so the RecyclerView params (-1
        // MATCH_PARENT width, -2 WRAP_CONTENT height) size the row itself.
        LayoutInflater.from(context).inflate(LayoutResources.settings_security_status_app_view, this, true).setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        titleView = (TextView) findViewById(ViewIds4.security_status_app_main_title);
        iconView = (ImageView) findViewById(ViewIds4.security_status_app_image_view);
        descriptionView = (TextView) findViewById(ViewIds4.security_status_app_text_view);
        subTextView = (TextView) findViewById(ViewIds4.security_status_app_sub_text_view);
        actionButton = (Button) findViewById(ViewIds4.security_status_app_button);
    }

    public void setModel(final AppSecurityStatusModel model) {
        // An empty or null title hides the view instead of leaving a blank line.
        if(!TextUtils.isEmpty(model.getTitle())){
            titleView.setText(model.getTitle());
            titleView.setVisibility(VISIBLE);
        }else {
            titleView.setVisibility(GONE);
        }

        // If the package is not installed, the exception is only logged, and the icon and name
        // views keep whatever they showed before.
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(model.getPackageName());
            iconView.setImageDrawable(icon);
            CharSequence name = context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(model.getPackageName(), PackageManager.GET_META_DATA));
            descriptionView.setText(name);
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logError(TAG, e);
        }

        // Escaping the malware type keeps markup characters in it from being rendered by
        // Html.fromHtml.
        subTextView.setText(Html.fromHtml(context.getString(StringResourceIds2.mtd_malware_type, Html.escapeHtml(model.getMalwareType()))));

        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DELETE with a package URI opens the uninstall prompt; NEW_TASK is needed
                // because the stored context need not be an Activity.
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", model.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppSecurityStatusView.this.context.startActivity(intent);
            }
        });

    }
}
