package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fades the content children in while the bar's show animation runs, then reports the end to the
 * bar.
 */
public class SnackbarShowListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar<?> bar;

    public SnackbarShowListener(BaseTransientBottomBar<?> bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.view.getChildAt(0);
        contentLayout.getMessageView().setAlpha(0.0F);
        // Starts 70 ms after the bar begins and lasts 180 ms, so the message is fully opaque 250 ms in.
        contentLayout.getMessageView().animate().alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
        // The action is faded only when it is visible; a hidden action keeps its alpha.
        if (contentLayout.getActionView().getVisibility() == View.VISIBLE) {
            contentLayout.getActionView().setAlpha(0.0F);
            contentLayout.getActionView().animate().alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.onViewShown();
    }
}
