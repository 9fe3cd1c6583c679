/*
 * Lazily created singleton callback whose get boxes the int read from ContextModule.getValue on
 * every call; currentValue does the same read statically.
 */
package unnamed;

public final class IntegerSupplier implements TypedCallback<Integer> {

    public static IntegerSupplier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static int currentValue() {
        return ContextModule.getValue();
    }

    @Override
    public Integer get() {
        return currentValue();
    }

    private static final class SingletonHolder {

        private static final IntegerSupplier INSTANCE = new IntegerSupplier();

    }
}
