/*
 * Checks for signs of a hooking framework and records each finding as a string preference holding
 * the name of the method that ran the check. Both updaters do their work on a new background
 * thread. One scans a given stack trace for the class and method pairs listed in hookRegistry, and
 * the other tests whether a fixed file path exists. A flag is set on a hit, and on a miss it is
 * removed only if it still holds the same method name, so one method's check never clears another
 * method's result.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks stack traces and the file system for hook traces and records the results as preference flags.
 **/
public class HookDetector {
    private static final String logTag = "fw0";

    /**
     * Class names, method names and the file path are kept as arrays of character codes and turned
     * into strings by StringDecoder when the class loads.
     */
    private static final String primaryHookMethod = StringDecoder.decode(new Integer[]{109, 97, 105, 110});
    private static final String secondaryHookMethod = StringDecoder.decode(new Integer[]{104, 97, 110, 100, 108,
                                                                                        101, 72, 111, 111, 107, 101, 100, 77, 101, 116, 104, 111, 100});

    private static final String hookClassKey = StringDecoder.decode(new Integer[]{100, 101, 46, 114, 111, 98, 118,
                                                                                 46, 97, 110, 100, 114, 111, 105, 100, 46, 120, 112, 111, 115, 101, 100, 46, 88,
                                                                                 112, 111, 115, 101, 100, 66, 114, 105, 100, 103, 101});

    private static final String jarFilePath = StringDecoder.decode(new Integer[]{47, 115, 121, 115, 116, 101, 109,
                                                                                47, 102, 114, 97, 109, 101, 119, 111, 114, 107, 47, 88, 112, 111, 115, 101, 100,
                                                                                66, 114, 105, 100, 103, 101, 46, 106, 97, 114});

    /**
     * Maps a class name to the method names that mark a hooked frame in that class; the static
     * block below fills it once with a single entry.
     */
    private static final Map<String, List<String>> hookRegistry = new HashMap<>();

    static String getJarFilePath() {
        return jarFilePath;
    }

    static String getLogTag() {
        return logTag;
    }

    static Map getHookRegistry() {
        return hookRegistry;
    }

    static {
        List<String> hookInfo = new ArrayList<>();
        hookInfo.add(primaryHookMethod);
        hookInfo.add(secondaryHookMethod);
        hookRegistry.put(hookClassKey, hookInfo);
    }

    /**
     * Returns at once. The caller's stack trace is taken as an argument and examined on a separate
     * thread, so the flag changes some time after this call.
     */
    public static void updateStackTraceFlag(final String methodName,
                                            final StackTraceElement[] stackTrace) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileLogger.logDebugMessages(getLogTag(), "Nimbus HK processing for method ", methodName);
                // A null or empty trace is ignored and leaves any existing flag untouched.
                if (stackTrace == null || stackTrace.length == 0) {
                    FileLogger.logDebugMessages(getLogTag(),
                                                "Empty stacktrace. Skipping processing calling method", methodName);
                    return;
                }
                PreferenceStore preferenceStore = AppComponent.getInstance().getPreferenceStore();
                boolean isHooked = false;
                for (StackTraceElement frame : stackTrace) {
                    // Only frames whose class is a registry key are inspected; method names are
                    // compared ignoring case, and the first match ends both loops.
                    if (getHookRegistry().get(frame.getClassName()) != null) {
                        List<String> hookedMethods =
                                (List<String>) getHookRegistry().get(frame.getClassName());
                        for (String hookedMethod : hookedMethods) {
                            if (hookedMethod.equalsIgnoreCase(frame.getMethodName())) {
                                FileLogger.logWarningMessages(getLogTag(), "Nimbus HK result obtained for", methodName);
                                isHooked = true;
                                break;
                            }
                        }
                        if (isHooked) {
                            break;
                        }
                    }
                }
                // On a hit the flag records this method's name, replacing any name stored earlier.
                if (isHooked) {
                    preferenceStore.putString("RO_HK_PRESENT", methodName);
                } else {
                    // On a miss the flag is cleared only if this same method set it.
                    String presentStatus = preferenceStore.getString("RO_HK_PRESENT");
                    if (presentStatus != null && presentStatus.equals(methodName)) {
                        FileLogger.logWarningMessages(getLogTag(), "Nimbus HK result removed for ", methodName,
                                                      ". Clearing flag.");
                        preferenceStore.remove("RO_HK_PRESENT");
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on its own thread like updateStackTraceFlag and applies the same set-or-clear rule,
     * under RO_HK_JAR_PRESENT.
     */
    public static void updateJarPresenceFlag(final String methodName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileLogger.logDebugMessages(getLogTag(), "Nimbus HK file processing for method ", methodName);
                PreferenceStore preferenceStore = AppComponent.getInstance().getPreferenceStore();
                boolean isPresent = false;
                // Any exception from the file check counts as not present, which can clear a flag
                // this method set earlier.
                try {
                    File jarFile = new File(getJarFilePath());
                    isPresent = jarFile.exists();
                } catch (Exception ex) {
                    // treated as not present
                }
                if (isPresent) {
                    preferenceStore.putString("RO_HK_JAR_PRESENT", methodName);
                } else {
                    String presentStatus = preferenceStore.getString("RO_HK_JAR_PRESENT");
                    if (presentStatus != null && presentStatus.equals(methodName)) {

                        FileLogger.logWarningMessages(getLogTag(), "Nimbus HK file result removed for ", methodName,
                                                      ". Clearing flag.");
                        preferenceStore.remove("RO_HK_JAR_PRESENT");
                    }
                }
            }
        }).start();
    }
}
