/*
 * Shows one page of a container cursor as grid cells. Cell i on the page reads cursor row i +
 * pageIndex * pageSize, and getView builds a ContainerInfo from that row to fill the cell's icon,
 * title and badge. MDM containers get their icon at once from a cached bitmap or a resource. Other
 * containers get a default drawable first, which is replaced later: an existing file goes through
 * loadThumbnail, and a missing one is fetched by IconDownloadTask or written by IconSaveTask,
 * whose completions call loadIconInto. Each icon ImageView carries an IconTag with its cursor row,
 * so a bitmap that arrives after the view was rebound to another row is dropped.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AppGridAdapter extends BaseAdapter {

    private static final String TAG = "vv0";
    private final Context context;
    private final Cursor cursor;
    private final int pageIndex;
    private final int pageSize;
    private final int iconSize;
    private final BrandingViewHelper textColorProvider;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter; bitmap
     * callbacks from ImageCache are posted onto it.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Holds weak references to each cell root inflated here, so clearTags can reach them without
     * keeping them alive after the grid drops them.
     */
    private final Set<WeakReference<View>> boundViews = new HashSet<>();

    public AppGridAdapter(Context context, Cursor cursor, int page, int size, BrandingViewHelper textColorProvider) {
        this.context = context;
        this.cursor = cursor;
        this.pageIndex = page;
        this.pageSize = size;
        // One pixel size is used for both the width and the height passed to ImageCache.
        this.iconSize = context.getResources().getDimensionPixelSize(DimenIds.fragment_container_grid_item_icon_size);
        this.textColorProvider = textColorProvider;
    }

    /**
     * Static bridge that lets IconSaveRunnable and ReloadIconRunnable reach the private
     * loadThumbnail once their background work has finished.
     */
    static void loadIconInto(AppGridAdapter adapter, File file, ImageView view) {
        adapter.loadThumbnail(file, view);
    }

    static String getTag() {
        return TAG;
    }

    /**
     * A bitmap found in ImageCache's memory under the file's absolute path is set straight away.
     * Otherwise the load is handed to ImageCache with the view's current IconTag, and the callback
     * decides whether the result still belongs to this view.
     */
    private void loadThumbnail(File file, final ImageView view) {
        ImageCache cache = ImageCache.getInstance(context, iconSize, iconSize);
        final Bitmap bitmap = cache.getBitmapFromMemory(file.getAbsolutePath());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }

        // This is the tag getView set for the row being bound; it goes to loadBitmap together with
        // the path so the callback can compare rows.
        AppGridAdapter.IconTag tag = (IconTag) view.getTag();

        cache.loadBitmap(file.getAbsolutePath(), tag, new ImageCache.ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String path, final Bitmap loadedBitmap, Object tagObj) {
                IconTag bitmapTag = (IconTag) tagObj;
                IconTag currentIconTag = (IconTag) view.getTag();
                // only apply the bitmap if the view still shows the same cursor position
                if (mainHandler != null && currentIconTag != null && IconTag.getPosition(currentIconTag) == IconTag.getPosition(bitmapTag)) {
                    // The bitmap is set through mainHandler rather than directly, so the ImageView
                    // is touched only on the handler's thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(loadedBitmap);
                        }
                    });
                }

            }
        });
    }

    /**
     * Chooses how to get the icon file from the container type; a type matching none of the three
     * branches keeps the default drawable that getView set.
     */
    private void loadDynamicIcon(Context context, ContainerInfo container, final ImageView view) {
        String dynIconPath = container.getDynamicIcon();
        File dynIcon = new File(dynIconPath);
        // For the first two types, a file that is missing is downloaded using the AgentSettings
        // stored under the container key; without settings only an error is logged.
        if ("container_maas_distributed__workplace_app".equals(container.getType()) || "container_maas_distributed_web_clip".equals(container.getType())) {
            if (dynIcon.exists()) {
                this.loadThumbnail(dynIcon, view);
            } else {
                AgentSettings settings = AppComponent.getInstance().getAppStore().getAppSettings(container.getKey());
                if (settings != null) {
                    // The receiver gets a null Handler, so ResultReceiver calls onReceiveResult on
                    // the thread that sends the result; the receiver therefore posts back to the
                    // view.
                    IconDownloadTask.Params params = new IconDownloadTask.Params(settings.getDeviceId(), settings.getCacheDirectory(context), new IconDownloadReceiver(this, null, view,
                            dynIcon, settings));
                    new IconDownloadTask(context, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    FileLogger.logErrorMessages(TAG, "App not found while displaying dynamic icon for appId ", container.getKey());
                }
            }
        } else if ("container_web_shorcut".equals(container.getType())) {
            if (dynIcon.exists()) {
                this.loadThumbnail(dynIcon, view);
            }
        } else if ("container_sdk_app".equals(container.getType())) {
            if (dynIcon.exists()) {
                this.loadThumbnail(dynIcon, view);
            } else {
                // The container key is passed as the package name whose icon IconSaveTask saves;
                // on success the task loads dynIcon into the view.
                new IconSaveTask(this, view, dynIcon).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, container.getKey());
            }
        }
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    /**
     * Maps a page-local index to a cursor row. Example: pageIndex 2, pageSize 12, i 3 gives 3 + 24
     * = 27.
     */
    public int toCursorPosition(int position) {
        return position + this.pageIndex * this.pageSize;
    }

    /**
     * Sets the tag of each cell root that is still alive to null (this removes its ViewHolder) and
     * then forgets every reference.
     */
    public void clearTags() {
        if (!this.boundViews.isEmpty()) {
            Iterator<WeakReference<View>> iterator = this.boundViews.iterator();

            while (iterator.hasNext()) {
                WeakReference<View> reference = iterator.next();
                if (reference.get() != null) {
                    (reference.get()).setTag(null);
                }
            }
            this.boundViews.clear();
        }
    }

    @Override
    public int getCount() {
        // A null or closed cursor gives 0. Example: 30 rows, pageSize 12: page 1 has 30 - 12 = 18
        // > 12 rows left, so it returns 12; page 2 has 30 - 24 = 6, so it returns 6.
        if (this.cursor != null && !this.cursor.isClosed()) {
            int count = this.cursor.getCount();
            return count - this.pageIndex * this.pageSize > this.pageSize ?
                    this.pageSize : count - this.pageIndex * this.pageSize;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Cells carry no item object or stable id; getView reads the cursor directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int position = this.toCursorPosition(i);
        // moveToPosition moves the shared cursor, so anything else reading this cursor sees the
        // row the grid bound last.
        if (!this.cursor.isClosed() && this.cursor.moveToPosition(position)) {
            // A cell is inflated only when the grid supplies no recycled view. Its child views are
            // looked up once, kept in a ViewHolder stored as the root's tag, and the root is
            // recorded for clearTags.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(LayoutIds.fragment_container_data_item, null);

                AppGridAdapter.ViewHolder viewHolder = new AppGridAdapter.ViewHolder();


                viewHolder.icon = view.findViewById(ViewIds6.fragment_container_data_item_image);
                viewHolder.badge = view.findViewById(ViewIds6.fragment_container_badge_view);
                viewHolder.title = view.findViewById(ViewIds6.fragment_container_data_item_text);
                viewHolder.warningIcon = view.findViewById(ViewIds6.fragment_container_warning_image);
                view.setTag(viewHolder);
                this.boundViews.add(new WeakReference<>(view));
            }

            // Must come after moveToPosition, because the container is read from the cursor's
            // current row.
            ContainerInfo container = ContainerInfo.fromCursor(this.cursor);
            ViewHolder viewHolder = (ViewHolder) view.getTag();


            if (viewHolder != null && viewHolder.icon != null) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                // The IconTag records the real cursor row, not the page index, for loadThumbnail's
                // callback to compare.
                AppGridAdapter.IconTag tag = new AppGridAdapter.IconTag();
                IconTag.setPosition(tag, this.cursor.getPosition());
                viewHolder.icon.setTag(tag);
                String shortcutKey = container.getShortcutIconKey();
                // MDM containers never load asynchronously: they use the bitmap cached under the
                // shortcut key, or the container's icon resource when there is no key or no cached
                // bitmap.
                if (container.isMdmContainer()) {
                    if (shortcutKey != null) {
                        Bitmap icon = ContainerInfo.getCachedBitmap(shortcutKey);
                        if (icon != null) {
                            viewHolder.icon.setImageBitmap(icon);
                        } else {
                            viewHolder.icon.setImageResource(container.getIconResId());
                        }
                    } else {
                        viewHolder.icon.setImageResource(container.getIconResId());
                    }
                } else {
                    // The default is set before the dynamic load so a recycled cell does not keep
                    // showing another row's icon while the new one loads.
                    viewHolder.icon.setImageResource(DrawableIds4.dynamic_icon_default);
                    this.loadDynamicIcon(this.context, container, viewHolder.icon);
                }
            }


            if (viewHolder != null && viewHolder.title != null) {
                viewHolder.title.setTextColor(this.textColorProvider.getFontColor(this.context));
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(container.getDisplayName());
            }

            if (viewHolder != null && viewHolder.badge != null && viewHolder.warningIcon != null) {
                String badgeStr = container.getBadgeText();
                int badgeValue;
                // Empty or non-numeric badge text counts as 0.
                try {
                    if (!TextUtils.isEmpty(badgeStr)) {
                        Integer badgeInt = Integer.valueOf(badgeStr);
                        badgeValue = badgeInt != null ? badgeInt : 0;

                    } else {
                        badgeValue = 0;
                    }
                } catch (NumberFormatException ignored) {
                    badgeValue = 0;
                }


                // Example: "-1" shows only the warning icon; "", "0" or "abc" hide both views; "5"
                // shows the badge with "5". The container whose key is "container_docs" shows the
                // new_text string instead of the number.
                if (badgeValue < 0) {
                    viewHolder.badge.setVisibility(View.GONE);
                    viewHolder.warningIcon.setVisibility(View.VISIBLE);
                } else if (badgeValue == 0) {
                    viewHolder.warningIcon.setVisibility(View.GONE);
                    viewHolder.badge.setVisibility(View.GONE);
                } else {
                    viewHolder.badge.setVisibility(View.VISIBLE);
                    if (container.getKey().equals("container_docs")) {
                        viewHolder.badge.setText(context.getResources().getString(StringResourceIds4.new_text));
                    } else {
                        viewHolder.badge.setText(badgeStr);

                    }
                    viewHolder.warningIcon.setVisibility(View.GONE);
                }
            }

            return view;
        } else {
            // Used when the cursor is closed or the row does not exist: a new blank cell is
            // inflated without a ViewHolder tag, the recycled view is ignored, and every child
            // view is hidden or emptied.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(LayoutIds.fragment_container_data_item, null);
            ImageView icon = convertView.findViewById(ViewIds6.fragment_container_data_item_image);
            TextView badge = convertView.findViewById(ViewIds6.fragment_container_badge_view);
            TextView title = convertView.findViewById(ViewIds6.fragment_container_data_item_text);
            ImageView warningIcon = convertView.findViewById(ViewIds6.fragment_container_warning_image);

            icon.setImageDrawable(null);
            badge.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            warningIcon.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Position stays -1 until getView sets it to the cursor row the icon view was bound to.
     */
    public static final class IconTag {
        private int position = -1;

        static int getPosition(AppGridAdapter.IconTag tag) {
            return tag.position;
        }

        static void setPosition(AppGridAdapter.IconTag tag, int position) {
            tag.position = position;
        }
    }

    /**
     * Caches the four child views found once per inflated cell, so rebinding a recycled cell needs
     * no further lookups.
     */
    public static final class ViewHolder {
        ImageView icon;
        TextView title;
        TextView badge;
        ImageView warningIcon;
    }


}
