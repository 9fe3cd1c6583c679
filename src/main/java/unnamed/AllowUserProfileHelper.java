/*
 * Reads and writes an allow-user-profile flag and compares a count with 2, all through a
 * StateProvider taken from InstanceHolder's manager. Each create() call runs the constructor,
 * which overwrites the static provider shared by every instance, so all instances use the provider
 * fetched most recently.
 */
package unnamed;

public class AllowUserProfileHelper {

    private static final String TAG = "jz5";

    private static StateProvider profileSettings;

    private AllowUserProfileHelper() {
        profileSettings = InstanceHolder.getInstance().getManager().getStateProvider();
    }

    public static AllowUserProfileHelper create() {
        return new AllowUserProfileHelper();
    }

    public boolean isAllowUserProfile() {
        return profileSettings.getAllowUserProfileSetting().isAllowed();
    }

    /**
     * @return true if the version is at least 2
     */
    public boolean isVersionAtLeastTwo() {
        return IntUtils.compare(profileSettings.getCount(), 2) >= 0;
    }

    public void setAllowUserProfile(boolean isAllowed) {
        Logger2.logInfoMessages(TAG, "Setting allow user profile: ", String.valueOf(isAllowed));
        profileSettings.getAllowUserProfileSetting().setAllowed(isAllowed);
    }
}
