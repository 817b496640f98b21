package log.crashlytics;

import android.util.Log;

/**
 * Does not register breadcrumb handlers; only logs a debug message.
 */
public class BreadcrumbHandlerRegistrar implements BreadcrumbHandler {

    @Override
    public void registerHandler(BreadcrumbEvent breadcrumbHandler){
        // The message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
}
