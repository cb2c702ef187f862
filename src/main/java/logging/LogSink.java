package logging;

/**
 * Where {@link Logger} sends its messages; {@link AndroidLogger} writes them to the Android log.
 * Each method takes the tag first, then the message.
 */
public interface LogSink {
  boolean isLoggable(int level);

  void verbose(String tag, String message);

  void debug(String tag, String message);

  void debugWithThrowable(String tag, String message, Throwable t);

  void warn(String tag, String message);

  void warnWithThrowable(String tag, String message, Throwable t);

  void error(String tag, String message);

  void errorWithThrowable(String tag, String message, Throwable t);

  void errorTagged(String tag, String message);

  void errorTaggedWithThrowable(String tag, String message, Throwable t);
}
