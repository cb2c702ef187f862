/*
 * Log sink that writes through Android's Log.println, prefixing each tag with a shared tag and
 * appending a stack trace when a throwable is given. A single shared INSTANCE holds the prefix and
 * the minimum level. The output methods write whatever they receive; level filtering goes through
 * isLoggable, which callers such as Logger check first.
 */
package logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AndroidLogger implements LogSink {
  public static final AndroidLogger INSTANCE = new AndroidLogger();
  /**
   * Prefix for every tag; with this default a class tag "Foo" is written as "unknown:Foo".
   */
  public String tag = "unknown";
  /**
   * With Android's level numbers (DEBUG 3, WARN 5, ERROR 6), this default makes isLoggable pass
   * WARN and ERROR and reject DEBUG and VERBOSE.
   */
  public int minLevel = Log.WARN;

  public static AndroidLogger getInstance() {
    return INSTANCE;
  }

  public static String appendThrowable(String message, Throwable throwable) {
    // A null throwable gives an empty trace, so the result is the message followed by a bare
    // newline.
    return message + '\n' + stackTraceToString(throwable);
  }

  /**
   * Converts a throwable's stack trace to a String.
   *
   * @param stackTrace the throwable, may be null
   * @return the stack trace as a String, or an empty String for null
   */
  public static String stackTraceToString(Throwable stackTrace) {
    if(stackTrace == null) {
      return "";
    }
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    stackTrace.printStackTrace(printWriter);
    return stringWriter.toString();
  }


  @Override
  public void errorWithThrowable(String message, String s, Throwable t) {
    printLogWithThrowable(Log.ERROR, message, s, t);
  }

  @Override
  public void warn(String tag, String message) {
    printLog(Log.WARN, tag, message);
  }

  @Override
  public void warnWithThrowable(String tag, String message, Throwable t) {
    printLogWithThrowable(Log.WARN, tag, message, t);
  }

  @Override
  public void errorTagged(String tag, String message) {
    printLog(Log.ERROR, tag, message);
  }

  @Override
  public void verbose(String s, String s1) {
    printLog(Log.VERBOSE, s, s1);
  }

  @Override
  public void error(String tag, String message) {
    printLog(Log.ERROR, tag, message);
  }

  @Override
  public void errorTaggedWithThrowable(String tag, String message, Throwable throwable) {
    printLogWithThrowable(Log.ERROR, tag, message, throwable);
  }

  @Override
  public void debug(String tag, String message) {
    printLog(Log.DEBUG, tag, message);
  }

  @Override
  public void debugWithThrowable(String s, String s1, Throwable ex) {
    printLogWithThrowable(Log.DEBUG, s, s1, ex);
  }

  @Override
  public boolean isLoggable(int level) {
    return minLevel <= level;
  }

  public final String prefixTag(String messageTag) {
    // A null prefix leaves the message tag unchanged instead of producing "null:".
    return tag != null ? tag + ":" + messageTag : messageTag;
  }

  public final void printLog(int level, String format, String message) {
    Log.println(level, prefixTag(format), message);
  }

  public final void printLogWithThrowable(int level, String format, String message, Throwable ex) {
    Log.println(level, prefixTag(format), appendThrowable(message, ex));
  }

}
