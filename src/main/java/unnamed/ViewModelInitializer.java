/*
 * Immutable pair of a view model class and its factory function, with neither allowed to be null.
 */
package unnamed;

/**
 * Pairs a view model class with the function that creates it from creation extras.
 */
public final class ViewModelInitializer<T extends androidx.lifecycle.p> {
    private final Class<T> MODEL_CLASS;

    private final ProducerFunction<CreationExtras, T> INITIALIZER;

    public ViewModelInitializer(Class<T> clazz, ProducerFunction<? super CreationExtras, ? extends T> initializer) {
        Preconditions.checkNotNullParameter(clazz, "clazz");
        Preconditions.checkNotNullParameter(initializer, "initializer");
        this.MODEL_CLASS = clazz;
        // The raw cast stores a wildcard-typed function as an exact
        // ProducerFunction<CreationExtras, T>. A function accepting a supertype of CreationExtras
        // can take any CreationExtras, and its result is always some T.
        this.INITIALIZER = (ProducerFunction<CreationExtras, T>) (ProducerFunction) initializer;
    }

    public final Class<T> getMODEL_CLASS() {
        return this.MODEL_CLASS;
    }

    public final ProducerFunction<CreationExtras, T> getINITIALIZER() {
        return this.INITIALIZER;
    }
}
