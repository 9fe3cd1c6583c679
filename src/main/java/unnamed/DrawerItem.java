/*
 * Holds the title, subtitle and icon resource of one drawer entry, plus either a fragment class or
 * a click listener. Each constructor sets only one of those two, so the other stays null, and
 * callers can tell which kind of entry this is by checking for null.
 */
package unnamed;

import android.view.View;

public class DrawerItem
  implements SecurityStatusItem
{
  private int iconResId;
  private String title;
  private String subtitle;
  /**
   * Null when the entry was built with the click-listener constructor.
   */
  private Class<? extends SecurityStatusFragment> activityClass;
  private View.OnClickListener clickListener;
  
  public DrawerItem(String title, String subtitle, int iconResId, Class<? extends SecurityStatusFragment> activityClass)
  {
    this.title = title;
    this.subtitle = subtitle;
    this.iconResId = iconResId;
    this.activityClass = activityClass;
  }
  
  public Class<? extends SecurityStatusFragment> getActivityClass()
  {
    return this.activityClass;
  }
  
  public int getIconResId()
  {
    return this.iconResId;
  }
  
  public View.OnClickListener getClickListener()
  {
    return this.clickListener;
  }
  
  public String getSubtitle()
  {
    return this.subtitle;
  }
  
  public String getTitle()
  {
    return this.title;
  }
  
  public DrawerItem(String title, String subtitle, int iconResId, View.OnClickListener clickListener)
  {
    this.title = title;
    this.subtitle = subtitle;
    this.iconResId = iconResId;
    this.clickListener = clickListener;
  }
}
