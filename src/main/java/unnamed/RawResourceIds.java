package unnamed;

/**
 * Raw resource ids of the app, by resource name.
 */
public final class RawResourceIds {
    public static final int buzzphone_alarm = R.raw.buzzphone_alarm;
}
