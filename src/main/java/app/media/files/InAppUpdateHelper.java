/*
 * Starts a request for Play in-app update information as soon as a helper is built for an
 * activity. The result is delivered on the main thread to an AppUpdateInfoListener that is handed
 * this helper, and the manager, the info and the activity are public fields that code can read.
 */
package app.media.files;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class InAppUpdateHelper {
    public AppUpdateManager appUpdateManager;
    public AppUpdateInfo appUpdateInfo;
    public Activity activity;

    public InAppUpdateHelper(Activity activity) {
        this.activity = activity;
        // The factory keeps one shared component, created with the application context
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
        // getAppUpdateInfo returns a Task at once, and the request completes asynchronously.
        Task<AppUpdateInfo> infoTask = this.appUpdateManager.getAppUpdateInfo();
        // appUpdateInfo stays null until AppUpdateInfoListener runs.
        infoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AppUpdateInfoListener(this));
    }
}
