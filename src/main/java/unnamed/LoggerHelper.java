/*
 * Static shortcuts that fix a log level and forward a message, plus up to two arguments, to a
 * Channel. Each public method picks one of three private dispatchers by argument count. The
 * dispatcher then maps the LogLevel to the Channel method of the same name. Not every level and
 * arity pair has a shortcut; for example, ERROR exists only in its one-argument form.
 */
package unnamed;

/**
 * Helper to simplify logging at a given level.
 */
public final class LoggerHelper {

    public static void debug(Channel tag, String message){
        logAtLevel(LogLevel.DEBUG,tag,message);
    }

    public static void debugWithArg(Channel tag, String message,Object arg){
        logAtLevelWithArg(LogLevel.DEBUG,tag,message,arg);
    }

    public static void debugWithTwoArgs(Channel tag, String message,Object arg1, Object arg2){
        logAtLevelWithArgs(LogLevel.DEBUG,tag,message,arg1,arg2);
    }

    public static void errorWithArg(Channel tag, String message, Object arg){
        logAtLevelWithArg(LogLevel.ERROR,tag, message,arg);
    }

    public static void infoWithTwoArgs(Channel tag, String message, Object arg1, Object arg2){
        logAtLevelWithArgs(LogLevel.INFO,tag,message,arg1,arg2);
    }

    /**
     * Maps the level onto the Channel method of the same name; for example, debug(tag, "x")
     * reaches the DEBUG case and calls tag.debug("x"). A level outside the five listed cases logs
     * nothing.
     */
    private static void logAtLevel(LogLevel level, Channel tag, String message){
        switch (level){
            case TRACE:
                tag.trace(message);
                break;
            case DEBUG:
                tag.debug(message);
                break;
            case INFO:
                tag.info(message);
                break;
            case WARN:
                tag.warn(message);
                break;
            case ERROR:
                tag.error(message);
                break;
        }
    }

    /**
     * Same mapping as logAtLevel, with the single argument passed to the Channel method after the
     * message.
     */
    private static void logAtLevelWithArg(LogLevel level, Channel tag, String message, Object arg){
        switch (level){
            case TRACE:
                tag.trace(message,arg);
                break;
            case DEBUG:
                tag.debug(message,arg);
                break;
            case INFO:
                tag.info(message,arg);
                break;
            case WARN:
                tag.warn(message,arg);
                break;
            case ERROR:
                tag.error(message,arg);
                break;
        }
    }

    /**
     * Same mapping again, passing both arguments in the order given, so that arg1 fills the
     * message's first placeholder.
     */
    private static void logAtLevelWithArgs(LogLevel level, Channel tag, String message, Object arg1, Object arg2){
        switch (level){
            case TRACE:
                tag.trace(message,arg1,arg2);
                break;
            case DEBUG:
                tag.debug(message,arg1,arg2);
                break;
            case INFO:
                tag.info(message,arg1,arg2);
                break;
            case WARN:
                tag.warn(message,arg1,arg2);
                break;
            case ERROR:
                tag.error(message,arg1,arg2);
                break;
        }
    }

    public static void traceWithArg(Channel tag, String message,Object arg){
        logAtLevelWithArg(LogLevel.TRACE,tag,message,arg);
    }

    public static void traceWithTwoArgs(Channel tag, String message,Object arg1, Object arg2){
        logAtLevelWithArgs(LogLevel.TRACE,tag,message,arg1,arg2);
    }

}
