/*
 * Feeds a RecyclerView from one flat list that mixes section headers and Wi-Fi entries. The list
 * holds a my-networks header at index 0, then its entries, then, if present, a restricted header
 * and its entries. restrictedStartPosition marks the index just after the restricted header, and
 * each network row compares its adapter position with it to decide whether it is restricted. The
 * adapter is also the ActiveNetworkTracker passed to every row view, so all rows share one
 * selectedNetwork.
 */
package com.zalrenex.maas360.android.wifi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigParcel;
import unnamed.LayoutResourceIds;
import unnamed.SettingsEntry;
import unnamed.StringIds2;

public class WifiNetworkAdapter extends RecyclerView.Adapter implements WifiScanResultView.ActiveNetworkTracker {

    /**
     * Elements are SectionHeader or SettingsEntry; getItemViewType maps them to 1 and 0.
     */
    private final List<Object> items = new ArrayList<>();
    private final SectionHeader myNetworksHeader;
    private final SectionHeader restrictedNetworksHeader;
    /**
     * Index of the first restricted entry, or -1 when the restricted header is absent; recomputed
     * after each header-adding insert.
     */
    private int restrictedStartPosition;

    private SettingsEntry selectedNetwork;

    public WifiNetworkAdapter(Context context) {
        restrictedStartPosition = -1;
        myNetworksHeader = new SectionHeader(context.getResources().getString(StringIds2.title_my_networks));
        restrictedNetworksHeader = new SectionHeader(context.getString(StringIds2.title_restricted_networks));
    }

    private void addMyNetworks(List<SettingsEntry> myNetworks) {
        addMyNetworksHeader();
        // Index 1 is just after the header, so these entries go ahead of any already there.
        items.addAll(1, myNetworks);
        updateRestrictedStartPosition();
    }

    private void addMyNetworksHeader() {
        // SectionHeader does not override equals, so this looks for this exact header instance.
        if (items.indexOf(myNetworksHeader) == -1) {
            items.add(0, myNetworksHeader);
        }
    }

    private void addRestrictedNetworksHeader() {
        if (items.indexOf(restrictedNetworksHeader) == -1) {
            items.add(restrictedNetworksHeader);
        }
    }

    private void addRestrictedNetworks(List<SettingsEntry> restrictedNetworks) {
        addRestrictedNetworksHeader();
        items.addAll(restrictedNetworks);
        updateRestrictedStartPosition();
    }

    private void updateRestrictedStartPosition() {
        if (items.contains(restrictedNetworksHeader)) {
            // Example: [header, A, B, restricted header, X] gives 4.
            restrictedStartPosition = items.indexOf(restrictedNetworksHeader) + 1;
        } else {
            restrictedStartPosition = -1;
        }
    }

    public void addNetworkIfAbsent(SettingsEntry settingsEntry) {
        // Uses SettingsEntry.equals, so an equal entry already in either section blocks the
        // insert.
        if (!items.contains(settingsEntry)) {
            insertMyNetwork(settingsEntry);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean isActiveNetwork(SettingsEntry item) {
        // Needs a non-null item; when nothing is selected yet the result is false.
        return item.equals(selectedNetwork);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);

        if (item instanceof SettingsEntry) {
            return 0;
        }

        if (item instanceof SectionHeader) {
            return 1;
        }

        return -1;
    }

    public void insertMyNetwork(SettingsEntry wifiScanResult) {
        addMyNetworksHeader();
        // New entries go to the top of my networks, which pushes the restricted header down one;
        // in the example above the position moves from 4 to 5.
        items.add(1, wifiScanResult);
        updateRestrictedStartPosition();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type, which onCreateViewHolder chose from the same codes, so
        // the casts match.
        switch (holder.getItemViewType()) {
            case 0:
                ((NetworkViewHolder)holder).bind((SettingsEntry)items.get(position));
                break;

            case 1:

                ((SectionViewHolder)holder).bind((SectionHeader)items.get(position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new NetworkViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResourceIds.view_wifi_network, parent, false));

            case 1:
                return new SectionViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResourceIds.view_section, parent, false));

            default:
                return null;
        }
    }

    public void setNetworks(List<SettingsEntry> settingsEntries, List<SettingsEntry> restrictedNetworks) {
        items.clear();
        addMyNetworks(settingsEntries);
        // The my-networks header is added even for an empty list, but the restricted header only
        // when restricted entries exist. Two own and three restricted entries give seven items and
        // a restricted start of 4.
        if (restrictedNetworks.size() > 0) {
            addRestrictedNetworks(restrictedNetworks);
        }

        notifyDataSetChanged();
    }

    public void refreshNetwork(SettingsEntry settingsEntry) {
        if (items.contains(settingsEntry)) {
            int startPosition = items.indexOf(settingsEntry);
            // Removing and re-adding at the same index swaps the stored entry for the passed
            // instance and keeps its place.
            items.remove(settingsEntry);
            items.add(startPosition, settingsEntry);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setActiveNetwork(SettingsEntry item) {
        selectedNetwork = item;
    }

    public void clearNetworks() {
        items.clear();
        restrictedStartPosition = 0;
        notifyDataSetChanged();
    }

    public int findNetworkPosition(ConfigParcel network) {
        // Headers are skipped; a null network or no identifier match returns NO_POSITION.
        if (network != null) {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof SettingsEntry && ((SettingsEntry)item).getIdentifier().equals(network)) {
                    return i;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public void removeNetwork(SettingsEntry network) {
        // remove(Object) drops the first equal entry, and nothing is notified when there was no
        // match.
        if (items.remove(network)) {
            notifyDataSetChanged();
        }
    }

    private static class SectionHeader {
        private final String title;

        private SectionHeader(String title) {
            this.title = title;
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        protected SectionViewHolder(View itemView) {
            super(itemView);
            // Assumes the root of the inflated section layout is a TextView.
            titleView = (TextView) itemView;
        }

        void bind(SectionHeader sectionHeader) {
            titleView.setText(sectionHeader.title);
        }
    }

    class NetworkViewHolder extends RecyclerView.ViewHolder {

        private WifiScanResultView networkView;

        protected NetworkViewHolder(View itemView) {
            super(itemView);

            networkView = (WifiScanResultView) itemView;
        }

        void bind(SettingsEntry settingsEntry) {
            // The position is read at bind time: with a restricted start of 4, the row at 5 is
            // restricted and the row at 2 is not.
            boolean restricted = restrictedStartPosition != -1 && getAdapterPosition() >= restrictedStartPosition;
            networkView.setWifiScanResult(settingsEntry, restricted, WifiNetworkAdapter.this);
        }
    }
}
