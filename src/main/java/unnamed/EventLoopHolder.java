/*
 * Keeps one EventLoop per thread in a thread-local, reached through the single INSTANCE. Callers
 * read, set or clear it directly. getOrCreateEventLoop creates one through CurrentThreadHolder the
 * first time and stores it for later calls on that thread.
 */
package unnamed;

/**
 * Holds the event loop bound to the current thread.
 */
public final class EventLoopHolder {
  public final static EventLoopHolder INSTANCE = new EventLoopHolder();

  private static final ThreadLocal<EventLoop> threadLocalEventLoop =
    ThreadLocalFactory.newThreadLocal(new NamedMarker("ThreadLocalEventLoop"));

  private EventLoopHolder() { }

  public final EventLoop getCurrentEventLoop() {
    return threadLocalEventLoop.get();
  }

  public final EventLoop getOrCreateEventLoop() {
    EventLoop eventLoop = threadLocalEventLoop.get();
    if (eventLoop == null) {
      eventLoop = CurrentThreadHolder.create();
      threadLocalEventLoop.set(eventLoop);
    }
    return eventLoop;
  }

  public final void clearEventLoop() {
    threadLocalEventLoop.set(null);
  }

  public final void setEventLoop(EventLoop eventLoop) {
    threadLocalEventLoop.set(eventLoop);
  }
}
