/*
 * Maps an android.util.Log priority constant to its name; any other value, such as 0, gives
 * "UNKNOWN".
 */
package logging;

import android.util.Log;

/**
 * Names of the android.util.Log priorities.
 */
public final class LogLevels {
  public static String nameOf(int level) {
    switch (level) {
      case Log.VERBOSE: return "VERBOSE";
      case Log.DEBUG: return "DEBUG";
      case Log.INFO: return "INFO";
      case Log.WARN: return "WARN";
      case Log.ERROR: return "ERROR";
      case Log.ASSERT: return "ASSERT";
      default: return "UNKNOWN";
    }
  }
}
