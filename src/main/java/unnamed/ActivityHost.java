package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Wrapper callback interface for managing a host Activity.
 */
public interface ActivityHost {
  /**
   * The requestCode comes back with the activity result so the caller can match it.
   */
  void startActivityForResult(Intent intent, int requestCode);

  Activity getActivity();

  void attachFragment(String tag, FragmentBase fragment);

  <T extends FragmentBase> T findFragment(String groupId, Class<T> fragClass);
}
