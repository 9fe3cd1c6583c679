/*
 * Forwards each level call and enabled check to a delegate channel that may be set after
 * construction. Until a delegate is set, those calls go to the shared no-op logger or to a lazily
 * built recording logger fed into the queue, chosen by useNopLogger. logEvent instead invokes a
 * public log(LogEvent) method on the delegate through reflection, looked up once and cached.
 * Equality and hashing use the name alone.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

public class DelegatingLogger implements Channel {

  private final String name;
  public final boolean useNopLogger;
  /**
   * Volatile so that a delegate set by one thread is seen by logging threads without locking.
   */
  private volatile Channel delegate;
  /**
   * Created on first need by getFallbackLogger and then reused for later calls while no delegate
   * is set.
   */
  private RecordingLogger fallbackLogger;
  private final Queue<QueuedLogEvent> queue;

  /**
   * Three-state cache: null means not yet looked up, then TRUE or FALSE for whether the delegate's
   * class has a public log(LogEvent) method.
   */
  private Boolean logMethodAvailable;

  private Method logMethod;

  public DelegatingLogger(String name, Queue<QueuedLogEvent> queue, boolean useNopLogger) {
    this.name = name;
    this.queue = queue;
    this.useNopLogger = useNopLogger;
  }

  private Channel getFallbackLogger() {
    if (this.fallbackLogger == null) {
      this.fallbackLogger = new RecordingLogger(this, this.queue);
    }
    return this.fallbackLogger;
  }

  /**
   * Does nothing when the delegate has no log(LogEvent) method. Reflection failures, including an
   * exception thrown inside the delegate's method, are swallowed.
   */
  public void logEvent(LogEvent event) {
    if (hasLogMethod()) {
      try {
        logMethod.invoke(delegate, event);
      } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
        // ignored
      }
    }
  }

  public void setDelegate(Channel delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean isTraceEnabled() {
    return getDelegateLogger().isTraceEnabled();
  }

  @Override
  public void trace(String msg, Object arg1, Object arg2) {
    getDelegateLogger().trace(msg, arg1, arg2);
  }

  @Override
  public boolean isDebugEnabled() {
    return getDelegateLogger().isDebugEnabled();
  }

  @Override
  public void debug(String msg) {
    getDelegateLogger().debug(msg);
  }

  @Override
  public void debug(String msg, Object p1, Object p2) {
    getDelegateLogger().debug(msg, p1, p2);
  }

  @Override
  public boolean isInfoEnabled() {
    return getDelegateLogger().isInfoEnabled();
  }

  @Override
  public void info(String msg, Object p1, Object p2) {
    getDelegateLogger().info(msg, p1, p2);
  }

  @Override
  public boolean isWarnEnabled() {
    return getDelegateLogger().isWarnEnabled();
  }

  @Override
  public void warn(String msg, Object p1, Object p2) {
    getDelegateLogger().warn(msg, p1, p2);
  }

  @Override
  public void debug(String msg, Object p1) {
    getDelegateLogger().debug(msg, p1);
  }

  @Override
  public void info(String msg, Object p1) {
    getDelegateLogger().info(msg, p1);
  }

  @Override
  public void warn(String msg, Object p1) {
    getDelegateLogger().warn(msg, p1);
  }

  @Override
  public boolean isErrorEnabled() {
    return getDelegateLogger().isErrorEnabled();
  }

  @Override
  public void info(String msg) {
    getDelegateLogger().info(msg);
  }

  @Override
  public void error(String msg, Object p1, Object p2) {
    getDelegateLogger().error(msg, p1, p2);
  }

  @Override
  public void error(String msg, Object p1) {
    getDelegateLogger().error(msg, p1);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void trace(String msg, Object p1) {
    getDelegateLogger().trace(msg, p1);
  }

  @Override
  public void warn(String msg) {
    getDelegateLogger().warn(msg);
  }

  @Override
  public boolean hasMarker(LogLevel level) {
    return getDelegateLogger().hasMarker(level);
  }

  @Override
  public void error(String msg) {
    getDelegateLogger().error(msg);
  }

  @Override
  public void trace(String msg) {
    getDelegateLogger().trace(msg);
  }

  /**
   * Resolution order is the set delegate, else the no-op instance when useNopLogger is true, else
   * the fallback recorder.
   */
  public Channel getDelegateLogger() {
    if (delegate != null) {
      return delegate;
    } else if (useNopLogger) {
      return NopLogger.INSTANCE;
    } else {
      return getFallbackLogger();
    }
  }

  /**
   * Because getMethod is used, only public methods count, inherited ones included. The first
   * answer is cached in logMethodAvailable and returned on every later call.
   */
  public boolean hasLogMethod() {
    if (logMethodAvailable != null) {
      return logMethodAvailable;
    } else {
      try {
        logMethod = delegate.getClass().getMethod("log", LogEvent.class);
        logMethodAvailable = Boolean.TRUE;
      } catch (NoSuchMethodException e) {
        logMethodAvailable = Boolean.FALSE;
      }
      return logMethodAvailable;
    }
  }

  public boolean isNopDelegate() {
    return delegate instanceof NopLogger;
  }

  public boolean isDelegateUnset() {
    return delegate == null;
  }

  /**
   * Only the name decides equality, matching hashCode; the delegate and useNopLogger are ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DelegatingLogger that = (DelegatingLogger) o;

    if (!name.equals(that.name)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }
}
