/*
 * Provides a MessageInfo placeholder whose accessors never return a value, so any code path that
 * reaches them fails at the call.
 */
package unnamed;

/**
 * Stub implementation; every method throws a NullPointerException.
 */
final class NullMetadataSource implements MessageInfo {

    @Override
    public final ExtendedMarker getAttributes() {
        throw null;
    }

    @Override
    public final boolean isEnabled() {
        throw null;
    }

    @Override
    public final int getCount() {
        throw null;
    }
}
