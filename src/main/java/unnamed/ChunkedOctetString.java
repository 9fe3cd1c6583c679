package unnamed;

import java.io.IOException;

public class ChunkedOctetString extends Asn1OctetString {

   private final Asn1OctetString[] subBlocks;

   private final int chunkSize;

   /**
    * Creates a new instance, choosing the chunk size by default.
    * 
    * @param str
    *           the content of this string
    */
   public ChunkedOctetString(byte[] str) {
      // The default chunk size is 1000 bytes.
      this(str, 1000);
   }

   /**
    * Creates a new instance, splitting the input into chunks of the given size.
    * 
    * @param str
    *           the content of this string
    * @param arrayLength the maximum size of each encoded chunk
    */
   public ChunkedOctetString(byte[] str, int arrayLength) {
      this(str, null, arrayLength);
   }

   private ChunkedOctetString(byte[] octets, Asn1OctetString[] subBlocks, int chunkSize) {
      super(octets);
      this.subBlocks = subBlocks;
      this.chunkSize = chunkSize;
   }

   public ChunkedOctetString(Asn1OctetString[] blocks) {
      this(blocks, 1000);
   }

   public ChunkedOctetString(Asn1OctetString[] blocks, int chunkSize) {
      // The blocks are concatenated for the content but encoded as given, so chunkSize is not used
      // for this form.
      this(concatenate(blocks), blocks, chunkSize);
   }

   /**
    * Combines the content of the given blocks into a single octet string.
    */
   static byte[] concatenate(Asn1OctetString[] blocks) {
      int n = blocks.length;
      // No blocks gives EMPTY. A single block returns that block's own array without copying it.
      if (n == 0)
         return EMPTY;
      if (n == 1)
         return blocks[0].octets;
      int total = 0;
      for (int i = 0; i < n; ++i)
         total += ((Asn1OctetString) blocks[i]).octets.length;

      byte[] buffer = new byte[total];
      int offset = 0;

      for (int i = 0; i < n; ++i) {
         byte[] frag = ((Asn1OctetString) blocks[i]).octets;
         System.arraycopy(frag, 0, buffer, offset, frag.length);
         offset += frag.length;
      }
      return buffer;
   }

   @Override
   boolean isConstructed() {
      return true;
   }

   @Override
   int encodedLength(boolean withTag) {
      // One byte for the indefinite-length marker plus two end-of-contents bytes, and one more for
      // the tag when it is written.
      int total = 2 + 1;
      if (withTag) {
         total += 1;
      }
      int singleLength;
      if (subBlocks != null) {
         for (int i = 0; i < subBlocks.length; ++i)
            total += ((Asn1OctetString) subBlocks[i]).encodedLength(true);
      } else {
         // For example, 2500 bytes with chunk size 1000 gives two full chunks and a last chunk of
         // 500.
         int n = octets.length / chunkSize;
         singleLength = DerOctetStringEncoding.encodedLengthOf(true, chunkSize);
         total += singleLength * n;
         int lastSize = octets.length - n * chunkSize;
         if (lastSize > 0)
            total += DerOctetStringEncoding.encodedLengthOf(true, lastSize);
      }

      return total;
   }

   @Override
   void encode(Asn1OutputStream out, boolean withTag) throws IOException {
      out.writeTag(withTag, 36); // constructed octet string tag
      out.writeByte(128); // indefinite length
      if (subBlocks != null) {
         out.encodeObjects(subBlocks);
      } else {
         int offset = 0;
         // Empty content writes no segments, only the header and the terminator.
         while (offset < octets.length) {
            int length = Math.min(octets.length - offset, chunkSize);
            DerOctetStringEncoding.writeSegment(out, true, octets, offset, length);
            offset += length;
         }
      }
      out.writeByte(0); // terminating tag: 00
      out.writeByte(0); // terminating length: 00
   }
}
