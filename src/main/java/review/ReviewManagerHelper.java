package review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewStore;

/**
 * Asks the store for the review info; the result receiver of a launched review answers on
 * handler.
 */
public class ReviewManagerHelper {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;

    public ReviewManagerHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return ReviewStore.requestReviewInfo(context.getPackageName());
    }
}
