package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class QuadTransform extends k41 {
   public QuadTransform() {
      super(null, 1, null);
   }

   private final void applyPair(PairOperation f, int index) {
      long packed = f.apply(j()[index], j()[index + 1]);
      // The result carries the first float in the high 32 bits and the second in the low 32 bits.
      j()[index] = Float.intBitsToFloat((int)(packed >> 32));
      j()[index + 1] = Float.intBitsToFloat((int)(packed & 0xffffffffL));
   }

   /**
    * Applies f to the pairs at 0-1, 2-3, 4-5 and 6-7, so j() must hold at least eight floats.
    */
   public final void transform(PairOperation f) {
      Intrinsics.checkNotNullParameter(f, "f");
      this.applyPair(f, 0);
      this.applyPair(f, 2);
      this.applyPair(f, 4);
      this.applyPair(f, 6);
   }
}
