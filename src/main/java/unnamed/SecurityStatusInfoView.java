/*
 * Security status card that inflates its layout once at construction and then shows or hides its
 * title, description, subtext and action button from a model. Each part is shown only when the
 * model supplies it, so a reused view hides any parts the new model lacks.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SecurityStatusInfoView extends LinearLayout {
	private Context context;
	private TextView titleView;
	private TextView descriptionView;
	private TextView subTextView;
	private Button actionButton;

	public SecurityStatusInfoView(final Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Inflating with attach set to true returns this view itself, so the RecyclerView params
		// make this view fill the width and wrap its content height.
		View view = LayoutInflater.from(context).inflate(LayoutResources.settings_security_status_info_view, this, true);
		view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		titleView = (TextView) findViewById(ViewIds4.security_status_info_text_view);
		descriptionView = (TextView) findViewById(ViewIds4.security_status_info_description);
		subTextView = (TextView) findViewById(ViewIds4.security_status_info_sub_text_view);
		actionButton = (Button) findViewById(ViewIds4.security_status_info_button);
	}

	public void setModel(final SecurityStatusInfoModel model) {
		//Setting title if exist
		if (!TextUtils.isEmpty(model.getTitle())) {
			titleView.setText(model.getTitle());
			titleView.setVisibility(VISIBLE);
		} else {
			titleView.setVisibility(GONE);
		}

		//Setting main description if exist
		if (!TextUtils.isEmpty(model.getDescription())) {
			descriptionView.setText(model.getDescription());
			descriptionView.setVisibility(VISIBLE);
		} else {
			descriptionView.setVisibility(GONE);
		}

		//Setting subtext and formatting it if exist
		if (!TextUtils.isEmpty(model.getSubText())) {
			// The subtext is parsed as HTML, so its markup is rendered rather than shown as plain
			// text.
			subTextView.setText(Html.fromHtml(model.getSubText()));
			subTextView.setVisibility(VISIBLE);
		} else {
			subTextView.setVisibility((GONE));
		}

		//Setting button text and its onclickListener if any
		if (model.getClickListener() != null) {
			actionButton.setText(model.getButtonText());
			actionButton.setVisibility(VISIBLE);
			actionButton.setOnClickListener(model.getClickListener());
		} else {
			actionButton.setVisibility(GONE);
		}
	}
}
