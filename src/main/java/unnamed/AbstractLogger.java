/*
 * Implements each level-specific logging method of Channel by checking that the level is enabled
 * and then forwarding to the single abstract logOutput. A subclass therefore only writes output
 * and reports which levels are on. Three private helpers shape the arguments: a plain message, one
 * argument, or two arguments where a trailing Throwable is split out. The logger name is
 * serializable, and deserialization replaces the instance with the logger LoggerFactory returns
 * for that name.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractLogger implements Channel, Serializable {
    private static final long serialVersionUID = -2529255052481744503L;
    /**
     * Returned by getName, and used by readResolve to look up the replacement logger after
     * deserialization.
     */
    protected String name;

    /**
     * A Throwable in the last place is passed as the throwable, not as a format argument.
     * warn(msg, id, ex) sends args [id] with throwable ex, while warn(msg, a, b) sends [a, b] with
     * a null throwable.
     */
    private void logFormatted(LogLevel logLevel, SerializableData data, String str, Object obj, Object obj2) {
        if (obj2 instanceof Throwable) {
            logOutput(logLevel, data, str, new Object[]{obj}, (Throwable) obj2);
        } else {
            logOutput(logLevel, data, str, new Object[]{obj, obj2}, null);
        }
    }

    /**
     * Every caller here passes null for th, so messages without arguments arrive with null args
     * and a null throwable.
     */
    private void logThrowable(LogLevel logLevel, SerializableData data, String str, Throwable th) {
        logOutput(logLevel, data, str, null, th);
    }

    private void logSingle(LogLevel logLevel, SerializableData data, String str, Object obj) {
        logOutput(logLevel, data, str, new Object[]{obj}, null);
    }

    @Override
    public void debug(String str, Object obj, Object obj2) {
        // Each public method tests its level first, so disabled levels build no argument arrays.
        if (isDebugEnabled()) {
            logFormatted(LogLevel.DEBUG, null, str, obj, obj2);
        }
    }

    @Override
    public void error(String str) {
        if (isErrorEnabled()) {
            logThrowable(LogLevel.ERROR, null, str, null);
        }
    }

    @Override
    public void trace(String str, Object obj, Object obj2) {
        if (isTraceEnabled()) {
            logFormatted(LogLevel.TRACE, null, str, obj, obj2);
        }
    }

    @Override
    public void warn(String str, Object obj, Object obj2) {
        if (isWarnEnabled()) {
            logFormatted(LogLevel.WARN, null, str, obj, obj2);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void info(String str, Object obj, Object obj2) {
        if (isInfoEnabled()) {
            logFormatted(LogLevel.INFO, null, str, obj, obj2);
        }
    }

    @Override
    public void info(String str, Object obj) {
        if (isInfoEnabled()) {
            logSingle(LogLevel.INFO, null, str, obj);
        }
    }

    @Override
    public void warn(String str, Object obj) {
        if (isWarnEnabled()) {
            logSingle(LogLevel.WARN, null, str, obj);
        }
    }

    @Override
    public void trace(String str, Object obj) {
        if (isTraceEnabled()) {
            logSingle(LogLevel.TRACE, null, str, obj);
        }
    }

    @Override
    public void debug(String str) {
        if (isDebugEnabled()) {
            logThrowable(LogLevel.DEBUG, null, str, null);
        }
    }

    @Override
    public void error(String str, Object obj, Object obj2) {
        if (isErrorEnabled()) {
            logFormatted(LogLevel.ERROR, null, str, obj, obj2);
        }
    }

    @Override
    public void debug(String str, Object obj) {
        if (isDebugEnabled()) {
            logSingle(LogLevel.DEBUG, null, str, obj);
        }
    }

    @Override
    public void error(String str, Object obj) {
        if (isErrorEnabled()) {
            logSingle(LogLevel.ERROR, null, str, obj);
        }
    }

    @Override
    public void info(String str) {
        if (isInfoEnabled()) {
            logThrowable(LogLevel.INFO, null, str, null);
        }
    }

    /**
     * Java serialization calls this after reading an instance; it returns the logger LoggerFactory
     * gives for the stored name in place of the deserialized copy.
     */
    protected Object readResolve() {
        return LoggerFactory.getLogger(getName());
    }

    @Override
    public void warn(String str) {
        if (isWarnEnabled()) {
            logThrowable(LogLevel.WARN, null, str, null);
        }
    }

    @Override
    public void trace(String str) {
        if (isTraceEnabled()) {
            logThrowable(LogLevel.TRACE, null, str, null);
        }
    }

    /**
     * Sole output point: args is null or holds one or two values, and th may be null.
     */
    protected abstract void logOutput(LogLevel logLevel, SerializableData data, String str, Object[] objArr, Throwable th);
}
