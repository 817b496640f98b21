package app.links;

import android.content.pm.ResolveInfo;

/**
 * The activity that handles a link.
 */
public final class ViewResult {
  public final ResolveInfo resolveInfo;

  public ViewResult(ResolveInfo resolveInfo) {
    this.resolveInfo = resolveInfo;
  }
}
