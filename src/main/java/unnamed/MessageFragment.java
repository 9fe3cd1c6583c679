/*
 * Shows the items of the settings manager's item store as two-line rows, and on a tap opens a
 * dialog with the item's text. The store is fetched once in onActivityCreated, then read again in
 * onResume and after each tap that changes a status, so the rows follow the store each time the
 * fragment comes back to the front. A row counts as unread while its status equals STATUS_OK;
 * tapping such a row writes STATUS_ERROR for it and rebuilds the list.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

/**
 * Lists the messages the administrator sent to the device, newest first. Opening one shows its
 * text and marks it read.
 */
public class MessageFragment extends ListFragment {

    private ItemList3 messageStore;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Held for the fragment's life; onActivityCreated runs before onResume, so onResume and
        // onListItemClick can rely on it being set.
        messageStore = ControlApplication.getInstance().getSettingsManager().getItemList();
        setEmptyText(getString(R.string.messages));
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages(messageStore.getAllItems());
    }

    /**
     * Each call sets a new adapter over the given list in place of the old one, instead of
     * notifying the current adapter.
     */
    private void showMessages(List<ApiResult> messages) {
        setListAdapter(new ArrayAdapter<ApiResult>(getActivity(),
                android.R.layout.simple_list_item_2, android.R.id.text1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ApiResult message = getItem(position);
                TextView subject = view.findViewById(android.R.id.text1);
                TextView details = view.findViewById(android.R.id.text2);
                subject.setText(message.getMessage());
                // Unread messages are shown in bold.
                subject.setTypeface(null, ApiResult.STATUS_OK.equals(message.getStatus())
                        ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
                // A null timestamp is shown as time zero instead of failing on unboxing.
                long received = message.getTimestamp() != null ? message.getTimestamp() : 0L;
                details.setText(message.getToken() + "  "
                        + DateUtils.formatDateTime(getContext(), received,
                                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
                return view;
            }
        });
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        ApiResult message = (ApiResult) listView.getItemAtPosition(position);
        new AlertDialog.Builder(getActivity())
                .setTitle(message.getMessage())
                .setMessage(message.getDetail())
                .setPositiveButton(R.string.ok, null)
                .show();
        if (ApiResult.STATUS_OK.equals(message.getStatus())) {
            // The write is keyed by the item's error code as text; the rows are then rebuilt from
            // a fresh read so the bold marking drops.
            messageStore.put(String.valueOf(message.getErrorCode()), ApiResult.STATUS_ERROR.toString());
            showMessages(messageStore.getAllItems());
        }
    }
}
