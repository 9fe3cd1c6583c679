/*
 * Lists four coroutine start modes; startCoroutine picks the starter helper that matches the
 * constant and passes it the receiver function, its parameter and the completion continuation,
 * while isLazy reports the one mode that starts nothing.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;
    
    private static final EnumList entries = EnumEntriesKt.enumEntries(values());

    public final <R, T> void startCoroutine(TwoArgFunction<? super R, ? super Continuation<? super T>, ? extends Object> receiver, R param, Continuation<? super T> completion) {
        switch (this) {
            case DEFAULT:
                CoroutineKt.startCoroutine(receiver, param, completion);
                return;
            case ATOMIC:
                CoroutineStarter.startAtomic(receiver, param, completion);
                return;
            case UNDISPATCHED:
                CoroutineUtilsKt.startUndispatched(receiver, param, completion);
                return;
            // LAZY returns without invoking the receiver, so this call runs nothing.
            case LAZY:
                return;
            default:
                throw new AppException();
        }
    }

    public final boolean isLazy() {
        return this == LAZY;
    }
}
