/*
 * Stores two floats in one long, with x in the high 32 bits and y in the low 32 bits. The static
 * helpers do the packing, equality, hashing and formatting on the raw long, and the instance
 * methods pass their field to them. Raw bit patterns are used, so equality is bitwise: 0.0f and
 * -0.0f differ, and NaNs with the same bits are equal.
 */
package unnamed;

public final class PackedFloats {
   public final long packed;

   private PackedFloats(long packed) {
      this.packed = packed;
   }

   public static final PackedFloats fromPacked(long value) {
      return new PackedFloats(value);
   }

   // x goes into the high 32 bits, y into the low 32 bits
   public static long pack(float x, float y) {
      // floatToRawIntBits keeps NaN payloads, so a pack/unpack round trip gives back the exact
      // bits.
      int whole = Float.floatToRawIntBits(x);
      long top = (long)whole << 32;
      whole = Float.floatToRawIntBits(y);
      // The mask stops sign extension from wiping out x: y = -1.0f has bits 0xBF800000, which
      // widens to 0xFFFFFFFFBF800000 without the mask. For pack(1.0f, 2.0f) the result is
      // 0x3F80000040000000.
      long bottom = (long)whole & 4294967295L;
      long value = top | bottom;
      return packedOf(value);
   }

   public static long packedOf(long value) {
      return value;
   }

   public static boolean equalsPacked(long value, Object other) {
      if (!(other instanceof PackedFloats)) {
         return false;
      } else {
         // Compares the raw long against the other instance's packed value, so packed floats that
         // differ only in NaN payload or in the sign of zero are not equal.
         long pack = ((PackedFloats)other).getPacked();
         return value == pack;
      }
   }

   public static int hashPacked(long value) {
      return Long.hashCode(value);
   }

   public static String toPackedString(long value) {
      // The arithmetic shift followed by the int cast keeps exactly the high 32 bits, which
      // recovers x whatever its sign.
      int high = (int)(value >> 32);
      float x = Float.intBitsToFloat(high);
      int low = (int)(value & 4294967295L);
      float y = Float.intBitsToFloat(low);
      return "(" + x + ", " + y + ')';
   }

   @Override
   public boolean equals(Object other) {
      return equalsPacked(this.packed, other);
   }

   public final long getPacked() {
      return this.packed;
   }

   @Override
   public int hashCode() {
      return hashPacked(this.packed);
   }

   @Override
   public String toString() {
      return toPackedString(this.packed);
   }
}
