/*
 * Abstract wrapper around a sun.misc.Unsafe instance. Subclasses supply boolean, float and double
 * reads and writes at a raw field offset within an object.
 */
package unnamed;

import sun.misc.Unsafe;

abstract class UnsafeAccessor {

    final Unsafe unsafe;

    UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(Object object, long offset);

    public abstract void putBoolean(Object object, long offset, boolean flag);

    public abstract float getFloat(Object object, long offset);

    public abstract void putFloat(Object object, long offset, float value);

    public abstract double getDouble(Object object, long offset);

    public abstract void putDouble(Object object, long offset, double value);
}
