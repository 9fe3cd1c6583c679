/*
 * Shows a dialog listing third-party library notices. onCreateDialog inflates a layout, wires its
 * vertical RecyclerView to LibraryNoticesAdapter and wraps the view in an AlertDialog with a title
 * and an OK button. The adapter loads two parallel string arrays from resources, names and
 * versions, and binds entry i of each to one row. Both strings are rendered as HTML, so names can
 * carry clickable links.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LegalNoticesDialogFragment extends DialogFragment {

    private static final String TAG = "dq3";
    /**
     * Static so the static nested adapter can log under the fragment's tag.
     */
    static String getLogTag() {
        return TAG;
    }

    private View legalNoticesView;
    private RecyclerView noticesRecyclerView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Activity parentActivity = getActivity();
        // Without an attached activity there is no inflater or context, so null is returned
        // instead of a dialog.
        if(parentActivity != null) {
            legalNoticesView = getActivity().getLayoutInflater().inflate(LayoutResources.legal_notices, null);
            noticesRecyclerView = (RecyclerView) legalNoticesView.findViewById(ViewIds4.legal_notice_list);

            LinearLayoutManager layoutManager = new LinearLayoutManager(parentActivity, RecyclerView.VERTICAL, false);
            noticesRecyclerView.setLayoutManager(layoutManager);
            noticesRecyclerView.setAdapter(new LibraryNoticesAdapter(parentActivity));

            AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
            builder.setView(legalNoticesView);
            builder.setTitle(getString(StringResourceIds2.legal_notices_title));
            // A null listener means the button only closes the dialog.
            builder.setPositiveButton(
                    StringResourceIds2.ok,
                    null);
            return builder.create();
        }
        return null;
    }

    static class LibraryNoticesAdapter extends RecyclerView.Adapter<LibraryNoticesAdapter.LibraryViewHolder> {

        /**
         * Parallel arrays: index i of libraryNames pairs with index i of libraryVersions.
         */
        String[] libraryNames;
        String[] libraryVersions;
        Context context;

        public LibraryNoticesAdapter(Context context) {
            this.context = context;
            libraryNames = context.getResources().getStringArray(ArrayResources.legal_notices_library_items_new);
            libraryVersions = context.getResources().getStringArray(ArrayResources.legal_notices_library_versions_new);

            // Mismatched lengths would let onBindViewHolder index past the shorter array, so both
            // are emptied and the list shows no rows.
            if (libraryNames.length != libraryVersions.length) {
                FileLogger.logErrorMessages(getLogTag(), "Illegal data sizes ,so not populating any data");
                libraryNames = new String[]{};
                libraryVersions = new String[]{};
            }

        }

        @Override
        public void onBindViewHolder(LibraryViewHolder viewHolder, int position) {
            // LinkMovementMethod makes anchor tags in the HTML name clickable; the version view
            // gets no movement method.
            viewHolder.libraryNameView.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.libraryNameView.setText(Html.fromHtml(libraryNames[position]));
            viewHolder.libraryVersionView.setText(Html.fromHtml(libraryVersions[position]));
        }

        @Override
        public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The cast expects the item layout's root to be a LinearLayout; attachToRoot false
            // leaves adding the row to RecyclerView.
            LinearLayout itemLayout = (LinearLayout) inflater
                    .inflate(LayoutResources.legal_notices_list_item, parent, false);
            return new LibraryViewHolder(itemLayout);
        }

        @Override
        public int getItemCount() {
            // Counting names alone relies on the constructor having made both arrays the same
            // length.
            return libraryNames.length;
        }

        class LibraryViewHolder extends RecyclerView.ViewHolder {
            public TextView libraryNameView;
            public TextView libraryVersionView;

            /**
             * Looks up the library name and version views of a list item.
             */
            public LibraryViewHolder(View itemView) {
                super(itemView);
                libraryNameView = (TextView) itemView.findViewById(ViewIds4.list_item_library_textview);
                libraryVersionView = (TextView) itemView.findViewById(ViewIds4.list_item_version_textview);
            }
        }
    }
}
