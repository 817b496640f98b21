/*
 * Handles the update information for InAppUpdateHelper. It stores the result on the helper, and
 * only when an update is available and allowed as an immediate update does it start the immediate
 * update flow on the helper's activity. Every other case returns without acting.
 */
package app.media.files;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Receives the result of the task started by InAppUpdateHelper.
 */
public final class AppUpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateHelper owner;

    @Override
    public final void onSuccess(AppUpdateInfo result) {
        // Stored before the checks so the helper keeps the latest info even when no flow is
        // started.
        this.owner.appUpdateInfo = result;
        if (this.owner.appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (this.owner.appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                try {
                    this.owner.appUpdateManager.startUpdateFlowForResult(this.owner.appUpdateInfo, AppUpdateType.IMMEDIATE, this.owner.activity, 864);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    // When sending the intent fails, the stack trace is printed and no flow
                    // starts.
                    e.printStackTrace();
                    return;
                }
            }
            return;
        }
    }

    public AppUpdateInfoListener(InAppUpdateHelper owner) {
        this.owner = owner;
    }
}
