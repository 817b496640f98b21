package app.crash.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The crash files on disk: one folder per open session, and the finished reports by kind.
 */
public class f_2 {
  public final File b;
  public final File priorityReports;
  public final File nativeReports;
  public final File reports;

  public f_2(File root) {
    b = new File(root, "open-sessions");
    priorityReports = new File(root, "priority-reports");
    nativeReports = new File(root, "native-reports");
    reports = new File(root, "reports");
    b.mkdirs();
    priorityReports.mkdirs();
    nativeReports.mkdirs();
    reports.mkdirs();
  }

  /** Priority reports. */
  public List<File> c() {
    return i(priorityReports.listFiles());
  }

  /** Native reports. */
  public List<File> b() {
    return i(nativeReports.listFiles());
  }

  /** Reports. */
  public List<File> d() {
    return i(reports.listFiles());
  }

  /** A session's folder, made when missing. */
  public File e(String sessionId) {
    File folder = new File(b, sessionId);
    folder.mkdirs();
    return folder;
  }

  /** A file in a session's folder. */
  public File f(String sessionId, String fileName) {
    return new File(e(sessionId), fileName);
  }

  /** Deletes a file, or a folder with all it holds. */
  public static void h(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        h(child);
      }
    }
    file.delete();
  }

  /** The array as a list; a null array gives an empty one. */
  public static <T> List<T> i(T[] array) {
    return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
  }
}
