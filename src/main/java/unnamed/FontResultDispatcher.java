/*
 * Passes the outcome of a font load to a callback on a chosen executor. dispatchResult checks the
 * result; on success it posts onSuccess with the typeface, otherwise onFailed with the status
 * code. Both are wrapped in a Runnable, so the callback runs wherever the executor runs tasks and
 * not on the thread that called dispatchResult.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.concurrent.Executor;

class FontResultDispatcher {
        private final FontLoader2.FontResultCallback callback;
        private final Executor executor;

        FontResultDispatcher(final FontLoader2.FontResultCallback callback, final Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        private void notifyFailure(final int reason) {
            // Captured in a final local so the anonymous Runnable can use it after this method
            // returns.
            final FontLoader2.FontResultCallback fontResultCallback = callback;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    fontResultCallback.onFailed(reason);
                }
            });
        }

        private void notifySuccess(final Typeface typeface) {
            final FontLoader2.FontResultCallback fontResultCallback = callback;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    fontResultCallback.onSuccess(typeface);
                }
            });
        }

        void dispatchResult(final FontLoader.FontResult result) {
            if (result.isSuccess()) {
                notifySuccess(result.typeface);
            } else {
                notifyFailure(result.statusCode);
            }
        }
    }
