/*
 * Static stream helpers. One copies an InputStream to an OutputStream through a fixed-size buffer,
 * and readAllBytes uses that copy to collect a whole stream into a byte array. Another fills a
 * buffer until a byte count is reached or the stream ends.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils2 {
   /**
    * Buffer size used by copy.
    */
   private static int DEFAULT_BUFFER_SIZE = 4096;

   public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
      StreamUtils2.copyWithBuffer(inputStream, outputStream, DEFAULT_BUFFER_SIZE);
   }

   public static void copyWithBuffer(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
      byte[] buffer = new byte[bufferSize];
      do {
         int read;
         // Only -1 ends the loop; a read of 0 just writes nothing and reads again.
         if ((read = inputStream.read(buffer, 0, bufferSize)) < 0) return;
         outputStream.write(buffer, 0, read);
      } while (true);
   }

   public static byte[] readAllBytes(InputStream inputStream) throws IOException {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      StreamUtils2.copy(inputStream, byteArrayOutputStream);
      return byteArrayOutputStream.toByteArray();
   }

   // Reads until length bytes are read or the stream ends; returns the count read.
   public static int readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
      int total = 0;
      while (total < length) {
         int read;
         // Stops early at end of stream. Asking for 10 bytes from a stream holding 6 returns 6, so
         // callers must compare the result with length.
         if ((read = inputStream.read(buffer, offset + total, length - total)) < 0) break;
         total += read;
      }
      return total;
   }
}
