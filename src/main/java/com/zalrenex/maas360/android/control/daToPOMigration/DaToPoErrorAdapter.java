/*
 * Supplies list rows for migration errors, one per ErrorItem. A row whose item has an intent is
 * shown in blue with a warning icon and is clickable: tapping it launches the intent, then
 * dismisses the dialog given to setDialog. A row without an intent is shown in black and ignores
 * taps.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationErrors.ErrorItem;

import unnamed.ColorResources4;
import unnamed.DrawableResourceIds;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.PermissionChecker2;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class DaToPoErrorAdapter extends BaseAdapter {

    private static final String logTag = "b";
    private List<ErrorItem> errors;
    private LayoutInflater inflater;
    private Context context;
    //dismiss migration dialog after click
    private androidx.appcompat.app.a_2 dialog;

    public DaToPoErrorAdapter(Context context, List<ErrorItem> errors) {
        this.context = context;
        this.errors = errors;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A failing dismiss is only logged, so the tap handler never throws.
     */
    private void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
    }

    public void setDialog(androidx.appcompat.app.a_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return errors.size();
    }

    @Override
    public Object getItem(int position) {
        return errors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses a recycled row when one is passed, and inflates a new one only when none is.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.da_to_po_error_layout, null);
        }

        final ErrorItem item = errors.get(position);

        TextView textView = (TextView)convertView.findViewById(ViewIds4.da_to_po_error_text);
        ImageView imageView = (ImageView) convertView.findViewById(ViewIds4.da_to_po_error_image);

        textView.setText(item.getErrorMessage());

        if (item.getIntent() != null) {
            imageView.setImageDrawable(PermissionChecker2.getDrawable(context, DrawableResourceIds.ic_warning_blue));
            textView.setTextColor(context.getResources().getColor(ColorResources4.blue));
            // The listener captures this row's item, so a recycled view always launches the item
            // it now shows.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = item.getIntent();
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        FileLogger.logErrorWithDetails(logTag, exception, "Not able to launch activity");
                        // If no activity can handle the intent, a toast is shown instead, and the
                        // dialog is still dismissed below.
                        Toast.makeText(context, StringResourceIds2.no_activity_found, Toast.LENGTH_SHORT).show();
                    }
                    dismissDialog();
                }
            });
        } else {
            imageView.setImageDrawable(PermissionChecker2.getDrawable(context, DrawableResourceIds.ic_warning_black));
            textView.setTextColor(context.getResources().getColor(ColorResources4.black));
            // Clears any listener left on a recycled row by an earlier item that had an intent.
            textView.setOnClickListener(null);
        }
        return convertView;
    }
}
