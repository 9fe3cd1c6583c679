/*
 * Shows the gateways currently in the connected state and lets the user disconnect one. A
 * CursorLoader queries GatewayUris.GATEWAY_URI for rows whose STATE equals the CONNECTED ordinal.
 * onLoadFinished then binds the cursor to a GatewayAdapter or shows the empty view instead.
 * Tapping a row opens DisconnectGatewayDialog with that row's guid, and confirming calls
 * GatewayConnector.disconnect. The loader starts in onCreateView and restarts on every resume, so
 * the list is queried again whenever the screen returns.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayConnectionInfo;

public class GatewayFragment extends SettingsTitleFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private ListView gatewayList = null;
    private View noGatewayView;

    /**
     * This loader id is shared by initLoader, restartLoader and onCreateLoader, and onCreateLoader
     * builds a loader only for this id.
     */
    private static final int CONNECTED_GATEWAYS_LOADER = 101;

    public static class DisconnectGatewayDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The guid comes from the arguments Bundle under the key that showDisconnectDialog
            // writes, so the two key strings must match. Arguments are kept when the system
            // recreates the fragment.
            final String guid = getArguments().getString("GATEWAY_GUID");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(StringResourceIds2.disconnect_gateway_title);
            builder.setMessage(StringResourceIds2.disconnect_gateway_message);
            builder.setPositiveButton(getString(StringResourceIds2.ok),
                    new Dialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GatewayConnector.getInstance().disconnect(guid);
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton(getString(StringResourceIds2.cancel),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return builder.create();
        }

    }

    void showDisconnectDialog(String gatewayGuid) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        DialogFragment disconnectDialog = new DisconnectGatewayDialog();
        Bundle args = new Bundle();
        args.putString("GATEWAY_GUID", gatewayGuid);
        disconnectDialog.setArguments(args);
        // Each call creates a new dialog, and show commits the transaction it is given.
        disconnectDialog.show(ft, "MyDialog");
    }


    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        if (arg0 == CONNECTED_GATEWAYS_LOADER) {
            // Matching on the ordinal ties the query to the declaration order of GatewayState, so
            // stored STATE values must use the same ordinals.
            String selection = "STATE"
                    + "="
                    + MaaS360GatewayConnectionInfo.GatewayState.CONNECTED.ordinal();
            return new CursorLoader(getActivity(), GatewayUris.GATEWAY_URI,
                    null, selection, null, null);
        }
        return null;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent, hence the suppressed InflateParams warning. The
        // fragment manager adds the returned view to the container.
        View view = inflater.inflate(
                LayoutResources.fragment_settings_gateway, null, false);
        noGatewayView = view.findViewById(ViewIds4.no_gateway_layout);
        gatewayList = (ListView) view.findViewById(ViewIds4.connected_gateways_list_view);
        // Item clicks are forwarded to the row's own listener set in bindView, so tapping through
        // the list or on the row both open the disconnect dialog.
        gatewayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (view != null) {
                    view.callOnClick();
                }
            }
        });
        // initLoader reuses an existing loader with this id, so creating the view again does not
        // start a second query.
        getActivity().getLoaderManager().initLoader(CONNECTED_GATEWAYS_LOADER,
                null, this);
        setSettingsTitle(view, StringResourceIds2.connected_gateways);
        return view;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        // Dropping the adapter releases the old cursor. The next onLoadFinished then builds a
        // fresh GatewayAdapter.
        gatewayList.setAdapter(null);
    }

    private class GatewayAdapter extends CursorAdapter {
        public GatewayAdapter(Context context, Cursor cursor) {

            super(context, cursor, 0);
        }

        @Override
        public void bindView(View convertView, Context context, Cursor cursor) {
            // The gateway is read from the cursor's current row at bind time and captured by the
            // listener. Each row's click therefore carries its own guid, even when views are
            // recycled.
            final GatewayInfo gateway = GatewayInfo.fromCursor(cursor);
            TextView nameTextView = (TextView) convertView
                    .findViewById(ViewIds4.gateway_name_text_view);
            nameTextView.setText(gateway.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDisconnectDialog(gateway.getGuid());
                }
            });
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup arg2) {
            return LayoutInflater.from(context).inflate(
                    LayoutResources.fragment_settings_gateway_item, null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty result only swaps visibility and leaves the adapter's cursor as it was. A
        // non-empty result creates the adapter once, and later results swap cursors with
        // changeCursor, which closes the previous cursor.
        if (cursor.getCount() > 0) {
            gatewayList.setVisibility(View.VISIBLE);
            noGatewayView.setVisibility(View.GONE);

            if (gatewayList.getAdapter() == null) {
                GatewayAdapter gatewayAdapter = new GatewayAdapter(getActivity(), cursor);
                gatewayList.setAdapter(gatewayAdapter);
            } else {
                ((GatewayAdapter) gatewayList.getAdapter())
                        .changeCursor(cursor);
            }
        } else {
            gatewayList.setVisibility(View.GONE);
            noGatewayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting discards the previous query and runs a new one, so gateways disconnected
        // while the screen was away drop out of the list.
        getActivity().getLoaderManager().restartLoader(CONNECTED_GATEWAYS_LOADER, null, this);
    }
}
