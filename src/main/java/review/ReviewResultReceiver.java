package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Handed to the review wrapper activity; its answer, whatever it is, completes the awaited task.
 */
public class ReviewResultReceiver extends ResultReceiver {
    public final TaskCompletionSource<Void> taskCompletionSource;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource<Void> taskCompletionSource) {
        super(handler);
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        taskCompletionSource.trySetResult(null);
    }
}
