package unnamed;

/**
 * Dimension resource ids of the app, by resource name.
 */
public final class DimenResources2 {
    public static final int billing_period_text_size = R.dimen.billing_period_text_size;
    public static final int device_admin_dialog_checkbox_padding = R.dimen.device_admin_dialog_checkbox_padding;
    public static final int usage_limit_value_size = R.dimen.usage_limit_value_size;
}
