/*
 * Reads and writes double, float and boolean values at an object offset through sun.misc.Unsafe.
 * Floating-point values are stored as their raw long or int bits. Boolean access goes to
 * UnsafeMemoryHelper methods chosen by the platform byte order.
 */
package unnamed;

import sun.misc.Unsafe;

final class UnsafeMemoryAccessor extends UnsafeAccessor {

    UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object target, long offset) {
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        // The branch is chosen on every call from UnsafeMemoryHelper.IS_BIG_ENDIAN.
        if(UnsafeMemoryHelper.IS_BIG_ENDIAN) {
            UnsafeMemoryHelper.access$5700(target, offset, value);
        } else {
            UnsafeMemoryHelper.access$5800(target, offset, value);
        }

    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        // doubleToLongBits turns every NaN into one standard bit pattern before the write.
        long bits = Double.doubleToLongBits(value);
        this.unsafe.putLong(target, offset, bits);
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        int bits = Float.floatToIntBits(value);
        this.unsafe.putInt(target, offset, bits);
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        return UnsafeMemoryHelper.IS_BIG_ENDIAN?UnsafeMemoryHelper.getBooleanBigEndian(target, offset):UnsafeMemoryHelper.getBooleanLittleEndian(target, offset);
    }
}
