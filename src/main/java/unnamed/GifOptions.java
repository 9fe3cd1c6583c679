/*
 * Holds two option constants built with fixed string keys: a decode format that defaults to
 * DecodeFormat.c and an animation switch that defaults to false.
 */
package unnamed;

public final class GifOptions {
    public static final Option<DecodeFormat> DECODE_FORMAT;
    public static final Option<Boolean> DISABLE_ANIMATION;

    static {
        DecodeFormat decodeFormat = DecodeFormat.c;
        DECODE_FORMAT = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", decodeFormat);
        DISABLE_ANIMATION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
    }
}
