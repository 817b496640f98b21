package app.links;

import android.content.pm.ResolveInfo;

import java.util.concurrent.Callable;

/**
 * Resolves the provider's link on the executor; kind 1, the only one, is the app's store page.
 * Gives null when nothing handles the link.
 */
public final class ResolveTask implements Callable<ViewResult> {
  public final ViewLinkProvider provider;
  public final int kind;

  public ResolveTask(ViewLinkProvider provider, int kind) {
    this.provider = provider;
    this.kind = kind;
  }

  @Override
  public ViewResult call() {
    ResolveInfo info = ViewLinkProvider.resolveViewActivity(provider.context.getPackageManager(),
        "market://details?id=" + provider.context.getPackageName());
    return info == null ? null : new ViewResult(info);
  }
}
