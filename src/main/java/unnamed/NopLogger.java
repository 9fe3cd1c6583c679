/*
 * Supplies a Channel for code that must hold a logger but should record nothing. INSTANCE is the
 * shared object. Because each is...Enabled check returns false, callers that test it before
 * formatting a message skip that work too.
 */
package unnamed;

/**
 * Channel that discards everything: every is...Enabled returns false and every log method does
 * nothing. These methods are final, so a subclass can change getName but not the logging.
 */
public class NopLogger extends AbstractNamedObject implements Channel {
    /**
     * Fixed serialization id. Java serialization compares it when reading, so changing it makes
     * earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -517220405410904473L;
    /**
     * Created once when the class loads. Code outside the package and its subclasses cannot call
     * the protected constructor, so it uses this shared object.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    protected NopLogger(){}

    @Override
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override
    public final void trace(String format, Object arg1,Object arg2) {
    }

    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final void trace(String msg) {
    }

    @Override
    public final void debug(String format,Object arg1,Object arg2) {
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final void info(String format,Object arg1,Object arg2) {
    }

    @Override
    public String getName() {
        return "NOP";
    }

    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final void warn(String format,Object arg1,Object arg2) {
    }

    @Override
    public final void trace(String format, Object arg) {
    }

    @Override
    public final void debug(String format, Object arg) {
    }

    @Override
    public final void info(String format, Object arg) {
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }

    @Override
    public final void debug(String msg) {
    }

    @Override
    public final void error(String format, Object arg1,Object arg2) {
    }

    @Override
    public final void warn(String format, Object arg) {
    }

    @Override
    public final void error(String format, Object arg) {
    }

    @Override
    public final void info(String msg) {
    }

    @Override
    public final void warn(String msg) {
    }

    @Override
    public final void error(String msg) {
    }
}
