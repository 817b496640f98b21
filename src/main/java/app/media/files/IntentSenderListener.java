package app.media.files;

import android.content.IntentSender;

/**
 * Receives the result of the task started by InAppReviewHelper.
 */
public final class IntentSenderListener implements d7.c_2 {
    public final InAppReviewHelper owner;

    @Override
    public final void onSuccess(Object result) {
        // Stored on the owner before the checks, so it is kept even when no flow starts.
        this.owner.reviewInfo = (s6.a_2) result;
        if (this.owner.reviewInfo.a == 2) {
            if (this.owner.reviewInfo.a(s6.c_2.c(1)) != null) {
                try {
                    this.owner.reviewManager.b(this.owner.reviewInfo, 1, this.owner.activity, 864);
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
