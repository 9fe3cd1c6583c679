/*
 * Groups static helpers for Android intents: it resolves implicit service intents to explicit ones
 * before binding or starting, schedules one-shot and repeating alarms through AlarmScheduler2,
 * sends broadcasts limited to one package, and shows an app chooser dialog. Each scheduling method
 * wraps its intent in a PendingIntent from PendingIntentHelper with request code 0 and
 * FLAG_UPDATE_CURRENT. It then passes that PendingIntent and the shared log tag to an
 * AlarmScheduler2 call picked by clock type and, for one-shot broadcasts, API level.
 * showAppChooser resolves intents into ChooserEntry rows, feeds them to ChooserAdapter and reports
 * show, select and dismiss events through ChooserCallback. Every adapter reads the static
 * highlightedPosition.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IntentScheduler {

    /**
     * Tag passed to FileLogger and to every AlarmScheduler2 call in this class.
     */
    private static final String logTag = "pd3";

    /**
     * A fixed set of package names, filled once by the instance initializer of the anonymous
     * HashSet subclass when the class loads. serialVersionUID is declared because HashSet is
     * Serializable.
     */
    public static final Set<String> GALLERY_PACKAGES = new HashSet<String>() {

        private static final long serialVersionUID = 1L;

        {
            this.add("com.android.gallery");
            this.add("com.android.gallery3d");
            this.add("com.google.android.gallery3d");
            this.add("com.google.android.apps.photos");
            this.add("com.google.android.apps.plus");
            this.add("com.amazon.photos");

            this.add("com.motorola.MotGallery2");
            this.add("com.motorola.gallery");
            this.add("com.htc.album");
            this.add("com.sec.android.gallery3d");
            this.add("com.cooliris.media");
            this.add("com.lenovo.scgqc");
            this.add("com.miui.gallery");
            this.add("com.asus.gallery");
            this.add("com.cyngn.gallerynext");
        }
    };

    /**
     * Row position that ChooserAdapter.getView paints with highlightBackground. At -1 it matches
     * no row, so every bound row has its background cleared.
     */
    private static int highlightedPosition = -1;

    /**
     * Make an implied intent explicit by setting the target component and returning true, or do
     * nothing and return false if the explicit target can not be determined.
     */
    private static boolean makeExplicit(Context context, Intent service) {
        // An intent that already names a component counts as explicit without any lookup.
        if (service.getComponent() == null) {
            ResolveInfo info = context.getPackageManager().resolveService(service, 0);
            if (info != null) {
                // Takes the first non-null of activityInfo, serviceInfo and providerInfo; from
                // resolveService that is the serviceInfo, whose package and class name become the
                // component.
                ComponentInfo cinfo = info.activityInfo != null ? info.activityInfo
                    : info.serviceInfo != null ? info.serviceInfo : info.providerInfo != null ? info.providerInfo
                        : null;
                ComponentName component = new ComponentName(cinfo.applicationInfo.packageName, cinfo.name);
                service.setComponent(component);
                return true;
            }

            // With no match, the intent stays implicit and callers skip the bind or start.
            FileLogger.logWarningMessages(logTag, "Unable to resolve service info for implicit intent "
                + service);
            return false;
        }
        return true;
    }

    /**
     * Bind to an explicit or implicit intent in a safe way.
     *
     * <p>For implicit intent, we try to resolve service intent and bind to the service using the explicit intent.
     * In case resolving service intent fails, nothing is bound and false is returned.
     * <p>For explicit intent, the call will be forwarded to the {@link Context#bindService(Intent, ServiceConnection, int)} API.
     *
     * @param context The context.
     * @param service Identifies the service to connect to.
     * @param conn    The connection interface.
     * @param flags   Operation options.
     * @return See documentation for {@link Context#bindService(Intent, ServiceConnection, int)}.
     */
    public static boolean bindServiceSafely(Context context, Intent service,
                                              ServiceConnection conn, int flags) {
        // makeExplicit sets the component on the caller's own Intent, so that object still carries
        // the resolved component after this call.
        if (makeExplicit(context, service)) {
            return context.bindService(service, conn, flags | 0x200);
        } else {
            return false;
        }
    }

    public static PendingIntent scheduleAlarmIntent(Context context, long duration, Intent intent, int alarmType) {
        // Request code 0 means a later call with an intent that Intent.filterEquals matches gets
        // the same PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the new ones.
        PendingIntent pendingIntent = PendingIntentHelper.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // alarmType and duration go to the helper unchanged.
        AlarmScheduler2.cancelAndSetAlarm(logTag, context, alarmType, duration, pendingIntent);
        return pendingIntent;
    }

    public static PendingIntent scheduleRepeatingBroadcast(Context context, long triggerDelay, long interval,
                                                           String action, Class<? extends BroadcastReceiver> receiverClass) {
        Intent intent = buildBroadcastIntent(context, action, receiverClass);
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        // A null PendingIntent from the helper means nothing is scheduled, and null is returned.
        if (pendingIntent != null) {
            // triggerDelay is passed as given on the elapsed-realtime clock, unlike
            // scheduleElapsedBroadcast, which adds SystemClock.elapsedRealtime() before handing
            // the value over.
            AlarmScheduler2.cancelAndSetRepeatingAlarmAsync( logTag, context, AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerDelay, interval, pendingIntent);
        }

        return pendingIntent;
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent)
    {
        // The PendingIntent to pass is one returned by a schedule method of this class.
        AlarmScheduler2.cancelAlarmAsync(logTag, context, pendingIntent);
    }

    private static Intent buildBroadcastIntent(Context context, String action,
                                               Class receiverClass) {
        // The receiver component and the action decide PendingIntent identity here, so two actions
        // on one receiver give two separate PendingIntents.
        Intent intent = new Intent(context, receiverClass);
        intent.setAction(action);
        return intent;
    }

    public static PendingIntent scheduleDelayedBroadcast(Context context, long triggerDelay, String action,
                                                         Class<? extends BroadcastReceiver> receiverClass,
                                                         Map<String, String> paramsMap) {
        Intent intent = new Intent(context, receiverClass);
        intent.setAction(action);
        // Each map entry becomes a String extra, and a null map adds none. Extras play no part in
        // PendingIntent matching, so a second call for the same action and receiver replaces these
        // extras through FLAG_UPDATE_CURRENT.
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            // From API level S the non-exact cancelAndSetAlarmAsync is used; below it,
            // cancelAndSetExactAlarmAsync. Both receive an RTC_WAKEUP time of now plus
            // triggerDelay, so a 60000 ms delay called at wall-clock time T becomes T + 60000.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                AlarmScheduler2.cancelAndSetAlarmAsync(logTag, context, AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + triggerDelay, pendingIntent);
            } else {
                AlarmScheduler2.cancelAndSetExactAlarmAsync(logTag, context, AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + triggerDelay, pendingIntent);
            }
        }

        return pendingIntent;
    }

    public static PendingIntent scheduleIntentWithExtras(Context context, long triggerDelay, Intent intent,
                                                         Map<String, String> paramsMap) {
        // The extras are written into the caller's Intent object and stay on it after this
        // returns.
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        // triggerDelay reaches the helper unchanged as the RTC_WAKEUP value, with no current time
        // added, unlike scheduleDelayedBroadcast, which adds System.currentTimeMillis().
        if (pendingIntent != null) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                AlarmScheduler2.cancelAndSetAlarmAsync(logTag, context, AlarmManager.RTC_WAKEUP, triggerDelay,
                    pendingIntent);
            } else {
                AlarmScheduler2.cancelAndSetExactAlarmAsync(logTag, context, AlarmManager.RTC_WAKEUP, triggerDelay,
                    pendingIntent);
            }
        }

        return pendingIntent;
    }

    public static PendingIntent scheduleBroadcast(Context context, long alarmTime, String action,
                                                  Class<? extends BroadcastReceiver> receiverClass,
                                                  Map<String, String> paramsMap) {
        Intent intent = new Intent(context, receiverClass);
        intent.setAction(action);

        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT);

        // alarmTime reaches the helper unchanged as the RTC_WAKEUP value rather than being added
        // to the current time. The API-level choice matches scheduleDelayedBroadcast.
        if (pendingIntent != null) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                AlarmScheduler2.cancelAndSetAlarmAsync(logTag, context, AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            } else {
                AlarmScheduler2.cancelAndSetExactAlarmAsync(logTag, context, AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        }
        return pendingIntent;
    }

    /**
     * Schedules a broadcast intent after the given duration starting from current boot
     * This intent can set to wake a device in sleep mode
     *
     * @param context       Context
     * @param duration      Time in millis after which this intent needs to be broadcast. This is time elapsed after current boot.
     * @param action        The action string for the Intent
     * @param receiverClass The BroadcastReceiver which will receive the intent.
     * @return PendingIntent for the broadcast intent
     */
    public static PendingIntent scheduleElapsedBroadcast(Context context, long duration, String action,
                                                         Class<? extends BroadcastReceiver> receiverClass) {
        Intent intent = new Intent(context, receiverClass);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT);

        // The trigger is SystemClock.elapsedRealtime() + duration, so 100000 ms since boot plus a
        // 5000 ms duration gives 105000. This clock counts time spent asleep, while the RTC
        // methods follow the wall clock.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            AlarmScheduler2.cancelAndSetAlarmAsync(logTag, context, AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + duration, pendingIntent);
        } else {
            AlarmScheduler2.cancelAndSetExactAlarmAsync(logTag, context, AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + duration, pendingIntent);
        }
        return pendingIntent;
    }

    public static PendingIntent scheduleRepeatingAlarm(Context context, long triggerDelay,
                                                       long interval, String action,
                                                       Class<? extends BroadcastReceiver> receiverClass) {
        Intent intent = new Intent(context, receiverClass);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            // Unlike scheduleRepeatingBroadcast, this one uses the RTC_WAKEUP clock, and
            // triggerDelay reaches the helper as given.
            AlarmScheduler2.cancelAndSetRepeatingAlarmAsync(logTag, context, AlarmManager.RTC_WAKEUP,
                triggerDelay, interval, pendingIntent);
        }

        return pendingIntent;
    }

    /**
     * Sends a broadcast intent to a specific recipient.
     *
     * @param context     Context
     * @param intent      Intent to be broadcast.
     * @param packageName Target recipient PackageName.
     */
    public static void broadcastToPackage(Context context, Intent intent, String packageName) {
        // TextUtils.isEmpty treats null and "" alike, so both log an error and send nothing.
        // Otherwise setPackage on the caller's intent limits delivery to receivers in that
        // package.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            context.sendBroadcast(intent);
        } else {
            FileLogger.logErrorMessages(logTag,
                "Target PackageName is null. Package name can not be null");
        }
    }

    public static void broadcastToSelf(Context context, Intent intent) {
        // Uses this app's own package name, so only this app's receivers get the broadcast.
        broadcastToPackage(context, intent, context.getPackageName());
    }

    public static void startForegroundCompat(Context context, Intent intent) {
        // API level S and above always throws here. From O, the intent goes to
        // startForegroundService as given, skipping the implicit-intent resolution that the pre-O
        // path applies through startServiceCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            throw new IllegalArgumentException("Use MaaS360ForegroundService to support foreground services in S+");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            startServiceCompat(context, intent);
        }
    }

    public static ComponentName startServiceCompat(Context context, Intent intent) {
        // Returns null when an implicit intent resolves to no service; otherwise the intent is
        // made explicit in place and startService's result is returned.
        if (makeExplicit(context, intent)) {
            return context.startService(intent);
        } else {
            return null;
        }
    }

    /**
     * One chooser row: either a divider (no-argument constructor, all other fields null) or a
     * labeled intent. packageName is set only by the three-argument constructor, which
     * showAppChooser uses for entries outside the managed package.
     */
    public static class ChooserEntry {
        public final String label;
        public final String packageName;
        public final Intent intent;
        public final boolean isDivider;

        public ChooserEntry() {
            isDivider = true;
            this.label = null;
            this.intent = null;
            this.packageName = null;
        }

        public ChooserEntry(String label, final Intent intent) {
            this.label = label;
            this.intent = intent;
            isDivider = false;
            this.packageName = null;
        }

        public ChooserEntry(String label, final Intent intent, String packageName) {
            this.label = label;
            this.intent = intent;
            this.packageName = packageName;
            isDivider = false;
        }

        @Override
        public String toString() {
            // label is null for a divider, so a divider's toString returns null.
            return label;
        }
    }

    private static class ChooserAdapter extends BaseAdapter {
        /**
         * IDs given in code to the generated icon and text views, so that a recycled row can find
         * them again with findViewById.
         */
        private static final int CONTENT_VIEW_ID = 65541;
        private static final int CONTENT_TEXT_ID = 65542;

        private final Activity activity;
        private final List<ChooserEntry> items;
        /**
         * Background set on the row at highlightedPosition.
         */
        private Drawable highlightBackground;

        public ChooserAdapter(List<ChooserEntry> items, Activity activity) {
            this.items = items;
            this.activity = activity;
        }

        private View getDividerView(View convertView) {
            // To recycle views the divider view needs to be uniquely identified. See below
            if (convertView != null && "DIVIDER".equals(convertView.getTag())) {
                return (LinearLayout) convertView;
            }

            // A new divider is a gray strip spanning the list width and 5dp tall, which is 10 px
            // at display density 2.0.
            LinearLayout dividerView = new LinearLayout(activity);
            dividerView.setBackgroundColor(activity.getResources().getColor(android.R.color.darker_gray));

            Resources res = activity.getResources();
            DisplayMetrics outMetrics = res.getDisplayMetrics();

            int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, outMetrics);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                dividerHeight
            );
            dividerView.setLayoutParams(params);

            // Set a tag to uniquely identify the divider view for recycling
            dividerView.setTag("DIVIDER");
            return dividerView;
        }

        private View getContentView(View convertView, ChooserEntry entry) {
            // To recycle views identify the unique view components.
            // For content view look for identifiers of the TextView and ImageView.
            // The IDs used should be distinct from the divider view's layout and unique in the parent view.
            PackageManager pm = activity.getPackageManager();
            ImageView imageView;
            TextView textView;
            LinearLayout customView;
            // A divider passed in as convertView fails this tag check, so a fresh content row is
            // built instead of reusing it.
            if (convertView != null && "CONTENT".equals(convertView.getTag())) {
                customView = (LinearLayout) convertView;
                imageView = (ImageView) customView.findViewById(CONTENT_VIEW_ID);
                textView = (TextView) customView.findViewById(CONTENT_TEXT_ID);
            } else {
                customView = new LinearLayout(activity);
                customView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));

                Resources res = activity.getResources();
                DisplayMetrics outMetrics = res.getDisplayMetrics();

                int dip10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, outMetrics);
                // Unlike the other sizes, the icon's left margin scales with the horizontal
                // physical dpi: 24 * xdpi / 160, so xdpi 320 gives 48 px.
                int dip24 = Math.round(outMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * 24);
                int dip40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, outMetrics);

                imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip40, dip40);
                params.bottomMargin = dip10;
                params.rightMargin = dip10;
                params.topMargin = dip10;
                params.leftMargin = dip24;
                imageView.setLayoutParams(params);

                imageView.setId(CONTENT_VIEW_ID);
                customView.addView(imageView);

                textView = new TextView(activity);
                textView.setTextSize(18.0f);
                textView.setGravity(Gravity.CENTER_VERTICAL);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params2.bottomMargin = dip10;
                // The text's top margin is twice the icon's, for example 20 px against 10 px at
                // density 1.0.
                params2.topMargin = dip10 * 2;
                params2.rightMargin = dip10;
                textView.setLayoutParams(params2);

                textView.setId(CONTENT_TEXT_ID);
                customView.addView(textView);

                // Set a tag to uniquely identify the content view for recycling
                customView.setTag("CONTENT");
            }

            // Set presets for this row
            textView.setText(entry.label);

            Intent intent = entry.intent;
            if (intent instanceof LabeledIntent) {
                imageView.setImageDrawable(((LabeledIntent) intent).loadIcon(pm));
            } else {
                // Match for the intent using package manager
                // Uses a loop as there could be multiple apps that define this intent
                List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
                // Each match overwrites the drawable, so the last ResolveInfo in the list sets the
                // icon.
                for (ResolveInfo oneInfo : list) {
                    imageView.setImageDrawable(oneInfo.loadIcon(pm));
                }
            }
            return customView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids play no role: every row reports 0, and hasStableIds is false.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row reports type 0, so the ListView can pass any row to either builder. The
            // DIVIDER and CONTENT tag checks keep the two kinds apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChooserEntry entry = items.get(position);
            if (entry.isDivider) {
                return getDividerView(convertView);
            }

            View contentView = getContentView(convertView, entry);
            // The comparison with the shared highlightedPosition runs on every bind, so a recycled
            // row loses any earlier highlight.
            if (position == highlightedPosition) {
                contentView.setBackgroundDrawable(highlightBackground);
            } else {
                contentView.setBackgroundDrawable(null);
            }
            return contentView;
        }

        @Override
        public int getViewTypeCount() {
            // Reports one type per item even though getItemViewType returns only 0. showAppChooser
            // builds this adapter only for a non-empty list, so the count is at least 1.
            return items.size();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            // Always false, which holds for every adapter showAppChooser builds, because it shows
            // no dialog for an empty list.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Disable divider items
            return !items.get(position).isDivider;
        }
    }

    /**
     * Interface for dialog's callback to be registered explicitly for dialog's interactions
     * Provides the item selected, dialog shown and dialog dismissed callbacks
     */
    public interface ChooserCallback {
        void onChooserDismissed();

        void onChooserShown();

        void onChooserItemSelected(ChooserEntry entry);
    }

    /**
     * Displays a chooser list with only those activities which can handle the given Intent.
     */
    public static AlertDialog showAppChooser(final Activity activity, final List<Intent> intents,
                                             String title,
                                             final ChooserCallback callback,
                                             String managedPackageName) {
        PackageManager pm = activity.getPackageManager();
        final List<ChooserEntry> items = new ArrayList<ChooserEntry>();

        List<ChooserEntry> systemList = new ArrayList<ChooserEntry>();
        List<ChooserEntry> appList = new ArrayList<ChooserEntry>();

        // A LabeledIntent goes into the system group as it is. Any other intent is resolved to
        // activities and can add several entries, each holding the original intent rather than a
        // component-specific one, so callers reach a given app through the entry's packageName.
        for (Intent intent : intents) {
            if (intent instanceof LabeledIntent) {
                LabeledIntent labeledIntent = (LabeledIntent) intent;
                String label = labeledIntent.loadLabel(pm).toString();
                systemList.add(new ChooserEntry(label, intent));
            } else {
                List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

                for (ResolveInfo info : list) {
                    // Add item only if the activity belongs to this app or is exported
                    if (activity.getPackageName().equals(info.activityInfo.packageName)
                        || info.activityInfo.exported) {
                        String label = info.loadLabel(pm).toString();
                        if (TextUtils.isEmpty(label)) {
                            // Fall back to the application label if the activity has no label
                            try {
                                final ApplicationInfo ai = pm.getApplicationInfo(info.activityInfo.packageName, 0);
                                label = pm.getApplicationLabel(ai).toString();
                            } catch (final Exception e) {
                                FileLogger.logInfoWithDetails(logTag, e, "Not able to fetch display name");
                                label = "";
                            }
                        }

                        // Managed-package entries join the system group without a packageName; all
                        // others join the app group with one.
                        if (AppPackageHelper.isManagedPackage(info.activityInfo.packageName, managedPackageName)) {
                            systemList.add(new ChooserEntry(label, intent));
                        } else {
                            appList.add(new ChooserEntry(label, intent, info.activityInfo
                                .packageName));
                        }
                    }
                }
            }
        }

        // Insert the system items before the user items.
        items.addAll(systemList);

        // A divider goes between the groups only when both have entries, so 2 system and 3 app
        // entries give 6 items with the divider at index 2.
        if (!systemList.isEmpty() && !appList.isEmpty()) {
            items.add(new ChooserEntry());
        }

        items.addAll(appList);

        // With no entries nothing is shown, a warning is logged and null is returned.
        if (!items.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);

            ChooserAdapter adapter = new ChooserAdapter(items, activity);

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int position) {
                    // The click position indexes the same list the adapter shows, dividers
                    // included, so positions line up with rows.
                    ChooserEntry entry = items.get(position);

                    // Selection is reported before dismiss is called, so onChooserItemSelected
                    // runs ahead of onChooserDismissed.
                    callback.onChooserItemSelected(entry);
                    if (null != d) {
                        d.dismiss();
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (callback != null) {
                        callback.onChooserDismissed();
                    }
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    if (callback != null) {
                        callback.onChooserShown();
                    }
                }
            });
            // Both listeners are attached before show(), so the shown callback can fire.
            dialog.show();
            return dialog;
        } else {
            FileLogger.logWarningMessages(logTag, "App chooser intent list is empty");
        }
        return null;
    }
}
