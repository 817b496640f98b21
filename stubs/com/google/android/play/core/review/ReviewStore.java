// Stand-in for the store's review service, which can't be reached here (see README): it offers
// no review unless a test's own call to offer() says otherwise.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewStore {
    private static ReviewInfo offered;

    public static void offer(ReviewInfo reviewInfo) {
        offered = reviewInfo;
    }

    public static Task<ReviewInfo> requestReviewInfo(String packageName) {
        if (offered == null) {
            return Tasks.forException(new IllegalStateException("No review offered to " + packageName));
        }
        return Tasks.forResult(offered);
    }
}
