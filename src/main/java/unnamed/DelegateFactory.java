/*
 * Wraps a Job in a JobSettingsProvider, and wrapDefault wraps null instead when the lowest flag
 * bit is set.
 */
package unnamed;

public final class DelegateFactory {

    public static final SettingsProvider wrap(Job i) {
        return new JobSettingsProvider(i);
    }
    public static final SettingsProvider wrapDefault(final Job context, int flags, final Object extra) {
        return wrap((flags & 1) != 0 ? null : context);
    }
}
