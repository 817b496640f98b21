package app.crash.events;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stores each event as its own file in its session folder and keeps at most a configured number of
 * trimmable files per session.
 */
public class EventStore {
  public static final Charset UTF8 = Charset.forName("UTF-8");

  // Length of the "event" prefix plus the ten-digit index in an event file name.
  public static final int SESSION_ID_LENGTH = 15;

  public static final ReportJsonTransform encoder = new ReportJsonTransform();

  public static final Comparator<? super File> sortByNameDesc = NewestFirstComparator.INSTANCE;

  public static final FilenameFilter eventFileFilter = AllEventFilter.INSTANCE;

  public final AtomicInteger sequence = new AtomicInteger(0);
  public final FileStore fileStore;
  public final SettingsProvider settings;

  public EventStore(FileStore fileStore, SettingsProvider settings) {
    this.fileStore = fileStore;
    this.settings = settings;
  }

  /**
   * Extract and return the content of the regular file as a String.
   *
   * @return The content of the file, decoded as UTF-8.
   */
  public static String readFile(File file) throws IOException {
    final byte[] bytes = new byte[8192];
    int read;

    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    try (FileInputStream fis = new FileInputStream(file)) {
      while ((read = fis.read(bytes)) > 0) {
        bos.write(bytes, 0, read);
      }

      // Decodes only after every chunk is read, so a multi-byte UTF-8 character split across two 8
      // KB reads stays intact.
      return new String(bos.toByteArray(), UTF8);
    }
  }

  public static void writeFile(File file, String content) throws IOException {
    try (final OutputStreamWriter writer =
        new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
      writer.write(content);
    }
  }

  public final void deleteFiles(List<File> files) {
    for (final File file : files) {
      file.delete();
    }
  }

  public final List<File> getAllEventFiles() {
    final List<File> allEventFiles = new ArrayList<>();

    allEventFiles.addAll(fileStore.getPriorityReports());
    allEventFiles.addAll(fileStore.getNativeReports());

    // The priority and native reports are sorted together, newest first; the other reports are
    // sorted on their own and always follow them.
    Collections.sort(allEventFiles, sortByNameDesc);

    final List<File> invalidFiles = fileStore.getReports();
    Collections.sort(invalidFiles, sortByNameDesc);
    allEventFiles.addAll(invalidFiles);

    return allEventFiles;
  }

  /**
   * @return the session IDs in descending order.
   */
  public SortedSet<String> listSessionIds() {
    return new TreeSet<>(FileStore.safeArrayToList(fileStore.openSessions.list())).descendingSet();
  }

  /**
   * Persist an event and trim the session's events down to the configured maximum.
   *
   * @param eventData event data
   * @param sessionId the event session ID
   * @param onDemand marks the event file with a "_" suffix, which keeps it from being trimmed
   */
  public void persistEvent(CrashReport.Session.Event eventData, String sessionId, boolean onDemand) {
    // Limit the number of cached events for a session. Each event has its own file.
    final int maxEventsPerSession = ((CrashSettings) settings).getSettings().getSessionData().maxCustomExceptionEvents;

    // Encode the event before writing it to a file.
    EventJsonEncoder jsonEncoder = ReportJsonTransform.eventEncoder;
    StringWriter writer = new StringWriter();
    try {
      // If encoding throws, the partial or empty output is still written below.
      jsonEncoder.encode(eventData, writer);
    } catch (IOException e) {
    }
    final String eventJsonString = writer.toString();

    // Event files must be unique. Insertion order is provided by a monotonic increasing index
    final String eventFileName =
        "event" + String.format(Locale.US, "%010d", sequence.getAndIncrement());

    // sequence starts at 0 for each EventStore, e.g. index 7 gives "event0000000007", 15
    // characters, matching SESSION_ID_LENGTH.
    try {
      writeFile(fileStore.getSessionFile(sessionId, eventFileName + (onDemand ? "_" : "")), eventJsonString);
    } catch (IOException e) {
      // A failed write is only logged; trimming still runs.
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
    }

    // Files ending in "_" are left out of trimming
    final List<File> sessionEventFiles =
        FileStore.safeArrayToList(fileStore.getSessionDir(sessionId).listFiles(SafeEventFilter.INSTANCE));

    // Ascending by index, so the oldest files come first and are the first deleted.
    Collections.sort(sessionEventFiles, SessionIdComparator.INSTANCE);

    // The count includes the event just written unless it was on-demand.
    int remainingEvents = sessionEventFiles.size();
    for (final File eventFile : sessionEventFiles) {
      // E.g. with a maximum of 8 and 10 files, the two oldest are deleted.
      if (remainingEvents <= maxEventsPerSession) {
        break;
      }

      FileStore.recursiveDelete(eventFile);
      remainingEvents--;
    }
  }
}
