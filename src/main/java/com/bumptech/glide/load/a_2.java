/*
 * Runs a list of ImageHeaderParser instances in order against one image source and returns the
 * first conclusive answer. It does this for three result kinds: int, ImageType and boolean. Each
 * public method wraps its source (a file descriptor rewinder, an InputStream or a ByteBuffer) in a
 * one-method callback from k, l or j. That callback restores or releases the source after each
 * parser and is handed to the loop d, h or l. Each loop stops at the first result that differs
 * from its "no answer" value: -1, UNKNOWN or false.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import unnamed.ByteBufferUtils;
import unnamed.RecyclableStream;

public final class a_2 {
  /**
   * Builds a new RecyclableStream over the rewinder's descriptor for each parser in turn; unlike
   * the other variants, there is no null check on the source.
   */
  public static int a(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder fileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
    return d(list, new k() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        int result;
        RecyclableStream is = null;

        try {
          is = new RecyclableStream(new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()), byteArrayPool);
          result = parser.a(is, byteArrayPool);
        } finally {
          // is stays null if construction threw, so release is skipped then; otherwise the wrapper
          // is released even when the parser throws.
          if (is != null) {
            is.release();
          }

          // Runs after every attempt, successful or not, before d hands the next parser to this
          // callback.
          fileDescriptorRewinder.a();
        }

        return result;
      }
    });
  }

  public static int b(List<ImageHeaderParser> list, InputStream is, final ArrayPool byteArrayPool) throws IOException {
    // A null stream yields -1, the same value d gives when no parser answers, without calling any
    // parser.
    if(is == null) {
      return -1;
    } else {
      // Streams that cannot mark are wrapped, with buffers from byteArrayPool, before mark and
      // reset are used below.
      if(!is.markSupported()) {
        is = new RecyclableStream(is, byteArrayPool);
      }

      // 5242880 is 5 * 1024 * 1024, so a parser may read up to 5 MiB past this point and still be
      // reset to it.
      is.mark(5242880);
      final InputStream markedStream = is;
      return d(list, new k() {
        @Override
        public int a(ImageHeaderParser parser) throws IOException {
          int result;
          try {
            result = parser.a(markedStream, byteArrayPool);
          } finally {
            // Resetting in finally returns the stream to the mark after each parser, so every
            // parser reads from the same start; an IOException from reset ends the loop.
            markedStream.reset();
          }

          return result;
        }
      });
    }
  }

  public static int c(List<ImageHeaderParser> list, ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
    if(byteBuffer == null) {
      return -1;
    } else {
      final ByteBuffer buffer = byteBuffer;
      final ArrayPool pool = byteArrayPool;
      return d(list, new k() {
        @Override
        public int a(ImageHeaderParser parser) throws IOException {
          int result;
          try {
            result = parser.f(buffer, pool);
          } finally {
            // Runs on the shared buffer after each parser, including one that throws, before the
            // next parser receives the same buffer.
            ByteBufferUtils.release(buffer);
          }

          return result;
        }
      });
    }
  }

  /**
   * Asks parsers in list order and returns the first result other than -1; for example, results -1
   * then 6 give 6, and later parsers are never called. An empty list gives -1, and an IOException
   * from a callback propagates and stops the loop.
   */
  private static int d(List<ImageHeaderParser> parsers, k callback) throws IOException {
    int parsersSize = parsers.size();

    for(int i = 0; i < parsersSize; ++i) {
      int result = callback.a(parsers.get(i));
      if(result != -1) {
        return result;
      }
    }

    return -1;
  }

  /**
   * ImageType counterpart of a, with the same per-parser wrapping and rewinder call.
   */
  public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder fileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
    return h(list, new l() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        ImageHeaderParser.ImageType result;
        RecyclableStream is = null;

        try {
          is = new RecyclableStream(new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()), byteArrayPool);
          result = parser.e(is);
        } finally {
          if(is != null) {
            is.release();
          }

          fileDescriptorRewinder.a();
        }

        return result;
      }
    });
  }

  /**
   * ImageType counterpart of b: a null stream gives UNKNOWN, and the stream is marked once and
   * reset after each parser.
   */
  public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, InputStream is, final ArrayPool byteArrayPool) throws IOException {
    if(is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    } else {
      if(!is.markSupported()) {
        is = new RecyclableStream(is, byteArrayPool);
      }

      is.mark(5242880);
      final InputStream markedStream = is;
      return h(list, new l() {
        @Override
        public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
          ImageHeaderParser.ImageType result;
          try {
            result = parser.e(markedStream);
          } finally {
            markedStream.reset();
          }

          return result;
        }
      });
    }
  }

  /**
   * ImageType counterpart of c, taking no pool; a null buffer gives UNKNOWN.
   */
  public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
    if(byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    } else {
      final ByteBuffer buffer = byteBuffer;
      return h(list, new l() {
        @Override
        public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
          ImageHeaderParser.ImageType result;
          try {
            result = parser.c(buffer);
          } finally {
            ByteBufferUtils.release(buffer);
          }

          return result;
        }
      });
    }
  }

  /**
   * Same first-answer loop as d, with UNKNOWN as the "no answer" value.
   */
  private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, l callback) throws IOException {
    int parsersSize = parsers.size();

    for(int i = 0; i < parsersSize; ++i) {
      ImageHeaderParser.ImageType result = callback.a(parsers.get(i));
      if(result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  public static boolean i(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder fileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
    return l(list, new j() {
      @Override
      public boolean a(ImageHeaderParser parser) throws IOException {
        boolean result;
        RecyclableStream is = null;

        try {
          is = new RecyclableStream(new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()), byteArrayPool);
          result = parser.b(is, byteArrayPool);
        } finally {
          if(is != null) {
            is.release();
          }

          fileDescriptorRewinder.a();
        }

        return result;
      }
    });
  }

  /**
   * Boolean counterpart of b; a null stream gives false.
   */
  public static boolean j(List<ImageHeaderParser> handlers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
    if(is == null) {
      return false;
    } else {
      if(!is.markSupported()) {
        is = new RecyclableStream(is, byteArrayPool);
      }

      is.mark(5242880);
      final InputStream markedStream = is;
      return l(handlers, new j() {
        @Override
        public boolean a(ImageHeaderParser parser) throws IOException {
          boolean result;
          try {
            result = parser.b(markedStream, byteArrayPool);
          } finally {
            markedStream.reset();
          }

          return result;
        }
      });
    }
  }

  /**
   * Boolean counterpart of c; a null buffer gives false.
   */
  public static boolean k(List<ImageHeaderParser> handlers, ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
    if(byteBuffer == null) {
      return false;
    } else {
      final ByteBuffer buffer = byteBuffer;
      final ArrayPool pool = byteArrayPool;
      return l(handlers, new j() {

        @Override
        public boolean a(ImageHeaderParser parser) throws IOException {
          boolean result;
          try {
            result = parser.d(buffer, pool);
          } finally {
            ByteBufferUtils.release(buffer);
          }

          return result;
        }
      });
    }
  }

  /**
   * Returns true as soon as any callback does, skipping later parsers; it returns false only when
   * every parser answered false or the list is empty.
   */
  private static boolean l(List<ImageHeaderParser> list, j parserCallback) throws IOException {
    int size = list.size();
    for(int i = 0; i < size; ++i) {
      if(parserCallback.a(list.get(i))) {
        return true;
      }
    }

    return false;
  }

  /**
   * Each implementation captures one source and does its restore or release work around a single
   * parser call.
   */
  private interface j {
    boolean a(ImageHeaderParser parser) throws IOException;
  }

  private interface l {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  private interface k {
    int a(ImageHeaderParser parser) throws IOException;
  }
}
