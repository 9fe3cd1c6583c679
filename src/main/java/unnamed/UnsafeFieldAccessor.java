/*
 * Reads and writes double, float and boolean fields at raw offsets through sun.misc.Unsafe.
 * Doubles and floats are moved as their long and int bit patterns. Booleans go through
 * UnsafeMemoryHelper, whose big-endian or little-endian variant is chosen by IS_BIG_ENDIAN.
 */
package unnamed;

import sun.misc.Unsafe;

final class UnsafeFieldAccessor extends UnsafeAccessor {
   UnsafeFieldAccessor(Unsafe unsafe) {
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
   public final boolean getBoolean(Object target, long offset) {
      return UnsafeMemoryHelper.IS_BIG_ENDIAN?UnsafeMemoryHelper.getBooleanBigEndian(target, offset):UnsafeMemoryHelper.getBooleanLittleEndian(target, offset);
   }

   @Override
   public final void putBoolean(Object target, long offset, boolean val) {
      if(UnsafeMemoryHelper.IS_BIG_ENDIAN) {
         UnsafeMemoryHelper.putBooleanBigEndian(target, offset, val);
      } else {
         UnsafeMemoryHelper.putBooleanLittleEndian(target, offset, val);
      }

   }

   @Override
   public final void putDouble(Object target, long offset, double val) {
      // doubleToLongBits collapses every NaN to one canonical pattern, so NaN payloads do not
      // survive a put and get round trip.
      this.unsafe.putLong(target, offset, Double.doubleToLongBits(val));
   }

   @Override
   public final void putFloat(Object target, long offset, float val) {
      this.unsafe.putInt(target, offset, Float.floatToIntBits(val));
   }
}
