/*
 * Accepts every file whose name starts with "event", including the on-demand event files that end
 * in "_".
 */
package app.crash.events;

import java.io.File;
import java.io.FilenameFilter;

public final class AllEventFilter implements FilenameFilter {
  public static final AllEventFilter INSTANCE = new AllEventFilter();

  @Override
  public boolean accept(File file, String name) {
    return name.startsWith("event");
  }
}
