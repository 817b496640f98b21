package ui.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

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
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.d;
        contentLayout.q.setAlpha(0.0F);
        // Starts 70 ms after the bar begins and lasts 180 ms, so q is fully opaque 250 ms in.
        contentLayout.q.animate().alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
        // r is faded only when it is visible; a hidden r keeps its alpha.
        if (contentLayout.r.getVisibility() == View.VISIBLE) {
            contentLayout.r.setAlpha(0.0F);
            contentLayout.r.animate().alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.e();
    }
}
