package app.media.files;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

/**
 * Receives the result of the task started by InAppReviewHelper.
 */
public final class IntentSenderListener implements OnSuccessListener<Object> {
    public final InAppReviewHelper owner;

    @Override
    public final void onSuccess(Object result) {
        // Stored on the owner before the checks, so it is kept even when no flow starts.
        this.owner.reviewInfo = (AppUpdateInfo) result;
        if (this.owner.reviewInfo.updateAvailability() == 2) {
            if (this.owner.reviewInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                try {
                    this.owner.reviewManager.startUpdateFlowForResult(this.owner.reviewInfo, 1, this.owner.activity, 864);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    // A send failure is only printed; nothing is retried.
                    e.printStackTrace();
                    return;
                }
            }
            return;
        }
    }

    public IntentSenderListener(InAppReviewHelper owner) {
        this.owner = owner;
    }
}
