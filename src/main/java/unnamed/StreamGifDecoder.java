/*
 * Decodes GIF drawables from input streams. It reads the whole stream into memory and hands the
 * bytes, wrapped in a ByteBuffer, to a separate ByteBuffer decoder. handles accepts a source only
 * when animation is not disabled in the options and the header parsers report GIF. A read failure
 * is logged at warning level and gives a null resource instead of an exception.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** A decoder that decodes {@link GifDrawable}s from {@link InputStream}s. */
public class StreamGifDecoder implements ImageDecoder2<InputStream, GifDrawable> {
  private static final String TAG = "StreamGifDecoder";

  private final List<ImageHeaderParser> parsers;
  private final ImageDecoder2<ByteBuffer, GifDrawable> byteBufferDecoder;
  private final ArrayPool byteArrayPool;

  public StreamGifDecoder(
      List<ImageHeaderParser> parsers,
      ImageDecoder2<ByteBuffer, GifDrawable> byteBufferDecoder,
      ArrayPool byteArrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public boolean handles(InputStream source, Options options) throws IOException {
    // The options check runs first, so when animation is disabled the stream is never inspected.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && ImageHeaderParserUtils.getImageType(parsers, source, byteArrayPool)
            == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public SizedResource<GifDrawable> decode(
      InputStream source, int width, int height, Options options) throws IOException {
    // The stream is read to its end and not reset, so the source is used up after this call.
    byte[] data = readStream(source);
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return byteBufferDecoder.decode(byteBuffer, width, height, options);
  }

  private static byte[] readStream(InputStream is) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(16384);
    try {
      byte[] buffer = new byte[16384];
      // Reads in 16384-byte chunks until read returns -1. The output buffer starts at that size
      // and grows as needed.
      for (int read; (read = is.read(buffer)) != -1; ) {
        out.write(buffer, 0, read);
      }
      out.flush();
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, "Error reading data from stream", e);
      }
      // The null result makes decode return null without calling the ByteBuffer decoder.
      return null;
    }
    return out.toByteArray();
  }
}
