/*
 * Adapts byte arrays to TypedArrayAdapter: an array's size is its length, getCount reports 1, and
 * newArray allocates a zero-filled array tagged "ByteArrayPool".
 */
package unnamed;

public final class ByteArrayPool2 implements TypedArrayAdapter<byte[]> {
   @Override
   public int getCount() {
      return 1;
   }

   @Override
   public int getSize(byte[] array) {
      return array.length;
   }

   @Override
   public byte[] newArray(int length) {
      return new byte[length];
   }

   @Override
   public String getTag() {
      return "ByteArrayPool";
   }
}
