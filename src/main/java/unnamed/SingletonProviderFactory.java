/*
 * Supplies Clock2 values through TypedCallback. Each get calls CodecFactory.createSecondary and
 * passes the result through a non-null check.
 */
package unnamed;

public final class SingletonProviderFactory implements TypedCallback<Clock2>
{
    /**
     * The holder class defers creating the single instance until getInstance first touches it.
     */
    private static final class SingletonHolder
    {
        private static final SingletonProviderFactory INSTANCE;
        
        static {
            INSTANCE = new SingletonProviderFactory();
        }
    }
    
    public static SingletonProviderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    public static Clock2 provideSingleton() {
        return Preconditions3.checkNotNull(CodecFactory.createSecondary(), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    @Override
    public Clock2 get() {
        return provideSingleton();
    }
}
