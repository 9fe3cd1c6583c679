/*
 * Supplies bitmaps and byte and int arrays to Glide's GIF decoder from a BitmapPool and an
 * optional ArrayPool, and takes them back for reuse.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.graphics.Bitmap;

public final class BitmapArrayPoolAdapter implements GifDecoder.BitmapProvider {
   private final BitmapPool pool;
   private final ArrayPool arrayPool;

   public BitmapArrayPoolAdapter(BitmapPool pool, ArrayPool arrayPool) {
      this.pool = pool;
      this.arrayPool = arrayPool;
   }

   @Override
   public void release(Bitmap bitmap) {
      this.pool.put(bitmap);
   }

   @Override
   public byte[] obtainByteArray(int size) {
      ArrayPool arrayPool = this.arrayPool;
      // Without an ArrayPool, every request allocates a fresh array and the release methods below
      // drop the arrays instead of pooling them.
      return arrayPool == null?new byte[size]:arrayPool.get(size, byte[].class);
   }

   @Override
   public Bitmap obtain(int width, int height, Bitmap.Config config) {
      // getDirty may return a pooled bitmap whose old pixels are not cleared, so the decoder must
      // overwrite every pixel it uses.
      return this.pool.getDirty(width, height, config);
   }

   @Override
   public int[] obtainIntArray(int size) {
      ArrayPool arrayPool = this.arrayPool;
      return arrayPool == null?new int[size]:arrayPool.get(size, int[].class);
   }

   @Override
   public void release(byte[] bytes) {
      ArrayPool arrayPool = this.arrayPool;
      if (arrayPool == null) {
         return;
      }
      arrayPool.put(bytes);
   }

   @Override
   public void release(int[] ints) {
      ArrayPool arrayPool = this.arrayPool;
      if (arrayPool == null) {
         return;
      }
      arrayPool.put(ints);
   }
}
