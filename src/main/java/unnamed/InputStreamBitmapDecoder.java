/*
 * Decodes a bitmap from an InputStream by turning it into a ByteBuffer and wrapping that in a
 * platform ImageDecoder source. It then passes that source, with the same size and options, to
 * BitmapImageDecoder.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An {@link ImageDecoder} decoding {@link Bitmap}s from {@link InputStream}s through
 * {@link android.graphics.ImageDecoder}.
 */
public final class InputStreamBitmapDecoder implements ImageDecoder<InputStream, Bitmap> {

    private final BitmapImageDecoder bitmapDecoder = new BitmapImageDecoder();

    @Override
    public SizedResource<Bitmap> decode(InputStream source, int width, int height, Options options) throws IOException {
        ByteBuffer byteBuffer = StreamUtils.toByteBuffer(source);
        final android.graphics.ImageDecoder.Source nativeSource = android.graphics.ImageDecoder.createSource(byteBuffer);
        return bitmapDecoder.decode(nativeSource, width, height, options);
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        // Accepts every stream regardless of its content or the options.
        return true;
    }
}
