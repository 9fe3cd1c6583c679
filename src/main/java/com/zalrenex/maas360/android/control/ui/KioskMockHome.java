/*
 * An Activity subclass whose only code is an empty constructor.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;

public class KioskMockHome extends Activity
{

  public KioskMockHome()
  {
  }
}
