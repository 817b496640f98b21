/*
 * Accepts event files except names ending in "_", the on-demand events that persistEvent keeps out
 * of trimming.
 */
package app.crash.events;

import java.io.File;
import java.io.FilenameFilter;

public final class SafeEventFilter implements FilenameFilter {
  public static final SafeEventFilter INSTANCE = new SafeEventFilter();

  @Override
  public boolean accept(File file, String name) {
    return name.startsWith("event") && !name.endsWith("_");
  }
}
