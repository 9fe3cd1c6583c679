package unnamed;

/**
 * Drawable resource ids of the app, by resource name.
 */
public final class AppDrawables {
    public static final int maas_notify = R.drawable.maas_notify;
    public static final int maas_notify_small = R.drawable.maas_notify_small;
}
