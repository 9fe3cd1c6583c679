/*
 * Holds four per-thread DecimalFormat slots, filled with empty ThreadLocals at class load, and
 * reports the pool as disabled through a constant false flag.
 */
package unnamed;

import java.text.DecimalFormat;

public final class DecimalFormatPool {

    private static final boolean ENABLED = false;
    private static final ThreadLocal<DecimalFormat>[] formatters = new ThreadLocal[4];

    static {
        for (int i = 0; i < 4; i++) {
            formatters[i] = new ThreadLocal<>();
        }
    }

    public static final boolean isEnabled() {
            return ENABLED;
        }

}
