/*
 * Decodes a ByteBuffer into a sized Bitmap by wrapping it as a platform ImageDecoder source and
 * passing it to BitmapImageDecoder with the requested width, height and options unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder implements ImageDecoder2<ByteBuffer, Bitmap> {

    private final BitmapImageDecoder decoder = new BitmapImageDecoder();

    @Override
    public boolean handles(ByteBuffer source, Options options) {
        // Accepts every buffer without inspecting its contents.
        return true;
    }

    @Override
    public SizedResource<Bitmap> decode(ByteBuffer source, int width, int height, Options options)
            throws IOException {
        ImageDecoder.Source decodeSource = ImageDecoder.createSource(source);
        return decoder.decode(decodeSource, width, height, options);
    }
}
