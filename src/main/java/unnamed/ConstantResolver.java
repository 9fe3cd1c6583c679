/*
 * A StringResolver2 that ignores its argument and always returns the shared NopLogger instance.
 */
package unnamed;

public class ConstantResolver implements StringResolver2 {
    @Override
    public Channel resolve(String str) {
        return NopLogger.INSTANCE;
    }
}
