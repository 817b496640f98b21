/*
 * Orders files by name in reverse, so zero-padded event names sort newest first: "event0000000012"
 * comes before "event0000000003".
 */
package app.crash.events;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator<File> {
  public static final NewestFirstComparator INSTANCE = new NewestFirstComparator();

  @Override
  public int compare(File file1, File file2) {
    return file2.getName().compareTo(file1.getName());
  }
}
