/*
 * Orders files by the first fifteen characters of their names, "event" plus the ten-digit index,
 * so the oldest comes first; a name shorter than fifteen characters makes substring throw.
 */
package app.crash.events;

import java.io.File;
import java.util.Comparator;

public final class SessionIdComparator implements Comparator<File> {
  public static final SessionIdComparator INSTANCE = new SessionIdComparator();

  @Override
  public int compare(File file1, File file2) {
    final String substring1 = file1.getName().substring(0, EventStore.SESSION_ID_LENGTH);
    final String substring2 = file2.getName().substring(0, EventStore.SESSION_ID_LENGTH);
    return substring1.compareTo(substring2);
  }
}
