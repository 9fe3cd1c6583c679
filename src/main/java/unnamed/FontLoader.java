/*
 * Loads typefaces from a font provider and keeps loaded ones in a 16-entry cache keyed by request
 * identifiers and style. fetchFontSync does the provider lookup and typeface build on whatever
 * thread calls it, and it fills the cache. fetchFontAsync and getFont check the cache first, then
 * run fetchFontSync on the caller thread, on a pool with a timeout, or on an executor.
 * Asynchronous requests for the same key are merged under LOCK in pendingRequests, so only the
 * first caller schedules work and every waiting callback gets the one result. A result carries
 * status 0 with a typeface, or a non-zero code without one.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

class FontLoader {
    private static final ExecutorService fetchExecutor = TaskExecutor.createDefaultExecutor("fonts-androidx", 10, 10000);
    /**
     * Guards every read and write of pendingRequests; the waiting callbacks are invoked outside
     * it.
     */
    static final Object LOCK = new Object();
    /**
     * Maps a cache key to the callbacks waiting on an asynchronous load in progress; a key is
     * present only while its load runs.
     */
    static final PendingRequestMap<String, ArrayList<ResultCallback3<FontLoader.FontResult>>> pendingRequests = new PendingRequestMap<>();
    static final TypefaceCache<String, Typeface> fontCache = new TypefaceCache<>(16);

    /**
     * Joins identifier-style pairs with semicolons, e.g. identifiers a and b with style 1 give
     * a-1;b-1. An empty list gives an empty key.
     */
    private static String createCacheKey(List<FontRequestItem> requests, int style) {
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < requests.size(); ++i) {
            FontRequestItem request = requests.get(i);
            sb.append(request.getIdentifier());
            sb.append("-");
            sb.append(style);
            if (i < requests.size() - 1) {
                sb.append(";");
            }
        }

        return sb.toString();
    }

    // 1 when the provider returned no fonts, -2 for provider status 1, -3 for other failures
    @SuppressLint({"WrongConstant"})
    private static int resolveResultCode(FontLoader2.FontFamilyResult result) {
        int code = result.getResultCode();
        int statusCode = 1;
        // A non-zero provider code ends the check before any font is looked at. With code 0, a
        // null or empty first family keeps 1. Otherwise the first font with a non-zero code
        // decides: a negative code becomes -3 and a positive one is returned as is, while all
        // zeros give 0.
        if (code != 0) {
            if (result.getResultCode() != 1) {
                return -3;
            }
            return -2;
        }

        FontLoader2.FontSpec[] fonts = result.getFirstFamily();
        if (fonts != null && fonts.length != 0) {
            statusCode = 0;
            for (FontLoader2.FontSpec font : fonts) {
                int resultCode = font.getResultCode();
                if (resultCode != 0) {
                    if (resultCode < 0) {
                        return -3;
                    }

                    return resultCode;
                }
            }
        }

        return statusCode;
    }

    /**
     * Runs on the calling thread between trace begin and end. A cache hit returns at once, a
     * missing provider package gives -1, a non-zero resolved code becomes the status, and a null
     * typeface gives -3. Only a built typeface is cached, so a failure is retried on the next
     * call.
     */
    static FontLoader.FontResult fetchFontSync(String cacheKey, Context context, List<FontRequestItem> requests, int style) {
        TraceSection.beginSection("getFontSync");

        try {
            TypefaceCache<String, Typeface> cache = fontCache;
            Typeface typeface = cache.get(cacheKey);
            if (typeface != null) {
                return new FontLoader.FontResult(typeface);
            }

            FontLoader2.FontFamilyResult fontFamilyResult;
            try {
                fontFamilyResult = FontProvider.getFontFamilyResult(context, requests, null);
            } catch (PackageManager.NameNotFoundException e) {
                return new FontLoader.FontResult(-1);
            }

            int resultCode = resolveResultCode(fontFamilyResult);
            if (resultCode != 0) {
                return new FontLoader.FontResult(resultCode);
            }

            Typeface loadedTypeface;
            // Several families are combined only on API 29 or later; older releases use the first
            // family alone.
            if (fontFamilyResult.hasMultipleFamilies() && Build.VERSION.SDK_INT >= 29) {
                loadedTypeface = TypefaceBuilder.createFromFamilies(context, null, fontFamilyResult.getFamilies(), style);
            } else {
                loadedTypeface = TypefaceBuilder.createFromFonts(context, null, fontFamilyResult.getFirstFamily(), style);
            }

            if (loadedTypeface != null) {
                cache.put(cacheKey, loadedTypeface);
                return new FontLoader.FontResult(loadedTypeface);
            }

            return new FontLoader.FontResult(-3);
        } finally {
            TraceSection.endSection();
        }
    }

    /**
     * Returns the typeface only on a cache hit, after dispatching it. Otherwise it returns null
     * and delivers the result later through the dispatcher.
     */
    static Typeface fetchFontAsync(Context context, List<FontRequestItem> requests, int style, Executor executor, FontResultDispatcher dispatcher) {
        String cacheKey = createCacheKey(requests, style);
        Typeface typeface = fontCache.get(cacheKey);
        if (typeface != null) {
            dispatcher.dispatchResult(new FontLoader.FontResult(typeface));
            return typeface;
        } else {
            ResultCallback3<FontLoader.FontResult> callback3 = new ResultCallback3<FontLoader.FontResult>() {
                @Override
                public void accept(FontLoader.FontResult result) {
                    // A null result reaching a waiter is reported as status -3.
                    if (result == null) {
                        result = new FontLoader.FontResult(-3);
                    }

                    dispatcher.dispatchResult(result);
                }
            };
            synchronized(LOCK) {
                PendingRequestMap<String, ArrayList<ResultCallback3<FontLoader.FontResult>>> pendingCallbackStore = pendingRequests;
                ArrayList<ResultCallback3<FontLoader.FontResult>> callbacks = pendingCallbackStore.get(cacheKey);
                // A load for this key is already running, so this caller only joins its waiters.
                if (callbacks != null) {
                    callbacks.add(callback3);
                    return null;
                }

                callbacks = new ArrayList<>();
                callbacks.add(callback3);
                pendingCallbackStore.put(cacheKey, callbacks);
            }

            Callable<FontLoader.FontResult> fontCallable = new Callable<FontLoader.FontResult>() {
                @Override
                public FontLoader.FontResult call() {
                    try {
                        return FontLoader.fetchFontSync(cacheKey, context, requests, style);
                    } catch (Throwable e) {
                        return new FontLoader.FontResult(-3);
                    }
                }
            };
            ResultCallback3<FontLoader.FontResult> replyCallback = new ResultCallback3<FontLoader.FontResult>() {
                @Override
                public void accept(FontLoader.FontResult result) {
                    ArrayList<ResultCallback3<FontLoader.FontResult>> fontResultCallbacks;
                    synchronized(LOCK) {
                        PendingRequestMap<String, ArrayList<ResultCallback3<FontLoader.FontResult>>> pendingCallbackStore = pendingRequests;
                        fontResultCallbacks = pendingCallbackStore.get(cacheKey);
                        // Null means the list was already taken, so nothing is dispatched twice.
                        if (fontResultCallbacks == null) {
                            return;
                        }

                        // Removing the key under the lock lets a later request start a fresh load;
                        // the callbacks run after the lock is released.
                        pendingCallbackStore.remove(cacheKey);
                    }

                    for(int i = 0; i < fontResultCallbacks.size(); ++i) {
                        fontResultCallbacks.get(i).accept(result);
                    }

                }
            };
            Executor executorToUse = executor == null ? fetchExecutor : executor;
            TaskExecutor.execute(executorToUse, fontCallable, replyCallback);
            return null;
        }
    }

    /**
     * Handles a single request. A timeout of -1 loads synchronously on the caller thread; any
     * other value runs the load on fetchExecutor and waits through TaskExecutor.submit for that
     * many milliseconds. The result is both dispatched and returned.
     */
    static Typeface getFont(Context context, final FontRequestItem request, FontResultDispatcher dispatcher, int style, final int timeoutMillis) {
        final String cacheKey = createCacheKey(ListUtils.singletonList(request), style);
        Typeface typeface = fontCache.get(cacheKey);
        if (typeface != null) {
            dispatcher.dispatchResult(new FontLoader.FontResult(typeface));
            return typeface;
        } else if (timeoutMillis == -1) {
            FontLoader.FontResult result = fetchFontSync(cacheKey, context, ListUtils.singletonList(request), style);
            dispatcher.dispatchResult(result);
            return result.typeface;
        } else {
            Callable<FontLoader.FontResult> fontCallable = new Callable<FontLoader.FontResult>() {
                @Override
                public FontLoader.FontResult call() {
                    return FontLoader.fetchFontSync(cacheKey, context, ListUtils.singletonList(request), style);
                }
            };

            try {
                FontLoader.FontResult result = TaskExecutor.submit(fetchExecutor, fontCallable, timeoutMillis);
                dispatcher.dispatchResult(result);
                return result.typeface;
            } catch (InterruptedException e) {
                dispatcher.dispatchResult(new FontLoader.FontResult(-3));
                return null;
            }
        }
    }

    /**
     * Status 0 goes with a typeface; every other status is built with the int constructor, so its
     * typeface is null.
     */
    static final class FontResult {
        final Typeface typeface;
        final int statusCode;

        FontResult(int statusCode) {
            this.typeface = null;
            this.statusCode = statusCode;
        }

        @SuppressLint({"WrongConstant"})
        boolean isSuccess() {
            return this.statusCode == 0;
        }

        @SuppressLint({"WrongConstant"})
        FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.statusCode = 0;
        }
    }
}
