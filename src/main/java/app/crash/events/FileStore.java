package app.crash.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The crash files on disk: one folder per open session, and the finished reports by kind.
 */
public class FileStore {
  public final File openSessions;
  public final File priorityReports;
  public final File nativeReports;
  public final File reports;

  public FileStore(File root) {
    openSessions = new File(root, "open-sessions");
    priorityReports = new File(root, "priority-reports");
    nativeReports = new File(root, "native-reports");
    reports = new File(root, "reports");
    openSessions.mkdirs();
    priorityReports.mkdirs();
    nativeReports.mkdirs();
    reports.mkdirs();
  }

  public List<File> getPriorityReports() {
    return safeArrayToList(priorityReports.listFiles());
  }

  public List<File> getNativeReports() {
    return safeArrayToList(nativeReports.listFiles());
  }

  public List<File> getReports() {
    return safeArrayToList(reports.listFiles());
  }

  /** A session's folder, made when missing. */
  public File getSessionDir(String sessionId) {
    File folder = new File(openSessions, sessionId);
    folder.mkdirs();
    return folder;
  }

  /** A file in a session's folder. */
  public File getSessionFile(String sessionId, String fileName) {
    return new File(getSessionDir(sessionId), fileName);
  }

  /** Deletes a file, or a folder with all it holds. */
  public static void recursiveDelete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        recursiveDelete(child);
      }
    }
    file.delete();
  }

  /** The array as a list; a null array gives an empty one. */
  public static <T> List<T> safeArrayToList(T[] array) {
    return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
  }
}
