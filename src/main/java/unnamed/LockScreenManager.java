/*
 * A singleton that keeps lock screen configuration in a key-value store. It holds three values:
 * the configured model string, a status stored as a ConfigurationState ordinal, and downloaded
 * image URLs kept as one comma-joined string. getInstance uses double-checked locking on a private
 * lock object, and the store is fetched from InstanceHolder once, when the instance is built.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LockScreenManager {

  private static final String TAG = "gv3";
  private static final Object LOCK = new Object();
  private static LockScreenManager instance = null;
  private final SettingsStore4 store;

  private LockScreenManager() {
    store = InstanceHolder.getInstance().getManager().getStore();
  }

  public static LockScreenManager getInstance() {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new LockScreenManager();
        }
      }
    }
    return instance;
  }

  public void clearConfiguredModel() {
    store.remove("LOCK_SCREEN_CONFIGURED_MODEL");
  }

  public void clearConfiguredStatus() {
    store.remove("LOCK_SCREEN_CONFIGURED_STATUS");
  }

  public void clearImageUrlList() {
    store.remove("LOCK_SCREEN_IMAGE_URL_LIST");
  }

  public String getConfiguredModel() {
    return store.getValue("LOCK_SCREEN_CONFIGURED_MODEL");
  }

  public ConfigurationState getConfigurationStatus(AccessPolicy accessService) {
    // A missing status defaults to the PENDING ordinal.
    int state =
        store.getIntWithDefault(
            "LOCK_SCREEN_CONFIGURED_STATUS", ConfigurationState.PENDING.ordinal());
    // A stored success is reported only while the access policy is ready. Otherwise it reads as
    // CONFIGURATION_FAILED, and the stored value is left unchanged.
    if (state == ConfigurationState.CONFIGURATION_SUCCESS.ordinal()) {
      if (accessService.isReady()) return ConfigurationState.CONFIGURATION_SUCCESS;
      return ConfigurationState.CONFIGURATION_FAILED;
    }
    // Turns the stored ordinal back into a constant, so reordering ConfigurationState would change
    // the meaning of saved values. An out-of-range int throws ArrayIndexOutOfBoundsException.
    return ConfigurationState.values()[state];
  }

  public Set<String> getImageUrlList() {
    Set<String> imageUrlSet = new HashSet<>();
    String urls = store.getValue("LOCK_SCREEN_IMAGE_URL_LIST");
    // A null or empty stored value gives an empty set.
    if (!TextUtils.isEmpty(urls)) {
      // For example, "a,b,a" becomes the set {a, b}. split drops trailing empty strings, so "a,"
      // gives {a}.
      String[] split = urls.split(",");
      imageUrlSet = new HashSet<>(Arrays.asList(split));
    }
    return imageUrlSet;
  }

  public void setConfiguredModel(String model) {
    store.setValue("LOCK_SCREEN_CONFIGURED_MODEL", model);
  }

  public void setConfigurationStatus(ConfigurationState state) {
    // Stores the ordinal, which getConfigurationStatus maps back to a constant.
    store.putInt("LOCK_SCREEN_CONFIGURED_STATUS", state.ordinal());
  }

  public void addImageUrl(String url) {
    FileLogger.logDebugMessages(
        TAG, "Updating DB with downloaded image url: ", url);
    Set<String> imageUrlsSet = getImageUrlList();
    if (!imageUrlsSet.contains(url)) {
      imageUrlsSet.add(url);
    }

    // HashSet has no defined order, so the joined string can change order between writes; readers
    // treat it as a set.
    String input = StringUtils.joinIterableWithSeparator(imageUrlsSet, ",");
    store.setValue("LOCK_SCREEN_IMAGE_URL_LIST", input);
  }
}
