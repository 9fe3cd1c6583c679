/*
 * Helpers for ZIP headers: encoding entry names as UTF-8 or single bytes, packing timestamps into
 * the MS-DOS date and time format, resolving the real method of AES entries, and blank checks on
 * strings. All methods are static and keep no state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Calendar;

public class ZipUtils {
   public static byte[] encodeChars(char[] chars, boolean utf8) {
      // The flag picks the encoding, so callers must set it to match how the entry's name is
      // declared.
      return utf8 ? encodeUtf8(chars) : encodeLatin1(chars);
   }

   private static byte[] encodeLatin1(char[] chars) {
      byte[] bytes = new byte[chars.length];

      for(int i = 0; i < chars.length; ++i) {
         // Keeps only the low 8 bits of each char, so any char above 0xFF is written as a
         // different byte.
         bytes[i] = (byte)chars[i];
      }

      return bytes;
   }

   private static byte[] encodeUtf8(char[] chars) {
      try {
         ByteBuffer encoded = Charsets.UTF_8.encode(CharBuffer.wrap(chars));
         // The encoded buffer's limit marks where the bytes end, so it alone sizes the result.
         byte[] bytes = new byte[encoded.limit()];
         encoded.get(bytes);
         return bytes;
      } catch (Exception e) {
         // If UTF-8 encoding throws, the single-byte encoding is used instead.
         return encodeLatin1(chars);
      }
   }

   // Packs local time into MS-DOS date/time fields; years before 1980 map to the DOS epoch
   private static long toDosTime(long timeMs) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(timeMs);
      // Calendar fields 1, 2, 5, 11, 12 and 13 are year, zero-based month, day of month, hour of
      // day, minute and second; the month gets +1 because DOS counts months from 1.
      int year = calendar.get(1);
      if (year < 1980) {
         return 2162688L;
      } else {
         // Bits 25 and up hold years since 1980, bits 21-24 month, 16-20 day, 11-15 hour, 5-10
         // minute and 0-4 seconds halved; 45 seconds is stored as 22.
         int dosTime = year - 1980 << 25 | calendar.get(2) + 1 << 21 | calendar.get(5) << 16 | calendar.get(11) << 11 | calendar.get(12) << 5 | calendar.get(13) >> 1;
         return (long)dosTime;
      }
   }

   // The milliseconds lost to the two-second DOS resolution are kept in the upper 32 bits
   public static long toDosTimestamp(long timeMs) {
      // Negative times get the same fixed value as years before 1980.
      if (timeMs < 0L) {
         return 2162688L;
      } else {
         long dosTime = toDosTime(timeMs);
         // With timeMs 3,500 and a nonzero DOS value, 1,500 lands in the upper 32 bits; the fixed
         // pre-1980 value carries no remainder.
         return dosTime != 2162688L ? dosTime + (timeMs % 2000L << 32) : 2162688L;
      }
   }

   /**
    * For AES entries the real method lives in the owner record, so it must be present; otherwise
    * the header's own value is returned.
    */
   public static CompressionMethod getEffectiveEncryptionMethod(LocalFileHeader header) throws ZipException2 {
      if (header.getLocation() != CompressionMethod.AES_INTERNAL_ONLY) {
         return header.getLocation();
      } else if (header.getOwner() == null) {
         throw new ZipException2("AesExtraDataRecord not present in local header for aes encrypted data");
      } else {
         return header.getOwner().getCompressionMethod();
      }
   }

   public static boolean isNotBlank(String value) {
      // Whitespace-only strings count as blank, since trim removes spaces and control characters
      // from both ends.
      return value != null && value.trim().length() > 0;
   }

   public static boolean isBlank(String value) {
      return value == null || value.trim().length() == 0;
   }
}
