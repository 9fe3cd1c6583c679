package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Helper for loading fonts and creating {@link Typeface} instances. */
public class FontLoader2 {

    /**
     * Always requests Typeface.NORMAL style.
     */
    public static Typeface createTypeface(
              Context context, CancellationSignal cancellationSignal, FontSpec[] fonts) {
        return TypefaceBuilder.createFromFonts(context, cancellationSignal, fonts,
                /* style */ Typeface.NORMAL);
    }

    /**
     * A class holds each font specification.
     *
     * <p> This class is used for indicating each font file when creating a {@link Typeface}
     * instance.
     *
     * @see TypefaceBuilder
     */
    public static class FontSpec {

        private final Uri mUri;
        private final int mTtcIndex;
        private final int mWeight;
        private final boolean mItalic;
        private final String mVariationSettings;
        private final int mResultCode;

        /**
         * Creates a new {@link FontSpec} by the given parameters.
         *
         * @param resultCode a result code of {@link FontFamilyResult}.
         * @param ttcIndex a in case of the font file is a TTC/OTC, specify the index to be used.
         *        Otherwise, set 0 as default.
         * @param weight a weight value to be used for creating a {@link Typeface}.
         * @param italic if true, italic style will be used for creating a {@link Typeface}.
         * @param uri a URI associated with the font.
         */
        @Deprecated
        public FontSpec(@NonNull Uri uri, @IntRange(from = 0) int ttcIndex,
                @IntRange(from = 1, to = 1000) int weight,
                boolean italic, int resultCode) {
            // Variation settings default to null.
            this(uri, ttcIndex, weight, italic, null, resultCode);
        }

        static FontSpec create(@NonNull Uri uri, @IntRange(from = 0) int ttcIndex,
                @IntRange(from = 1, to = 1000) int weight,
                boolean italic, int resultCode) {
            return new FontSpec(uri, ttcIndex, weight, italic, resultCode);
        }

        public FontSpec(@NonNull Uri uri, @IntRange(from = 0) int ttcIndex,
                @IntRange(from = 1, to = 1000) int weight, boolean italic,
                String variationSettings, int resultCode) {
            // The URI is required; every accessor and isSystemFont rely on it.
            mUri = Checks.checkNotNull(uri);
            mTtcIndex = ttcIndex;
            mWeight = weight;
            mItalic = italic;
            mVariationSettings = variationSettings;
            mResultCode = resultCode;
        }

        /**
         * Creates a system font specification.
         *
         * @param familyName a font family name of the system font.
         * @param variationSettings the variation settings associated with this spec.
         */
        public FontSpec(@NonNull String familyName, @Nullable String variationSettings) {
            mUri = new Uri.Builder().scheme("systemfont").authority(familyName).build();
            mTtcIndex = 0;
            mWeight = 400;
            mItalic = false;
            mVariationSettings = variationSettings;
            mResultCode = 0;
        }

        /**
         * Gets the result code of this font from {@link FontFamilyResult}.
         */
        public int getResultCode() {
            return mResultCode;
        }

        /**
         * Gets the system font family name if this object represents a system fallback font.
         */
        public @Nullable String getSystemFontFamily() {
            // Null for any font not built from a family name.
            if (isSystemFont()) {
                return mUri.getAuthority();
            } else {
                 return null;
            }
        }

        /**
         * Gets the TTC index value of this font.
         */
        public @IntRange(from = 0) int getTtcIndex() {
            return mTtcIndex;
        }

        /**
         * Gets the URI of this font.
         */
        public @NonNull Uri getUri() {
            return mUri;
        }

        /**
         * Gets the font variation settings that will be applied to this font.
         */
        public @Nullable String getVariationSettings() {
            return mVariationSettings;
        }

        /**
         * Gets the weight value that will be applied to this font.
         */
        public @IntRange(from = 1, to = 1000) int getWeight() {
            return mWeight;
        }

        /**
         * Returns true if this object represents an italic font, otherwise false.
         */
        public boolean isItalic() {
            return mItalic;
        }

        /**
         * Returns if the font uri of this object specifies system font.
         */
        public boolean isSystemFont() {
            // Objects.equals also handles a URI with no scheme, which returns false here.
            return Objects.equals(mUri.getScheme(), "systemfont");
        }
    }

    /**
     * A data class holding a font family result.
     */
    public static class FontFamilyResult {
        private final int mResultCode;
        private final List<FontSpec[]> mFamilies;

        /**
         * Creates a new {@link FontFamilyResult} instance holding a single family.
         *
         * @param resultCode result code of this font query.
         * @param fonts the fonts of the family.
         */
        @Deprecated
        public FontFamilyResult(int resultCode, @NonNull FontSpec[] fonts) {
            mResultCode = resultCode;
            // The single-element list from singletonList cannot be modified, so getFamilies on
            // such a result rejects changes.
            mFamilies = Collections.singletonList(fonts);
        }

        static @NonNull FontFamilyResult create(int resultCode,
                @NonNull List<FontSpec[]> families) {
            return new FontFamilyResult(resultCode, families);
        }

        static @NonNull FontFamilyResult createFromFonts(int resultCode,
                @NonNull FontSpec[] fonts) {
            return new FontFamilyResult(resultCode, fonts);
        }

        /**
         * Returns true if the result contains multiple-families.
         */
        /* package */ boolean hasMultipleFamilies() {
            // Exactly one family counts as single.
            return mFamilies.size() > 1;
        }

        /**
         * Gets the result code of this font query.
         */
        public int getResultCode() {
            return mResultCode;
        }

        /**
         * Gets the list of fonts for generating {@link Typeface}.
         */
        public @Nullable FontSpec[] getFirstFamily() {
            // Requires at least one family; an empty list throws IndexOutOfBoundsException instead
            // of returning null.
            return mFamilies.get(0);
        }

        /**
         * Gets the font family list for generating {@link Typeface}.
         */
        public @Nullable List<FontSpec[]> getFamilies() {
            return mFamilies;
        }

        FontFamilyResult(int resultCode, @NonNull List<FontSpec[]> families) {
            mResultCode = resultCode;
            mFamilies = families;
        }
    }

    /**
     * Fetches a font result via a ContentProvider.
     *
     * @param context A {@link Context} to be used for fetching and loading the Font.
     * @param cancellationSignal A {@link CancellationSignal} used to cancel this call.
     * @param request A {@link FontRequestItem} object representing what font to load.
     * @return fetched font result
     * @throws PackageManager.NameNotFoundException Thrown if the package in the request is not found.
     */
     public static @Nullable FontFamilyResult fetchFontResult(@NonNull Context context,
             @Nullable CancellationSignal cancellationSignal,
             @NonNull FontRequestItem request)
            throws PackageManager.NameNotFoundException {
        // A single request is wrapped as a one-element list.
        return FontProvider.getFontFamilyResult(context,
                ObjectListUtils.asList(request), cancellationSignal);
    }
    /**
     * A callback class for receiving font fetch result.
     *
     */
    public static class FontResultCallback {

        /**
         * Called when font fetch is finished successfully.
         *
         * @param typeface created typeface
         */
        public void onSuccess(@NonNull Typeface typeface) {
            // The base version throws NullPointerException, so a callback must override this
            // method before it can be reached.
            throw null;
        }

        /**
         * Called when font fetch is failed.
         */
        public void onFailed(int reason) {
            // Same as onSuccess: a callback must override this to receive a failure reason.
            throw null;
        }
    }

    /**
     * Loads a font from the given requests.
     *
     * @param context application context
     * @param requestList query parameters.
     * @param style the desired style for the {@link Typeface}.
     * @param isBlockingFetch {@code true} if this fetch needs to complete synchronously.
     * @param timeout synchronous wait timeout.
     * @param handler Handler on which the result routine is called.
     * @param cb font fetch result callback.
     */
    public static Typeface fetchFont(@NonNull Context context,
            @NonNull List<FontRequestItem> requestList,
            @IntRange(from = Typeface.NORMAL, to = Typeface.BOLD_ITALIC) int style,
            boolean isBlockingFetch,
            @IntRange(from = 0) int timeout,
            @Nullable Handler handler,
            @NonNull final FontResultCallback cb) {
        // Results are delivered through an executor built from the given handler.
        final FontResultDispatcher dispatcher =
                new FontResultDispatcher(cb, TaskExecutor.createHandlerExecutor(handler));
        if (isBlockingFetch) {
            // A blocking fetch takes exactly one request. An empty list fails at get(0).
            if (requestList.size() > 1) {
                throw new IllegalArgumentException("Fallbacks with blocking fetches are not "
                        + "supported for performance reasons");
            }
            return FontLoader
                    .getFont(context, requestList.get(0), dispatcher, style, timeout);
        } else {
            // The asynchronous path passes the whole list, so later requests act as fallbacks.
            return FontLoader
                    .fetchFontAsync(context, requestList, style, null, dispatcher);
        }
    }
}
