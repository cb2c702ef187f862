package crash.reporter;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

/**
 * Helper methods for thread validation.
 */
public class ThreadUtils {

  /** Checks if the current thread is the main thread. */
  public static boolean isMainThread() {
      Looper myLooper = Looper.myLooper();
      // A thread with no looper is never treated as main.
      return ((myLooper != null) && (Looper.getMainLooper() == myLooper));
    }

  /**
   * Checks that the current thread is *not* the main thread.
   *
   * @throws IllegalStateException if run on the main thread.
   */
  public static void checkNotMainThread() {
      // Same check as assertNotMainThread. Only the thrown exception type differs.
      if (isMainThread()) {
          throw new IllegalStateException("Must not be invoked from the main thread.");
        }
    }

  /**
   * Checks that the current thread is *not* the main thread.
   *
   * @throws NetworkOnMainThreadException if run on the main thread.
   */
  public static void assertNotMainThread() {
      if (isMainThread()) {
          throw new NetworkOnMainThreadException();
        }
    }

};
