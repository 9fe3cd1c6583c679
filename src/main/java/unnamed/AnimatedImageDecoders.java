/*
 * Decodes animated images into Drawables through the platform ImageDecoder, behind two
 * ImageDecoder2 entry points, one for ByteBuffer input and one for InputStream input. Each factory
 * wraps a new instance holding the header parsers and array pool. Callers use handles to sniff the
 * header type, and decode builds an ImageDecoder.Source that goes to decodeSource. Only animated
 * WebP is accepted, plus animated AVIF on API 31 and later. A successful decode comes back as a
 * SizedResource whose recycle stops the animation.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoders {
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool arrayPool;

    private AnimatedImageDecoders(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /**
     * AVIF counts as animated only from API 31; on older releases an ANIMATED_AVIF header yields
     * false, so these decoders decline it.
     */
    private boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }

    public static ImageDecoder2<ByteBuffer, Drawable> createByteBufferDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool){
        return new ByteBufferDecoder(new AnimatedImageDecoders(parsers, arrayPool));
    }

    public static ImageDecoder2<InputStream, Drawable> createStreamDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool){
        return new AnimatedImageDecoders.InputStreamDecoder(new AnimatedImageDecoders(parsers, arrayPool));
    }

    /**
     * The listener gets the requested width, height and options to apply during decode. Any result
     * that is not an AnimatedImageDrawable, such as a still image, is rejected with an IOException
     * naming the drawable.
     */
    SizedResource<Drawable> decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException{
        Drawable drawable = ImageDecoder.decodeDrawable(source, new ImageDecodeListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return  ( new AnimatedImageDecoders.AnimatedDrawableResource((AnimatedImageDrawable)drawable));
        }
        else {
            String message = "Received unexpected drawable type for animated image, failing: ";
            throw (new IOException(message + drawable));
        }
    }

    /**
     * Sniffing a stream also uses the array pool, while the buffer variant below needs only the
     * parsers.
     */
    boolean handlesStream(InputStream stream) throws IOException{
        List<ImageHeaderParser> imageHeaderParser = this.parsers;
        ArrayPool pool = this.arrayPool;
        return this.isAnimatedType(ImageHeaderParserUtils.getType(imageHeaderParser, stream, pool));
    }

    boolean handlesBuffer(ByteBuffer buffer) throws IOException{
        return this.isAnimatedType(ImageHeaderParserUtils.getType(this.parsers, buffer));
    }

    private static final class ByteBufferDecoder implements ImageDecoder2<ByteBuffer, Drawable> {
        private final AnimatedImageDecoders decoder;

        ByteBufferDecoder(AnimatedImageDecoders decoder) {
            this.decoder = decoder;
        }

        @Override
        public SizedResource<Drawable> decode(ByteBuffer source, int width, int height, Options options) throws IOException{
            ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
            return this.decoder.decodeSource(imageSource, width, height, options);
        }

        @Override
        public boolean handles(ByteBuffer source, Options options) throws IOException{
            return this.decoder.handlesBuffer(source);
        }
    }

    private static final class InputStreamDecoder implements ImageDecoder2<InputStream, Drawable> {
        private final AnimatedImageDecoders decoder;

        InputStreamDecoder(AnimatedImageDecoders decoder) {
            this.decoder = decoder;
        }

        @Override
        public SizedResource<Drawable> decode(InputStream source, int width, int height, Options options) throws IOException{
            // The whole stream is turned into a ByteBuffer before a Source is made from it.
            ImageDecoder.Source imageSource = ImageDecoder.createSource(StreamUtils.toByteBuffer(source));
            return this.decoder.decodeSource(imageSource, width, height, options);
        }

        @Override
        public boolean handles(InputStream source, Options options) throws IOException{
            return this.decoder.handlesStream(source);
        }
    }

    private static final class AnimatedDrawableResource implements SizedResource<Drawable> {
        private final AnimatedImageDrawable drawable;

        AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            super();
            this.drawable = drawable;
        }

        /**
         * Stops playback and drops callbacks; the drawable itself is kept and is still returned by
         * get.
         */
        @Override
        public void recycle() {
            AnimatedImageDrawable animatedDrawable = this.drawable;
            animatedDrawable.stop();
            animatedDrawable.clearAnimationCallbacks();
        }

        /**
         * Estimated as width times height times the ARGB_8888 byte size, doubled; if that size is
         * 4 bytes, a 100 by 50 image reports 100*50*4*2 = 40000.
         */
        @Override
        public int getSize() {
            AnimatedImageDrawable animatedDrawable = this.drawable;
            return animatedDrawable.getIntrinsicWidth() * animatedDrawable.getIntrinsicHeight() * BitmapUtil.getBitmapByteSize(Bitmap.Config.ARGB_8888) * 2;
        }

        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public AnimatedImageDrawable get() {
            return this.drawable;
        }
    }

}
