package app.storage;

import com.haspdev.whatsappfilemanager.HomeActivity;

import tasks.SuccessListener;
import tasks.Task;

public final class HomeActivityCompleteListener implements SuccessListener {
    public final HomeActivity activity;

    /**
     * Attached through addOnCompleteListener, so the activity continues whatever the review task's
     * result was.
     */
    @Override
    public final void onComplete(Task task) {
        HomeActivity activity = this.activity;
        int i = HomeActivity.state;
        activity.continueAfterReview();
    }

    public HomeActivityCompleteListener(HomeActivity activity) {
        this.activity = activity;
    }
}
