/*
 * Holds one non-null value: get returns it, the size is always 1, recycle does nothing, and the
 * resource class is the value's runtime class.
 */
package unnamed;

public class SimpleResource<T> implements SizedResource<T> {

    protected final T data;


    public SimpleResource(T data) {
        this.data = Preconditions.checkNotNull(data);
    }


    @Override
    public void recycle() {
    }


    @Override
    public final int getSize() {
        return 1;
    }


    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) data.getClass();
    }


    @Override
    public final T get() {
        return data;
    }
}
