/*
 * Runnable that hands a finished Task2 to the owner's callback.
 */
package unnamed;

final class ResultDispatcher implements Runnable {
    final OnCompleteListener2 owner;
    final Task2 result;

    ResultDispatcher(OnCompleteListener2 onCompleteListener2, Task2 task2) {
        this.owner = onCompleteListener2;
        this.result = task2;
    }

    public final void run() {
        // The check and the call both run under the owner's lock; when no callback is set, the
        // result is dropped.
        synchronized (OnCompleteListener2.getLock(this.owner)) {
            if (OnCompleteListener2.getCallback(this.owner) != null) {
                OnCompleteListener2.getCallback(this.owner).onComplete(this.result);
            }
        }
    }
}
