/*
 * Static logging front end that forwards to a replaceable LogSink, by default the AndroidLogger
 * singleton. Each method first asks the sink whether its level is loggable and only then builds
 * the tag and formats the message, so filtered calls do no string formatting. Class-based variants
 * derive the tag from the class's simple name, while string-based ones take it as given. Throwable
 * variants hand the exception to the sink, which renders the stack trace.
 */
package logging;

import android.util.Log;

public class Logger {

  /**
   * Public and mutable, so the sink can be swapped; every method reads this field on each call.
   */
  public static LogSink logger = AndroidLogger.getInstance();

  /**
   * Delegates to the current sink; with the default AndroidLogger this compares the level against
   * its minLevel.
   */
  public static boolean isLoggable(int level) {
    return logger.isLoggable(level);
  }

  public static void verboseForClass(Class<?> clazz, String format) {
    if (isLoggable(Log.VERBOSE)) {
      logger.verbose(tagOf(clazz), format);
      }
  }

  public static void verboseForClassFormatted(Class<?> clazz, String format,
          Object arg1) {
    if (isLoggable(Log.VERBOSE)) {
      logger.verbose(tagOf(clazz), format(format, arg1));
      }
  }

  public static void verboseForClassWithArgs(Class<?> clazz, String format,
          Object arg1, Object arg2) {
    if (isLoggable(Log.VERBOSE)) {
      logger.verbose(tagOf(clazz), format(format, arg1, arg2));
    }
  }

  public static void verboseForClassWithThreeArgs(Class<?> clazz, String format,
          Object arg1, Object arg2, Object arg3) {
    if (isLoggable(Log.VERBOSE)) {
      // Goes through verboseForClass, which checks the level again before writing; the output
      // matches a direct sink call.
      verboseForClass(clazz, format(format, arg1, arg2, arg3));
      }
  }

  public static void verboseForClassWithFourArgs(Class<?> clazz, String format,
          Object arg1, Object arg2, Object arg3, Object arg4) {
    if (isLoggable(Log.VERBOSE)) {
      logger.verbose(tagOf(clazz), format(format, arg1, arg2, arg3, arg4));
      }
  }

  public static void verboseForClassVarargs(Class<?> clazz, String format,
          Object... argv) {
    if (isLoggable(Log.VERBOSE)) {
      // argv is passed on as the varargs array itself, so its elements fill the format's
      // placeholders in order.
      logger.verbose(tagOf(clazz), format(format, argv));
      }
  }

  public static void verboseFormatted(String formatDebug, String s, Object... args) {
    if (isLoggable(Log.VERBOSE)) {
      logger.verbose(formatDebug, format(s, args));
      }
  }

  public static void debugForClass(Class<?> clazz, String format, Object arg1) {
    if (isLoggable(Log.DEBUG)) {
      logger.debug(tagOf(clazz), format(format, arg1));
    }
  }

  public static void debugMessage(String tag, String message) {
    if (isLoggable(Log.DEBUG)) {
      logger.debug(tag, message);
      }
  }

  public static void debugFormatted(String tag, String format, Object arg) {
    if (isLoggable(Log.DEBUG)) {
      logger.debug(tag, format(format, arg));
    }
  }

  public static void debugWithThrowable(String tag, String message, Throwable t) {
    if (isLoggable(Log.DEBUG)) {
      logger.debugWithThrowable(tag, message, t);
    }
  }

  public static void warnForClass(Class<?> clazz, String format) {
    if (isLoggable(Log.WARN)) {
      logger.warn(tagOf(clazz), format);
    }
  }

  public static void warn(String tag, String format) {
    if (isLoggable(Log.WARN)) {
      logger.warn(tag, format);
    }
  }

  public static void warnForClassWithThrowable(Class<?> clazz, String message, Throwable t) {
    if (isLoggable(Log.WARN)) {
      logger.warnWithThrowable(tagOf(clazz), message, t);
    }
  }

  public static void warnWithThrowable(String tag, String message, Throwable t) {
    if (isLoggable(Log.WARN)) {
      logger.warnWithThrowable(tag, message, t);
    }
  }

  public static void warnForClassFormatted(Class<?> clazz, String message, Object... args) {
    if (isLoggable(Log.WARN)) {
      logger.warn(tagOf(clazz), format(message, args));
    }
  }
  public static void warnFormatted(String tag, String message, Object... args) {
    if (isLoggable(Log.WARN)) {
      logger.warn(tag, format(message, args));
    }
  }

  /**
   * The throwable comes before the format string because the format arguments must be the trailing
   * varargs.
   */
  public static void warnForClassFormattedWithThrowable(Class<?> clazz, Throwable t,
                                                        String message, Object... args) {
    if (isLoggable(Log.WARN)) {
      // Formats first, then reuses warnForClassWithThrowable, which rechecks the level and adds
      // the class tag.
      warnForClassWithThrowable(clazz, format(message, args), t);
    }
  }

  public static void errorMessage(String tag, String message) {
    if (isLoggable(Log.ERROR)) {
      logger.error(tag, message);
    }
  }

  /**
   * The string is written unformatted, together with the throwable, through the sink's
   * errorWithThrowable.
   */
  public static void errorForClass(Class<?> clazz, String formatDebug, Throwable t) {
    if (isLoggable(Log.ERROR)) {
      logger.errorWithThrowable(tagOf(clazz), formatDebug, t);
    }
  }

  public static void errorWithThrowable(String tag, String message, Throwable throwable) {
    if (isLoggable(Log.ERROR)) {
      logger.errorWithThrowable(tag, message, throwable);
    }
  }

  public static void errorFormatted(String tag, String format, Object... args) {
    if (isLoggable(Log.ERROR)) {
      logger.error(tag, format(format, args));
    }
  }

  public static void errorMessageForClass(Class<?> clazz, String s) {
    if (isLoggable(Log.ERROR)) {
      logger.errorTagged(tagOf(clazz), s);
    }
  }

  public static void errorForClassWithThrowable(Class<?> clazz, String s, Throwable t) {
    if (isLoggable(Log.ERROR)) {
      logger.errorTaggedWithThrowable(tagOf(clazz), s, t);
    }
  }

  public static void errorForClassFormatted(Class<?> clazz, String formatDebug, Object... argv) {
    if (isLoggable(Log.ERROR)) {
      logger.errorTagged(tagOf(clazz), format(formatDebug, argv));
    }
  }

  public static void errorForClassFormattedWithThrowable(Class<?> clazz, Throwable t,
                                                         String format, Object... argv) {
    if (isLoggable(Log.ERROR)) {
      logger.errorTaggedWithThrowable(tagOf(clazz), format(format, argv), t);
    }
  }

  public static void errorTagged(String tag, String format) {
    if (isLoggable(Log.ERROR)) {
      logger.errorTagged(tag, format);
    }
  }

  public static void errorTaggedWithThrowable(String tag, String format, Throwable t) {
    if (isLoggable(Log.ERROR)) {
      logger.errorTaggedWithThrowable(tag, format, t);
    }
  }

  public static void errorTaggedFormatted(String tag, String format, Object... argv) {
    if (isLoggable(Log.ERROR)) {
      logger.errorTagged(tag, format(format, argv));
    }
  }

  public static String format(String format, Object... args) {
    // A null Locale means String.format applies no localization; for example format("%d of %s", 3,
    // "ten") gives "3 of ten", and too few arguments throw an IllegalFormatException.
    return String.format(null, format, args);
  }

  /**
   * Extract the tag which should be used for the message from the
   * clazz's simple name.
   */
  public static String tagOf(Class<?> clazz) {
    // Example: the class DeviceNamesFragment yields the tag "DeviceNamesFragment", which
    // AndroidLogger then prefixes with its own tag.
    return clazz.getSimpleName();
  }
}
