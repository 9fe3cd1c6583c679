/*
 * Static facade that passes each call's arguments unchanged to another class and returns its
 * result. The seed and the single-argument string lookup go to RandomSource. The int, long and
 * boolean lookups, and the string lookup with a default, go to ConfigReader.
 */
package unnamed;

public final class ConfigValues {
    public static final int getSeed() {
        return RandomSource.getSeed();
    }

    public static final int getIntConfig(String str, int i, int i2, int i3) {
        return ConfigReader.getIntConfig(str, i, i2, i3);
    }

    public static final long getLongConfig(String str, long j, long j2, long j3) {
        return ConfigReader.getLongConfig(str, j, j2, j3);
    }

    public static final String getStringConfig(String str) {
        return RandomSource.getStringConfig(str);
    }

    public static final String getStringConfigWithDefault(String str, String str2) {
        return ConfigReader.getStringConfig(str, str2);
    }

    public static final boolean getBooleanConfig(String str, boolean z) {
        return ConfigReader.getBooleanConfig(str, z);
    }

    /**
     * The $default variants pass their extra int and Object arguments straight through to
     * ConfigReader's methods of the same name.
     */
    public static int getIntConfig$default(String str, int i, int i2, int i3, int i4, Object obj) {
        return ConfigReader.getIntConfig$default(str, i, i2, i3, i4, obj);
    }

    public static long getLongConfig$default(String str, long j, long j2, long j3, int i, Object obj) {
        return ConfigReader.getLongConfig$default(str, j, j2, j3, i, obj);
    }
}
