package app.links;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Supplies a {@link ViewResult} computed on an executor, and resolves the activity that handles
 * a VIEW intent for a given URI.
 */
public final class ViewLinkProvider implements FutureSource<ViewResult> {

  public final ListeningExecutor executor;
  public final Context context;

  public ViewLinkProvider(ListeningExecutor executor, Context context) {
    this.executor = executor;
    this.context = context;
  }

  /**
   * Only activities declaring CATEGORY_DEFAULT match, as with startActivity, and the result is
   * null when nothing handles the URI.
   */
  public static ResolveInfo resolveViewActivity(PackageManager pm, String uri) {
    return pm.resolveActivity(
        new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), PackageManager.MATCH_DEFAULT_ONLY);
  }

  @Override
  public final AsyncResult<ViewResult> resolveAsync() {
    // The task runs on the executor, so this returns without waiting for the result.
    return executor.submit(new ResolveTask(this, 1));
  }
}
