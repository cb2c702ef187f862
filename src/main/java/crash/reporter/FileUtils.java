package crash.reporter;

import java.io.File;

/**
 * Common file utilities.
 */
public class FileUtils {

  /** Deletes the given file or directory from disk, returning a boolean indicating success/failure. */
  public static boolean deleteRecursively(final File file) {
      // A missing path counts as a failure.
      if (!file.exists()) {
          return false;
      }

      boolean justLocatedFiles = true;
      // Children go first because a directory must be empty before delete can remove it.
      if (file.isDirectory()) {
          File[] files = file.listFiles();
          if (files == null) {
              return false;
          }
          for (File sub: files) {
              if (!deleteRecursively(sub)) {
                justLocatedFiles = false;
              }
          }
      }
      // If any child failed, the directory itself is not attempted.
      return (justLocatedFiles && file.delete());
    }
}
