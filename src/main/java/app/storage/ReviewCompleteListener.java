/*
 * Handles the finished request for review info and makes sure the home activity's flow goes on
 * afterwards. On failure it calls continueAfterReview at once. On success it picks a task to wait
 * on and attaches HomeActivityCompleteListener to it, which resumes the activity when that task
 * completes. When reviewInfo.h() is false, that task comes from a TaskCompletionSource whose only
 * holder is the ReviewResultReceiver sent to PlayCoreDialogWrapperActivity.
 */
package app.storage;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.haspdev.whatsappfilemanager.HomeActivity;

import review.ReviewManagerHelper;
import review.ReviewResultReceiver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

public final class ReviewCompleteListener implements OnCompleteListener {

    public final HomeActivity activity;

    @Override
    public final void onComplete(Task task) {
        Task reviewTask;
        Objects.requireNonNull(activity);
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            ReviewManagerHelper reviewManagerHelper = activity.reviewManagerHelper;
            Objects.requireNonNull(reviewManagerHelper);
            if (reviewInfo.h()) {
                // This task is already complete, so the listener added below fires without any
                // dialog being started.
                reviewTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // Sends the activity's current system UI visibility flags along with the
                // confirmation intent.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManagerHelper.handler, taskCompletionSource));
                activity.startActivity(intent);
                // This task completes only when the receiver above sets the source's result, after
                // the started activity reports back.
                reviewTask = taskCompletionSource.getTask();
            }
            reviewTask.addOnCompleteListener(new HomeActivityCompleteListener(activity));
        } else {
            activity.continueAfterReview();
        }
    }

    public ReviewCompleteListener(HomeActivity activity) {
        this.activity = activity;
    }
}
