/*
 * Chooses which BoundedRandom helper createHelper returns based on the Android API level, which is
 * read once through reflection so this class loads even where android.os.Build is absent. At level
 * 34 or higher, and whenever the level cannot be read, it returns a ModernHelper. Below 34 it
 * defers to BaseHelperProvider.
 */
package unnamed;

import java.lang.reflect.Field;

public class VersionAwareProvider extends BaseHelperProvider {
    /**
     * The JVM runs this holder class's static block once, on first use from supportsApi, and class
     * initialization makes that single read visible to all threads.
     */
    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer SDK_INT;

        static {
            Integer val;
            try {
                Field sdkIntField = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                Object value = sdkIntField.get(null);
                val = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                val = null;
            }

            // A reading of zero or below is also treated as unknown.
            if (val != null && val > 0) {
                SDK_INT = val;
            } else {
                SDK_INT = null;
            }
        }

        private SdkVersion() {
        }
    }

    private boolean supportsApi(int requiredApi) {
        Integer sdkLevel = SdkVersion.INSTANCE.SDK_INT;
        // An unknown (null) level counts as supported. For example, with requiredApi 34, a level
        // of 33 returns false and a level of 34 returns true.
        if (sdkLevel != null && sdkLevel < requiredApi) {
            return false;
        }
        return true;
    }

    @Override // unnamed.BaseHelperProvider
    public BoundedRandom createHelper() {
        if (supportsApi(34)) {
            return new ModernHelper();
        }
        return super.createHelper();
    }
}
