package app.logging;

/**
 * A wrapper around various log calls
 */
public interface Logger {
    public void LogMeEasy(int level, String message, Boolean suppressLog);
    public void LogMeEasy(int level, String message, Throwable e, Boolean suppressLog);

    /** LogMeEasy with the suppress flag left at its default (false), as Kotlin callers call it. */
    static void logDefaults(Logger logger, int level, String message) {
        LoggerDefaults.logDefaults(logger, level, message, null, 4, null);
    }

    static void logThrowableDefaults(Logger logger, int level, String message, Throwable e) {
        LoggerDefaults.logThrowableDefaults(logger, level, message, e, null, 8, null);
    }

    static void log(Logger logger, int level, String message) {
        logDefaults(logger, level, message);
    }

    /* The same with the flag left out, as Kotlin implementors call them unqualified */
    default void LogMeEasy(int level, String message) {
        logDefaults(this, level, message);
    }

    default void logDefaults(int level, String message) {
        logDefaults(this, level, message);
    }

    default void log(int level, String message) {
        logDefaults(this, level, message);
    }

    default void log(int level, String message, Throwable e) {
        logThrowableDefaults(this, level, message, e);
    }

    /* Static helpers that fill in the default value of the suppress flag */
    public static final class LoggerDefaults {

        /** When bit 4 of mask is set, the suppress flag defaults to false */
        public static void logDefaults(Logger logger, int level, String message, Boolean suppressed, int mask, Object ignored) {
            // Only a null last argument is accepted; anything else throws.
            if (ignored != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: LogMeEasy");
            }
            String msg = message;
            Boolean tag = suppressed;
            // Only bit 4 decides, e.g. mask 4 turns a TRUE flag into FALSE so the message is
            // logged; without it the flag passes as given.
            if ((mask & 4) != 0) tag = Boolean.FALSE;
            logger.LogMeEasy(level, msg, tag);
        }

        /** When bit 8 of mask is set, the suppress flag defaults to false */
        public static void logThrowableDefaults(Logger logger, int level, String message, Throwable exception, Boolean suppressed, int mask, Object ignored) {
            if (ignored != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: LogMeEasy");
            }
            String msg = message;
            Throwable error = exception;
            Boolean tag = suppressed;
            // Same rule with bit 8; other bits of mask are ignored.
            if ((mask & 8) != 0) tag = Boolean.FALSE;
            logger.LogMeEasy(level, msg, error, tag);
        }
    }
}
