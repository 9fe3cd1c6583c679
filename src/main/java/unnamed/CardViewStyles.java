/*
 * Holds fixed integer identifiers for card view styles, covering dark, light and base variants, as
 * compile-time constants.
 */
package unnamed;

public final class CardViewStyles {
	
	public static final int CardView = 2131951933;
	public static final int CardView_Dark = 2131951934;
	public static final int CardView_Light = 2131951935;
	public static final int Base_CardView = 2131951654;

}
