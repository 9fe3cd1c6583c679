/*
 * Holds a single integer constant, menu_wifi_home_activity.
 */
package unnamed;

public final class MenuIds {
  public static final int menu_wifi_home_activity = 2131623945;
}
