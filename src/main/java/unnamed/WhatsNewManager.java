package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalrenex.maas360.android.maas360whatsnew.ui.WhatsNewActivity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that loads whats_new.xml once. It compares the file's version with the one stored
 * under "Version" and shows only the entries whose condition key belongs to a rule that currently
 * evaluates true.
 */
public class WhatsNewManager
{
    private static final String TAG = "tb7";
    private static WhatsNewManager instance;

    private Context appContext;
    private final WhatsNewModel whatsNewConfig;
    private final HashMap<String, WhatsNewRule> ruleMap = new HashMap<>();
    private final HashMap<String, IntentFactory> itemMap = new HashMap<>();

    private final SharedPreferences prefs;

    private WhatsNewOptions pendingOptions;

    private WhatsNewManager(Context context)
    {
        // The application context is held because the singleton outlives any single activity.
        appContext = context.getApplicationContext();
        prefs = context.getSharedPreferences("WhatsNew.Prefs", Context.MODE_PRIVATE);
        // Null when the asset is missing or fails to load; show then always returns false.
        whatsNewConfig = loadConfig();
    }

    /**
     * Expected singleton controller entry point.
     *
     * @param context - the application context
     * @return instance
     */
    public static synchronized WhatsNewManager getInstance(@NonNull Context context)
    {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null)
        {
            instance = new WhatsNewManager(context);
        }
        return instance;
    }

    /**
     * Registers a rule with given key and implementation.
     *
     * @param key - key
     * @param whatsNewRule - new rule
     */
    public void putRule(@NonNull String key, WhatsNewRule whatsNewRule)
    {
        ruleMap.put(key, whatsNewRule);
    }

    /**
     * Registers an IntentFactory for the given key.
     *
     * @param key - string identifier i.e SSOPROXY
     * @param intentFactory - new IntentFactory
     */
    public void putItem(@NonNull String key, IntentFactory intentFactory)
    {
        itemMap.put(key, intentFactory);
    }

    /**
     * Get registered IntentFactory for key.
     *
     * @param key - key
     * @return registered factory or null
     */
    public IntentFactory getItem(@NonNull String key)
    {
        return itemMap.get(key);
    }

    /**
     * Get registered rule for key.
     *
     * @param key - key
     * @return registered rule or null
     */
    public WhatsNewRule getRule(@NonNull  String key)
    {
        return ruleMap.get(key);
    }

    /**
     * Returns WhatsNewContent for current display.
     *
     * @return WhatsNewContent or null
     */
    public WhatsNewContent getContent()
    {
        // pendingOptions is set only when the activity is launched and stays until clearOptions
        // runs.
        if (pendingOptions != null)
        {
            return WhatsNewOptions.contentOf(pendingOptions);
        }
        return null;
    }

    /**
     * Returns the bitmap for current display.
     *
     * @return Bitmap or null
     */
    public Bitmap getBitmap()
    {
        if (pendingOptions != null)
        {
            return WhatsNewOptions.bitmapOf(pendingOptions);
        }
        return null;
    }

    /**
     * Shows What's New Activity display with the given options. If whats_new.xml could not be loaded
     * or the version hasn't changed (unless forced) then this call will do nothing.
     *
     * @param options - WhatsNewOptions to show
     * @return success status of display
     */
    public boolean showWithOptions(@NonNull WhatsNewOptions options, boolean force)
    {
        return show(options, force, false);
    }

    /**
     * Shows What's New Activity display with the given options, or only checks whether there are
     * entries to show.
     *
     * @param options - WhatsNewOptions to show
     * @param force - skip version check
     * @param shouldShow - skip version check and only check for entries, without saving the version or displaying
     * @return success status of display
     */
    private boolean show(WhatsNewOptions options, boolean force, boolean shouldShow)
    {
        // Options are required only for a real display; forceShow passes null and only counts
        // entries.
        if (!shouldShow && (options == null || WhatsNewOptions.contentOf(options) == null))
        {
            throw new IllegalArgumentException("Options cannot be null and SSOProxy must be set on the controller.");
        }
        if (whatsNewConfig == null)
        {
            return false;
        }
        // The version check is skipped when forced or when only checking for entries.
        if (!shouldShow && !force && !shouldShowWhatsNew())
        {
                return false;
        }
        Set<String> enabledKeys = getEnabledKeys();
        // No need to create Activity if there will be no items to show
        WhatsNewModel model = pruneConfig(whatsNewConfig, enabledKeys);
        if (model.getFeatureEntries().size() == 0 && model.getPermissionEntries().size() == 0)
        {
            FileLogger.logInfoMessages(TAG, "whats_new.xml has no valid entries after pruning for false conditions, not showing");
            return false;
        }
        if (!shouldShow)
        {
            // The version is saved only for a real display, before launching. If the commit fails,
            // this is logged and the activity still launches, so the same version may show again.
            if (!prefs.edit().putInt("Version", whatsNewConfig.getVersion()).commit())
            {
                FileLogger.logErrorMessages(TAG,"whats_new.xml could not save version: " + whatsNewConfig.getVersion());
            }
            else
            {
                FileLogger.logErrorMessages(TAG,"whats_new.xml saved version: " + whatsNewConfig.getVersion() + " and file has version: " + prefs.getInt("Version", 0));
            }
            launchActivity(options, model);
        }
        return true;
    }

    /**
     * Set up the first upgrade version.
     */
    public void markFirstUpgrade()
    {
        // Stores 0 only when no marker exists, so any config version above 0 then counts as new.
        // shouldShowWhatsNew instead stores the current version, which suppresses the screen.
        if (!prefs.contains("Version"))
        {
            FileLogger.logInfoMessages(TAG, "whats_new.xml marking the first upgraded version.");
            prefs.edit().putInt("Version", 0 /* Unknown old version */).commit();
        }
    }

    /**
     * Checks whether there are entries to show regardless of whether version has changed since it was
     * last shown. Nothing is displayed and the version is not saved.
     *
     * @return true if there are entries to show
     */
    public boolean forceShow()
    {
        return show(null, false, true);
    }

    public void clearOptions()
    {
        pendingOptions = null;
    }

    /**
     * Loads up whats_new.xml file from assets folders
     *
     * @return WhatsNewModel
     */
    private WhatsNewModel loadConfig()
    {
        try
        {
            InputStream configStream = appContext.getAssets().open("whats_new.xml");
            return new WhatsNewModel(appContext, configStream);
        }
        catch (Exception e)
        {
            // Any exception, including a parse failure, ends up here and yields a null config.
            FileLogger.logInfoWithDetails(TAG, e, "whats_new.xml not found, not showing What's New screen");
        }
        return null;
    }

    /**
     * Removes entries whose condition is not among the enabled keys
     * @param model - WhatsNewModel
     * @param enabled - List of presently valued keys as true
     * @return Copy of model pruned of false valued conditions
     */
    private WhatsNewModel pruneConfig(WhatsNewModel model, Set<String> enabled)
    {
        WhatsNewModel modelCopy = model.copy();
        // Filter out invalid features based on condition
        Iterator<WhatsNewFeatureEntry> featureIter = modelCopy.getFeatureEntries().iterator();
        while (featureIter.hasNext())
        {
            WhatsNewFeatureEntry entry = featureIter.next();
            String condition = entry.getCondition();
            // An entry with an empty condition is always kept; any other condition must match the
            // key of a rule that evaluated true.
            if (!TextUtils.isEmpty(condition)
                    && !enabled.contains(condition))
            {
                featureIter.remove();
            }
        }
        // Filter out invalid feature permission based on condition
        Iterator<WhatsNewPermissionEntry> permissionIter = modelCopy.getPermissionEntries().iterator();
        while (permissionIter.hasNext())
        {
            WhatsNewPermissionEntry entry = permissionIter.next();
            String key = entry.getKey();
            if (!TextUtils.isEmpty(key) && !enabled.contains(key))
            {
                permissionIter.remove();
            }
        }
        return modelCopy;
    }

    /**
     * Decides whether display should be shown based on version
     *
     * @return boolean to show
     */
    private boolean shouldShowWhatsNew()
    {
        boolean show = false;
        // A missing marker means a fresh install. The current version is stored, so the comparison
        // below finds them equal and nothing is shown.
        if (!prefs.contains("Version"))
        {
            FileLogger.logInfoMessages(TAG, "whats_new.xml version marker doesn't exist. This is a new installation.");
            prefs.edit().putInt("Version", whatsNewConfig.getVersion()).commit();
        }
        int oldVersion = prefs.getInt("Version", 0 /* Assume a version of 0 if it never existed before */);
        // Strictly newer only: a stored 3 against a config version of 4 shows, a stored 4 does
        // not.
        if (oldVersion < whatsNewConfig.getVersion())
        {
            FileLogger.logInfoMessages(TAG, "whats_new.xml new version: " + whatsNewConfig.getVersion()
                    + " oldVersion: " + oldVersion + " so showing What's New screen");
            show = true;
        }
        else
        {
            FileLogger.logInfoMessages(TAG, "whats_new.xml was already shown for this version, not showing again");
        }
        return show;
    }

    /**
     * Get values from registered rules as this will be checked against injected feature conditions const values.
     *
     * @return set of enabled keys
     */
    private Set<String> getEnabledKeys()
    {
        Set<String> enabledKeys = new HashSet<>();
        for (Map.Entry<String, WhatsNewRule> entries : ruleMap.entrySet())
        {
            String key = entries.getKey();
            // Rules are evaluated again on every call, so results reflect the state at that
            // moment.
            if (entries.getValue().evaluate())
            {
                enabledKeys.add(key);
            }
        }

        return enabledKeys;
    }

    /**
     * Initiates activity with setup.
     *
     * @param options - WhatsNewOptions
     * @param model - WhatsNewModel
     */
    private void launchActivity(WhatsNewOptions options, WhatsNewModel model)
    {
        // Set before starting the activity, so getContent and getBitmap return these options when
        // the activity asks.
        pendingOptions = options;

        Intent showIntent = WhatsNewActivity.createIntent(appContext, options, model);
        // Required because the activity is started from the application context rather than from
        // an activity.
        showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(showIntent);
    }

    /**
     * Simple pojo for details needed to show what's new
     */
    public static class WhatsNewOptions
    {
        private final int id;
        private final WhatsNewContent content;

        private String title = null;

        private Intent intent = null;
        private Bitmap bitmap2 = null;


        static WhatsNewContent contentOf(WhatsNewOptions options)
        {
            return options.content;
        }


        static Bitmap bitmapOf(WhatsNewOptions options)
        {
            return options.bitmap2;
        }

        /**
         * Constructor to various parameters
         *
         * @param content - WhatsNewContent
         * @param id - id to differentiate events
         */
        public WhatsNewOptions(@NonNull WhatsNewContent content, int id)
        {
            this.content = content;
            this.id = id;
        }

        /**
         * Get identifier of this instance.
         *
         * @return id
         */
        public int getId()
        {
            return id;
        }

        /**
         * Get title to display with screen.
         *
         * @return title
         */
        public String getTitle()
        {
            return title;
        }

        /**
         * Set title to display
         *
         * @param title
         * @return self
         */
        public WhatsNewOptions setTitle(String title)
        {
            this.title = title;
            return this;
        }


        /**
         * Get intent carried by these options.
         *
         * @return intent or null
         */
        public Intent getIntent()
        {
            return intent;
        }

        /**
         * Set intent carried by these options.
         *
         * @param intent
         * @return self
         */
        public WhatsNewOptions setIntent(Intent intent)
        {
            this.intent = intent;
            return this;
        }
    }
}
