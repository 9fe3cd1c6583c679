/*
 * Defers Logger.getLogger for the class name captured at construction until the first getLogger
 * call, then reuses the result. The volatile field lets later calls skip the lock, and the second
 * null check inside the lock stops a repeated lookup.
 */
package unnamed;

import java.util.logging.Logger;

final class LazyLogger {

    private final Object lock = new Object();

    private volatile Logger logger;

    private final String loggerName;

    LazyLogger(Class<?> cls) {
        String name = cls.getName();
        this.loggerName = name;
    }

    Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        Object obj = this.lock;
        synchronized (obj) {
            Logger logger2 = this.logger;
            if (logger2 != null) {
                return logger2;
            }
            Logger logger3 = Logger.getLogger(this.loggerName);
            this.logger = logger3;
            return logger3;
        }
    }
}
