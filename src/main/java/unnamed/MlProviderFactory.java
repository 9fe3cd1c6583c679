/*
 * Singleton provider whose get and provide both return the result of CodecFactory.createPrimary,
 * failing through NullChecks.checkNotNull when that result is null.
 */
package unnamed;

public final class MlProviderFactory implements TypedCallback<Clock2> {

    public static MlProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Clock2 provide() {
        return NullChecks.checkNotNull(CodecFactory.createPrimary(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Clock2 get() {
        return provide();
    }

    /**
     * The holder class delays creating the instance until getInstance first runs.
     */
    private static final class InstanceHolder {
        private static final MlProviderFactory INSTANCE = new MlProviderFactory();
    }
}
