package unnamed;

public final class CurrentThreadHolder {
    /**
     * The returned event loop is bound to the calling thread. Call this on the thread that will
     * run it.
     */
    public static final EventLoop createEventLoop() {
        return new ThreadHolder(Thread.currentThread());
    }
}
