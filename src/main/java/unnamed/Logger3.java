/*
 * A logger that forwards messages to android.util.Log under a tag taken from the owner's toString.
 * Each level method logs only when its private flag is set. The constructor sets all five flags to
 * false. The is…Enabled methods report those flags, and the message's toString is called only when
 * its level is on.
 */
package unnamed;

import android.util.Log;

public class Logger3 {
    private String tag;
    private boolean debugEnabled;
    private boolean errorEnabled;
    private boolean traceEnabled;
    private boolean warnEnabled;
    private boolean infoEnabled;

    public Logger3(Object owner) {
        // A null owner throws NullPointerException here, since toString is called right away.
        this.tag = owner.toString();
        this.debugEnabled = false;
        this.errorEnabled = false;
        this.traceEnabled = false;
        this.warnEnabled = false;
        this.infoEnabled = false;
    }


    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public boolean isErrorEnabled() {
        return this.errorEnabled;
    }

    public void debug(Object message) {
        if (this.isDebugEnabled()) {
            // Because toString runs only inside the check, a null message throws only while debug
            // logging is on.
            Log.d(this.tag, message.toString());
        }

    }

    public void debugWithThrowable(Object message, Throwable throwable) {
        if (this.isDebugEnabled()) {
            Log.d(this.tag, message.toString(), throwable);
        }

    }

    public void error(Object message) {
        if (this.isErrorEnabled()) {
            Log.e(this.tag, message.toString());
        }

    }

    public void errorWithThrowable(Object message, Throwable throwable) {
        if (this.isErrorEnabled()) {
            Log.e(this.tag, message.toString(), throwable);
        }

    }

    public void info(Object message) {
        if (this.isInfoEnabled()) {
            Log.i(this.tag, message.toString());
        }

    }

    public boolean isInfoEnabled() {
        return this.infoEnabled;
    }

    public boolean isWarnEnabled() {
        return this.warnEnabled;
    }

    public void warn(Object message) {
        if (this.isWarnEnabled()) {
            Log.w(this.tag, message.toString());
        }

    }
}
