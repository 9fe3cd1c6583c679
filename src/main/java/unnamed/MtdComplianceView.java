/*
 * Shows compliance items as rows, each with a header, a description and an action button. The
 * constructor inflates the container layout into this view. setModel then adds one row per item to
 * the holder found inside that layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View listing MTD compliance details. */
public class MtdComplianceView extends LinearLayout {

    private static final String TAG = "ga6";

    private final Context context;

    private LinearLayout complianceViewHolder;

    public MtdComplianceView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attach set to true, inflate adds the layout to this view and returns this view, so
        // the RecyclerView layout params below apply to this view itself.
        View mtdComplianceView =
                inflater.inflate(LayoutResources.settings_security_mtd_compliance_detail, this, true);
        mtdComplianceView.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        complianceViewHolder = mtdComplianceView.findViewById(ViewIds4.compliance_view_holder);
    }

    private void addComplianceRow(ComplianceItem complianceItem) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against this view to get its layout params but not attached, because the row is
        // added to the holder instead.
        View complianceRow =
                inflater.inflate(
                        LayoutResources.settings_security_compliance_detail_row, this, false);
        TextView textView =
                complianceRow.findViewById(ViewIds4.security_mtd_compliance_header_text_view);
        TextView descTextView =
                complianceRow.findViewById(ViewIds4.security_mtd_compliance_description_text_view);
        Button button = complianceRow.findViewById(ViewIds4.security_mtd_compliance_button);
        textView.setText(complianceItem.getHeaderText());
        descTextView.setText(complianceItem.getDescriptionText());
        button.setText(complianceItem.getButtonText());
        // Click listeners receive the button as their view, so they can read this tag from it.
        button.setTag(complianceItem.getButtonTag());
        button.setOnClickListener(complianceItem.getClickListener());
        complianceViewHolder.addView(complianceRow);
    }

    /** Populates the view based on the values in the model. */
    public void setModel(ItemList2 itemList) {
        // A null list is logged and ignored. Rows are appended to any rows already present, since
        // nothing is cleared first.
        if (itemList.getItems() == null) {
            Logger2.logErrorMessages(TAG, "MTD compliance list is null. Cannot populate view");
            return;
        }
        itemList.getItems().forEach(this::addComplianceRow);
    }
}
