/*
 * Logger that stamps every message with a fixed tag and forwards it to FileLogger. It checks the
 * level before joining arguments, so suppressed calls skip the string work.
 */
package unnamed;

public class TaggedLogger {
    private static final String[] EMPTY_ARGS = new String[0];
    private final String tag;

    protected TaggedLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Interleaves single spaces between the string forms of the arguments, using 2n-1 slots. For
     * example, "a", 1 and null give a, space, 1, space, null in five slots. A null array is passed
     * on as null, and an empty one becomes the shared empty array.
     */
    private String[] joinArgs(Object... args) {
        if (args == null) {
            return null;
        }
        if (args.length == 0) {
            return EMPTY_ARGS;
        }
        String[] strs = new String[((args.length * 2) - 1)];
        for (int i = 0; i < args.length; i++) {
            strs[i * 2] = String.valueOf(args[i]);
            if (i == args.length - 1) {
                break;
            }
            strs[(i * 2) + 1] = " ";
        }
        return strs;
    }

    public void debug(Object... args) {
        if (FileLogger.isDebugEnabled()) {
            FileLogger.logDebugMessages(this.tag, joinArgs(args));
        }
    }

    public void warn(Object... args) {
        // Warnings are written at log level 5 or lower; info and error are written at 6 or lower.
        if (FileLogger.getLogLevel() <= 5) {
            FileLogger.logWarningMessages(this.tag, joinArgs(args));
        }
    }

    public void info(Object... args) {
        if (FileLogger.getLogLevel() <= 6) {
            FileLogger.logErrorMessages(this.tag, joinArgs(args));
        }
    }

    public void error(String msg, Throwable tr) {
        if (FileLogger.getLogLevel() <= 6) {
            FileLogger.logErrorWithDetails(this.tag, tr, msg);
        }
    }

    public boolean isLoggable() {
        return FileLogger.isDebugEnabled();
    }
}
