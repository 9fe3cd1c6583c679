/*
 * Holds a lockscreen's settings in public-field holder objects and turns them into one string key.
 * The constructor creates empty holders with mode NONE. Subclasses fill them and implement getName
 * and applyTo. buildKey concatenates mode, header, image settings, status, extras and scale into
 * that key. getFilePath maps a configured path onto a file in the app's Lockscreen directory.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class LockscreenBase {

    private final String tag = LockscreenBase.class.getSimpleName();

    /**
     * Fields without an initializer are null and print as "null" in toString, so an empty header
     * yields "nullnull".
     */
    public static class PrimaryInfo {
        public String first;
        public String second = "";
        public String third;
        public String fourth = "";
        public String fifth = "";
        public String sixth = "";
        public String seventh = "";

        @NonNull
        @Override
        public String toString() {
            return first + second + third + fourth + fifth + sixth + seventh;
        }
    }

    public static class StatusInfo {
        public int level;
        public int count;
        public int index;
        public boolean enabled;
        public String hint = "";
        public String label;
        public String color;
        public String icon;
        public String badge;
        public String footer = "";

        @NonNull
        @Override
        public String toString() {
            // The leading empty string forces string concatenation, so level 1 and count 2 appear
            // as "12" instead of being added to 3.
            return "" + level + count + index + enabled + hint + label + color + icon + badge + footer;
        }
    }

    public static class ExtraInfo {
        public String first;
        public String second;
        public String third;
        public String fourth;
        public String fifth;
        public String sixth;

        @NonNull
        @Override
        public String toString() {
            return first + second + third + fourth + fifth + sixth;
        }
    }

    public enum LockscreenMode {
        NONE("none"),
        OVERLAY("overlay"),
        ENTERPRISE("enterprise");

        /**
         * This lowercase value is what toString returns and therefore what buildKey appends.
         */
        private final String value;

        LockscreenMode(String str) {
            value = str;
        }

        @NonNull
        @Override
        public String toString() {
            return value;
        }
    }

    public static class ImageInfo {
        public Integer width;
        public Integer height;
        public String path;
        public ImageView.ScaleType scaleType;
        public String caption;
        public String altText;
        public String cacheKey;

        @NonNull
        @Override
        public String toString() {
            // Throws if width, height or scaleType is null; buildKey catches that and returns
            // null.
            return width.toString() + height.toString() + path + scaleType.ordinal() + caption + altText + cacheKey;
        }
    }

    protected PrimaryInfo header;
    protected StatusInfo status;
    protected ExtraInfo extras;

    /**
     * Iterated in the map's own order when the key is built.
     */
    protected Map<Integer, ImageInfo> imageSettings;
    protected String title;
    protected LockscreenMode mode;
    /**
     * Left at 0.0 until a subclass sets it; title likewise stays null.
     */
    protected float scale;

    public LockscreenBase() {
        header = new PrimaryInfo();
        status = new StatusInfo();
        extras = new ExtraInfo();
        imageSettings = new HashMap<>();
        mode = LockscreenMode.NONE;
    }

    /**
     * Any exception from a toString, such as one caused by a null ImageInfo field, is logged and
     * null is returned, so callers must handle a null key.
     */
    protected String buildKey() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(this.mode);
            builder.append(this.header.toString());
            for (ImageInfo info : imageSettings.values()) {
                builder.append(info.toString());
            }
            builder.append(this.status.toString());
            builder.append(this.extras.toString());
            builder.append(this.scale);
            return builder.toString();
        } catch (Exception e) {
            FileLogger.logError(tag, e);
            return null;
        }
    }

    /**
     * The getters return the live holders, so changes made through them alter the next key.
     */
    public StatusInfo getStatus() {
        return status;
    }

    public PrimaryInfo getHeader() {
        return header;
    }

    protected String getFilePath(String path) {
        // A null or empty path gives an empty string instead of a file path.
        return !TextUtils.isEmpty(path) ? getLockscreenFile(path).getPath() : "";
    }

    public abstract String getName();

    public abstract void applyTo(PolicyContext policyContext, int i);

    private String getLockscreenDir() {
        return AppContext.getInstance().getFilesDir() + "/Lockscreen/";
    }

    /**
     * Keeps only the name that FileNames.getName returns from path and places it under the
     * Lockscreen folder of the app's files directory.
     */
    private File getLockscreenFile(String path) {
        String name = FileNames.getName(path);
        return new File(getLockscreenDir(), name);
    }

    public float getScale() {
        return scale;
    }

    public String getTitle() {
        return title;
    }

    public Map<Integer, ImageInfo> getImageSettings() {
        return imageSettings;
    }

    public LockscreenMode getMode() {
        return mode;
    }

    public ExtraInfo getExtras() {
        return extras;
    }
}
