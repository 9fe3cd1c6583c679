package unnamed;

import java.util.HashMap;

/**
 * Step numbers of the remove-control workflow, with a lookup of their constant names.
 */
public class RemoveControlState {
  /**
   * Step numbers rise in workflow order. From STATE_REMOVE_GOOGLE_ACCOUNT on they go up in steps
   * of ten.
   */
  public static final int STATE_REMOVE_CONTROL_STARTED = 1;
  public static final int STATE_BEGIN_EXECUTION = 2;
  public static final int STATE_REMOVE_GOOGLE_ACCOUNT = 10;
  public static final int STATE_CLEAN_ALL_COMPONENTS = 20;
  public static final int STATE_OEM_SPECIFIC_CLEAN_UP = 30;
  public static final int STATE_CLEAN_UP_DEVICE_ADMIN = 40;
  public static final int STATE_DO_FCM_DE_REGISTER = 50;
  public static final int STATE_DO_DE_REGISTER = 60;
  public static final int STATE_CLEAN_UP_PERSISTENCE_STORAGE = 70;
  public static final int STATE_REMOVE_CONTROL_COMPLETED = 80;

  /**
   * These two states have no entry in STATE_NAMES, so looking up 90 or 100 returns null.
   */
  public static final int STATE_AMAPI_SEND_REMOVE_CONTROL_ACTION = 90;
  public static final int STATE_AMAPI_COMPLETE_REMOVE_CONTROL = 100;

  /**
   * Public and mutable. The static block below fills it once, mapping each step number to its
   * constant name.
   */
  public static final HashMap<Integer, String> STATE_NAMES = new HashMap<>();

  static {
    STATE_NAMES.put(STATE_REMOVE_CONTROL_STARTED, "STATE_REMOVE_CONTROL_STARTED");
    STATE_NAMES.put(STATE_BEGIN_EXECUTION, "STATE_BEGIN_EXECUTION");
    STATE_NAMES.put(STATE_REMOVE_GOOGLE_ACCOUNT, "STATE_REMOVE_GOOGLE_ACCOUNT");
    STATE_NAMES.put(STATE_CLEAN_ALL_COMPONENTS, "STATE_CLEAN_ALL_COMPONENTS");
    STATE_NAMES.put(STATE_OEM_SPECIFIC_CLEAN_UP, "STATE_OEM_SPECIFIC_CLEAN_UP");
    STATE_NAMES.put(STATE_CLEAN_UP_DEVICE_ADMIN, "STATE_CLEAN_UP_DEVICE_ADMIN");
    STATE_NAMES.put(STATE_DO_FCM_DE_REGISTER, "STATE_DO_FCM_DE_REGISTER");
    STATE_NAMES.put(STATE_DO_DE_REGISTER, "STATE_DO_DE_REGISTER");
    STATE_NAMES.put(STATE_CLEAN_UP_PERSISTENCE_STORAGE, "STATE_CLEAN_UP_PERSISTENCE_STORAGE");
    STATE_NAMES.put(STATE_REMOVE_CONTROL_COMPLETED, "STATE_REMOVE_CONTROL_COMPLETED");
  }
}
