package logging;

/**
 * Told of each message that is logged, with its level (an android.util.Log priority).
 */
public interface LogListener {
  void onLog(String tag, int level, boolean main, String message);
}
