/*
 * Undoes SnackbarShowListener's fade: both fades run for 180 ms and start with no delay. The bar
 * only learns that it is hidden once the outer animation ends.
 */
package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fades the content out as the bar's hide animation starts. When it ends, dismissEvent is passed
 * to bar.onViewHidden.
 */
public class SnackbarHideListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar<?> bar;
    public final int dismissEvent;

    public SnackbarHideListener(BaseTransientBottomBar<?> bar, int dismissEvent) {
        this.bar = bar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The bar's view must have a SnackbarContentLayout as its first child, or this cast
        // throws.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.view.getChildAt(0);
        // The alpha is reset to 1 first, so each fade starts from fully opaque even if an earlier
        // animation left it part-way.
        contentLayout.getMessageView().setAlpha(1.0F);
        contentLayout.getMessageView().animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
        // An action that is not visible is left alone.
        if (contentLayout.getActionView().getVisibility() == View.VISIBLE) {
            contentLayout.getActionView().setAlpha(1.0F);
            contentLayout.getActionView().animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.onViewHidden(dismissEvent);
    }
}
