/*
 * Holds fixed integer constants, one per named color, for code that needs a color resource id as
 * an int. The class has only static fields and no behaviour.
 */
package unnamed;

/**
 * Color resource ids.
 */
public final class ColorResources {

	public static final int call_notification_answer_color = 0x7f060071;
	public static final int call_notification_decline_color = 0x7f060072;
	public static final int notification_action_color_filter = 0x7f06046b;
	public static final int notification_icon_bg_color = 0x7f06046c;
	public static final int androidx_core_ripple_material_light = 0x7f060036;
	public static final int androidx_core_secondary_text_default_material_light = 0x7f060037;
}
