/*
 * Binds rows of a downloads cursor to list items that show an icon, a name, a size, a progress bar
 * and up to two action buttons. newView inflates the row and stores a ViewHolder as its tag;
 * bindView, which CursorAdapter calls for new and recycled rows, reads that tag, turns the cursor
 * row into a DownloadTask2 and sets the views by the download's state. The action buttons call
 * pause, resume or cancel on the DownloadManager singleton, and resume first checks for a
 * connected network.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * CursorAdapter that presents downloads on the ui
 *
 */
public class DownloadListAdapter extends CursorAdapter {
    /**
     * Taken from the DownloadManager singleton in the constructor; every click listener made in
     * bindView calls it.
     */
    DownloadManager downloadController;
    private static final String TAG = "gn1";

    public DownloadListAdapter(final Context context, Cursor cursor) {
        // Flags 0 asks CursorAdapter for neither auto-requery nor content-observer registration.
        super(context, cursor, 0);
        downloadController = DownloadManager.getInstance();
    }

    /**
     * Checks for a connected network and shows a toast when there is none.
     */
    static boolean checkNetworkAvailable(final DownloadListAdapter dm,
                                         final Context context) {
        // Static entry point for the listeners in bindView; a false result has already shown the
        // no-internet toast.
        return dm.hasActiveNetwork(context);
    }

    private boolean hasActiveNetwork(Context context) {
        boolean networkConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stops at the first connected network; a null or empty array leaves the result false.
        NetworkInfo info[] = connectivityManager.getAllNetworkInfo();
        if (info != null && info.length > 0) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].isConnected()) {
                    networkConnected = true;
                    FileLogger.logDebugMessages(TAG, "Found active network ", info[i].getTypeName());
                    break;
                }
            }
        }
        if (!networkConnected) {
            Toast.makeText(context, StringIds.downloads_no_internet, Toast.LENGTH_SHORT).show();
        }
        return networkConnected;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // The holder was attached in newView; a recycled row brings the listeners and visibility
        // of its previous row, which is why each state branch resets them.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        long resourceIconResId = 0;
        final DownloadTask2 download = DownloadTask2.fromCursor(cursor);

        resourceIconResId = download.getResourceIcon();

        // A resource id of 0 gets a dark gray placeholder; any other id is narrowed to int for
        // setImageResource.
        if (resourceIconResId == 0) {
            viewHolder.icon.setImageDrawable(new ColorDrawable(Color.DKGRAY));
        } else {
            viewHolder.icon.setImageResource((int) resourceIconResId);
        }

        viewHolder.nameView.setText(TextUtils.isEmpty(download.getDisplayName()) ? ""
                : download.getDisplayName());

        final long totalBytes = download.getTotalBytes();
        // A size of 0 or less is shown as the "unknown total size" string rather than formatted
        // bytes.
        viewHolder.sizeView.setText(totalBytes > 0 ? Formatter.formatFileSize(context, totalBytes)
                : context.getString(StringIds.unknown_total_size));

        // Ongoing downloads show an indeterminate bar, a pause button only when the download can
        // resume, and a cancel button.
        if (download.getState() == DownloadState.ONGOING) {
            viewHolder.progressView.setVisibility(View.VISIBLE);
            viewHolder.progressView.setIndeterminate(true);

            if (download.isSupportsResume()) {
                viewHolder.primaryActionView.setBackgroundResource(DrawableResources2.ic_pause);
                viewHolder.primaryActionView.setContentDescription(context.getResources().getString(StringIds.download_pause));
                viewHolder.primaryActionView.setVisibility(View.VISIBLE);
                // Each listener captures this bind's download, so a recycled row acts on the
                // download it shows now.
                viewHolder.primaryActionView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        downloadController.pauseDownload(download.getDownloadId());
                    }
                });
            } else {
                viewHolder.primaryActionView.setVisibility(View.GONE);
            }

            viewHolder.secondaryActionView.setBackgroundResource(DrawableResources2.ic_stop);
            viewHolder.secondaryActionView.setContentDescription(context.getResources().getString(StringIds.download_cancel));
            viewHolder.secondaryActionView.setVisibility(View.VISIBLE);
            viewHolder.secondaryActionView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    downloadController.cancelDownload(download.getDownloadId());
                }
            });
        } else if (download.getState() == DownloadState.USER_PAUSED) {
            // Paused rows hide the bar and offer resume and cancel.
            viewHolder.progressView.setVisibility(View.INVISIBLE);
            viewHolder.primaryActionView.setBackgroundResource(DrawableResources2.ic_resume);
            viewHolder.primaryActionView.setContentDescription(context.getResources().getString(StringIds.download_resume));
            viewHolder.primaryActionView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Resume goes ahead only when a network is connected; otherwise the toast is
                    // shown and nothing is sent.
                    if (checkNetworkAvailable(DownloadListAdapter.this, context)) {
                        downloadController.resumeDownload(download.getDownloadId());
                    }
                }
            });
            viewHolder.secondaryActionView.setBackgroundResource(DrawableResources2.ic_stop);
            viewHolder.secondaryActionView.setContentDescription(context.getResources().getString(StringIds.download_cancel));
            viewHolder.secondaryActionView.setVisibility(View.VISIBLE);
            viewHolder.secondaryActionView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    downloadController.cancelDownload(download.getDownloadId());
                }
            });
        } else if (download.getState() == DownloadState.POST_DOWNLOAD_PROCESSING) {
            // While post-processing, both buttons are hidden and cannot be pressed.
            viewHolder.progressView.setIndeterminate(true);
            viewHolder.primaryActionView.setVisibility(View.INVISIBLE);
            viewHolder.secondaryActionView.setVisibility(View.INVISIBLE);
        } else {
            // Every other state gets the same buttons as an ongoing download, while the progress
            // bar is left as it was.
            if (download.isSupportsResume()) {
                viewHolder.primaryActionView.setBackgroundResource(DrawableResources2.ic_pause);
                viewHolder.primaryActionView.setContentDescription(context.getResources().getString(StringIds.download_pause));
                viewHolder.primaryActionView.setVisibility(View.VISIBLE);
                viewHolder.primaryActionView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        downloadController.pauseDownload(download.getDownloadId());
                    }
                });
            } else {
                viewHolder.primaryActionView.setVisibility(View.GONE);
            }

            viewHolder.secondaryActionView.setBackgroundResource(DrawableResources2.ic_stop);
            viewHolder.secondaryActionView.setContentDescription(context.getResources().getString(StringIds.download_cancel));
            viewHolder.secondaryActionView.setVisibility(View.VISIBLE);
            viewHolder.secondaryActionView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    downloadController.cancelDownload(download.getDownloadId());
                }
            });
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent view.
        View view = inflater.inflate(LayoutIds.dm_user_info_item, null);

        ViewHolder holder = new ViewHolder();
        holder.primaryActionView = (ImageView) view.findViewById(ViewIds7.itemAction1);
        holder.secondaryActionView = (ImageView) view.findViewById(ViewIds7.itemAction2);
        holder.nameView = (TextView) view.findViewById(ViewIds7.dm_user_info_item_display_name);
        holder.sizeView = (TextView) view.findViewById(ViewIds7.dm_user_info_item_download_size);
        holder.progressView = (ProgressBar) view.findViewById(ViewIds7.dm_user_info_item_download_progress_bar);
        holder.icon = (ImageView) view.findViewById(ViewIds7.dm_user_info_item_res_icon);
        holder.rootView = view.findViewById(ViewIds7.dm_user_info_item_root_view);

        // bindView depends on this tag being set and will cast it back to ViewHolder.
        view.setTag(holder);
        return view;
    }

    /**
     * Holds the row's child views so each bind avoids repeated findViewById lookups.
     */
    public static class ViewHolder {
        ImageView primaryActionView;
        ImageView secondaryActionView;
        TextView nameView;
        ProgressBar progressView;
        ImageView icon;
        TextView sizeView;
        View rootView;
    }
}
