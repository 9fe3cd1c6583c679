/*
 * Describes something to launch: package, class, request code, launch mode, action, name and two
 * booleans. The private constructor fills defaults and each static factory overwrites only some
 * fields, so what a request carries depends on which factory built it. There are no setters.
 */
package unnamed;

public class LaunchRequest {
    public enum LaunchMode {
        ACTIVITY, THREAD, ACTIVITY_FOR_RESULT
    }

    private String packageName = "";
    private String className = "";
    private LaunchMode launchMode;

    private int requestCode;
    private String name;
    private String action;
    private boolean flagged;

    private boolean forResult;



    /**
     * Defaults are an empty package, class and name, ACTIVITY mode, request code -1, action
     * "NONE", and both booleans false. Factories that do not set a field keep these values.
     */
    private LaunchRequest() {
        this.launchMode = LaunchMode.ACTIVITY;
        this.requestCode = -1;

        this.name = "";
        this.action = "NONE";
        this.flagged = false;

        forResult = false;
    }

    /**
     * Along with ofActivityNoFinish, this is one of the two factories taking a launch mode and
     * action; setting flagged to true is its only difference from ofActivityNoFinish.
     */
    public static LaunchRequest ofActivity(String name, String packageName, String className,
            int requestCode, LaunchMode launchMode, String action) {
        LaunchRequest request = new LaunchRequest();
        request.name = name;
        request.packageName = packageName;
        request.className = className;
        request.requestCode = requestCode;
        request.launchMode = launchMode;
        request.action = action;
        request.flagged = true;
        return request;
    }

    public static LaunchRequest ofActivityNoFinish(String name, String packageName, String className,
            int requestCode, LaunchMode launchMode, String action) {
        LaunchRequest request = new LaunchRequest();
        request.name = name;
        request.packageName = packageName;
        request.className = className;
        request.requestCode = requestCode;
        request.launchMode = launchMode;
        request.action = action;
        request.flagged = false;
        return request;
    }

    /**
     * Sets forResult but leaves launchMode at ACTIVITY; the ACTIVITY_FOR_RESULT mode is not tied
     * to this flag, so code checking either one cannot assume the other.
     */
    public static LaunchRequest ofForResult(String name, String packageName,
            String className, int requestCode) {
        LaunchRequest request = new LaunchRequest();
        request.name = name;
        request.packageName = packageName;
        request.className = className;
        request.requestCode = requestCode;
        request.forResult = true;
        return request;
    }

    /**
     * Builds on ofForResult, so the result has both forResult and flagged set to true.
     */
    public static LaunchRequest ofFlaggedForResult(String name, String packageName,
            String className, int requestCode) {
        LaunchRequest request = ofForResult(name, packageName, className, requestCode);
        request.flagged = true;
        return request;
    }

    /**
     * Keeps every default apart from name, package, class and request code, so flagged and
     * forResult stay false.
     */
    public static LaunchRequest ofPlain(String name, String packageName,
            String className, int requestCode) {
        LaunchRequest request = new LaunchRequest();
        request.name = name;
        request.packageName = packageName;
        request.className = className;
        request.requestCode = requestCode;
        return request;
    }

    public static LaunchRequest ofFlagged(String name, String packageName,
            String className, int requestCode) {
        LaunchRequest request = new LaunchRequest();
        request.name = name;
        request.packageName = packageName;
        request.className = className;
        request.requestCode = requestCode;
        request.flagged = true;
        return request;
    }

    /**
     * Maps flagged to 1 or 0 for callers that need an integer form.
     */
    public int getFlaggedValue() {
        return flagged ? 1 : 0;
    }

    public String getClassName() {
        return className;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getAction() {
        return action;
    }

    public LaunchMode getLaunchMode() {
        return launchMode;
    }

    public String getName() {
        return name;
    }

    public boolean isForResult() {
        return forResult;
    }

    public boolean isFlagged() {
        return flagged;
    }

}
