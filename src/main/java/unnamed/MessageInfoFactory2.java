/*
 * Singleton ClassMatcher for subclasses of GeneratedMessage2. findHandler builds the message info
 * from the class's default instance. Other classes are rejected with IllegalArgumentException, and
 * any failure while building is rethrown as a RuntimeException that names the class.
 */
package unnamed;

class MessageInfoFactory2 implements ClassMatcher
{
    private static final MessageInfoFactory2 INSTANCE;
    
    static {
        INSTANCE = new MessageInfoFactory2();
    }
    
    /**
     * Private, so getInstance is the only way to reach an instance.
     */
    private MessageInfoFactory2() {
    }
    
    public static MessageInfoFactory2 getInstance() {
        return MessageInfoFactory2.INSTANCE;
    }
    
    @Override
    public ProviderBinding findHandler(final Class<?> clazz) {
        if (!GeneratedMessage2.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
        }
        try {
            // A result that is not a ProviderBinding fails the cast; that exception is wrapped by
            // the catch below like any other.
            return (ProviderBinding) GeneratedMessage2.getDefaultInstance(clazz.asSubclass(GeneratedMessage2.class)).buildMessageInfo();
        }
        catch (Exception ex) {
            throw new RuntimeException("Unable to get message info for " + clazz.getName(), ex);
        }
    }
    
    @Override
    public boolean supports(final Class<?> clazz) {
        // Uses the same subclass test that findHandler enforces, so a class that passes here is
        // never rejected there for its type.
        return GeneratedMessage2.class.isAssignableFrom(clazz);
    }
}
