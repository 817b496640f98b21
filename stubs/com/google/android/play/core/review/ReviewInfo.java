// Stand-in for the store's review info: the store can't be reached here (see README).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    /** The intent the review wrapper activity shows. */
    public PendingIntent a() {
        return confirmationIntent;
    }

    /** True when the store offers no dialog for this review. */
    public boolean h() {
        return noOp;
    }
}
