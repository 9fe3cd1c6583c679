/*
 * Holds fixed integer ID constants, one per name, which other code uses in lookups by ID.
 */
package unnamed;

public final class PreferenceViewIds {
  public static final int icon_frame = 2131296946;

  public static final int preferences_detail = 2131297311;

  public static final int preferences_header = 2131297312;

  public static final int preferences_sliding_pane_layout = 2131297313;

  public static final int recycler_view = 2131297370;

  public static final int seekbar = 2131297476;

  public static final int seekbar_value = 2131297477;

  public static final int spinner = 2131297526;

  public static final int switchWidget = 2131297567;
}
