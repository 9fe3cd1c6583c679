package unnamed;

/**
 * Channel that discards everything: every isLevelNEnabled returns false and every log method does
 * nothing. These methods are final, so a subclass can change getName but not the logging.
 */
public class NopLogger extends AbstractNamedObject implements Channel {
    /**
     * Keep this fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -517220405410904473L;
    /**
     * Shared instance. The protected constructor limits other construction to subclasses and this
     * package.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    protected NopLogger(){}

    @Override
    public final boolean isLevel1Enabled() {
        return false;
    }

    @Override
    public final void logLevel1(String format, Object arg1,Object arg2) {
    }

    @Override
    public final boolean isLevel2Enabled() {
        return false;
    }

    @Override
    public final void logLevel1Message(String msg) {
    }

    @Override
    public final void logLevel2(String format,Object arg1,Object arg2) {
    }

    @Override
    public final boolean isLevel3Enabled() {
        return false;
    }

    @Override
    public final void logLevel3(String format,Object arg1,Object arg2) {
    }

    @Override
    public String getName() {
        return "NOP";
    }

    @Override
    public final boolean isLevel4Enabled() {
        return false;
    }

    @Override
    public final void logLevel4(String format,Object arg1,Object arg2) {
    }

    @Override
    public final void logLevel1Arg(String format, Object arg) {
    }

    @Override
    public final void logLevel2Arg(String format, Object arg) {
    }

    @Override
    public final void logLevel3Arg(String format, Object arg) {
    }

    @Override
    public final boolean isLevel5Enabled() {
        return false;
    }

    @Override
    public final void logLevel2Message(String msg) {
    }

    @Override
    public final void logLevel5(String format, Object arg1,Object arg2) {
    }

    @Override
    public final void logLevel4Arg(String format, Object arg) {
    }

    @Override
    public final void logLevel5Arg(String format, Object arg) {
    }

    @Override
    public final void logLevel3Message(String msg) {
    }

    @Override
    public final void logLevel4Message(String msg) {
    }

    @Override
    public final void logLevel5Message(String msg) {
    }
}
