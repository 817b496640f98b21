/*
 * Listens for a task to complete and, whatever its outcome, calls continueAfterReview on the
 * stored home activity.
 */
package app.storage;

import com.haspdev.whatsappfilemanager.HomeActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class HomeActivityCompleteListener implements OnCompleteListener {
    public final HomeActivity activity;

    @Override
    public final void onComplete(Task task) {
        activity.continueAfterReview();
    }

    public HomeActivityCompleteListener(HomeActivity activity) {
        this.activity = activity;
    }
}
