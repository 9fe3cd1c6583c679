/*
 * Chooses an IO helper by API level on every call. On API 25 and below each method delegates to
 * StreamUtils, FileUtils2 or FileNames; above that it delegates to ByteArrayPool, ModernFileUtils
 * or ModernUrlCodec. The class holds no state, so the branch is evaluated again on each call.
 * Return values and IOExceptions from the chosen delegate pass straight through to the caller.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.List;

/**
 * Interop layer delegating IO operations to either
 * legacy or modern implementations, depending on API level.
 */
public class IoCompat
{
   public static void closeInputStream(InputStream input)
   {
      // SDK_INT <= 25 covers Android 7.1 and older, and API 26 onward takes the else branch. Every
      // method in this class uses the same cut-off, so changing it means changing each method.
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         StreamUtils.closeQuietly(input);
      }
      else
      {
         ByteArrayPool.closeInputStream(input);
      }
   }

   public static void closeOutputStream(OutputStream output)
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         StreamUtils.closeQuietly(output);
      }
      else
      {
         ByteArrayPool.closeOutputStream(output);
      }
   }

   /**
    * Returns the delegate's count as an int, while copyLarge below returns a long from the same
    * pair of helper classes.
    */
   public static int copyStream(InputStream input, OutputStream output)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         return StreamUtils.copy(input, output);
      }
      else
      {
         return ByteArrayPool.copy(input, output);
      }
   }

   public static void copyToWriter(InputStream input, Writer output, String charset)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         StreamUtils.copyToWriter(input, output, charset);
      }
      else
      {
         ByteArrayPool.copyToWriter(input, output, charset);
      }
   }

   /**
    * File operations switch between FileUtils2 and ModernFileUtils rather than between the stream
    * helpers.
    */
   public static void copyFile(File sourceFile, File destFile)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         FileUtils2.copyFile(sourceFile, destFile);
      }
      else
      {
         ModernFileUtils.copyFile(sourceFile, destFile);
      }
   }

   public static long copyLarge(InputStream inputStream, OutputStream outputStream)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         return StreamUtils.copyLarge(inputStream, outputStream);
      }
      else
      {
         return ByteArrayPool.copyLarge(inputStream, outputStream);
      }
   }

   public static void deleteFile(File f)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         FileUtils2.deleteFile(f);
      }
      else
      {
         ModernFileUtils.deleteFile(f);
      }
   }

   public static String urlEncode(String text)
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         return FileNames.getBaseNameWithoutExtension(text);
      }
      else
      {
         return ModernUrlCodec.encode(text);
      }
   }

   public static String urlDecode(String text)
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         return FileNames.getName(text);
      }
      else
      {
         return ModernUrlCodec.decode(text);
      }
   }

   public static byte[] readFileBytes(File f)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         return FileUtils2.readFileBytes(f);
      }
      else
      {
         return ModernFileUtils.readFileBytes(f);
      }
   }

   public static List<String> readLines(InputStream is)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         return StreamUtils.readLines(is);
      }
      else
      {
         return ByteArrayPool.readLines(is);
      }
   }

   public static byte[] readBytes(InputStream is)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         return StreamUtils.readBytes(is);
      }
      else
      {
         return ByteArrayPool.readBytes(is);
      }
   }

   /**
    * readString and writeString take no charset, unlike copyToWriter, so the encoding is whatever
    * each delegate applies.
    */
   public static String readString(InputStream in)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         return StreamUtils.readString(in);
      }
      else
      {
         return ByteArrayPool.readString(in);
      }
   }

   public static void writeString(String s, OutputStream os)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         StreamUtils.writeString(s, os);
      }
      else
      {
         ByteArrayPool.writeString(s, os);
      }
   }

   public static void writeBytes(byte[] out, OutputStream os)
      throws IOException
   {
      if (android.os.Build.VERSION.SDK_INT <= 25)
      {
         StreamUtils.writeBytes(out, os);
      }
      else
      {
         ByteArrayPool.writeBytes(out, os);
      }
   }
}
