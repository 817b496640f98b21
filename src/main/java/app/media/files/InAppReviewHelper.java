package app.media.files;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class InAppReviewHelper {
    public AppUpdateManager reviewManager;
    public AppUpdateInfo reviewInfo;
    public Activity activity;

    public InAppReviewHelper(Activity activity) {
        this.activity = activity;
        // The factory keeps one shared component, created with the application context
        this.reviewManager = AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> infoTask = this.reviewManager.getAppUpdateInfo();
        // reviewInfo stays null until IntentSenderListener runs.
        infoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new IntentSenderListener(this));
    }
}
