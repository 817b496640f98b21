/*
 * Ignores the exception and calls continueAfterReview, so a failed review request still lets the
 * home activity go on.
 */
package app.storage;

import com.haspdev.whatsappfilemanager.HomeActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class ReviewFailureListener implements OnFailureListener {
    public final HomeActivity activity;

    @Override
    public void onFailure(Exception exc) {
        activity.continueAfterReview();
    }

    public ReviewFailureListener(HomeActivity activity) {
        this.activity = activity;
    }
}
