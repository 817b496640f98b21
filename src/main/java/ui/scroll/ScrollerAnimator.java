/*
 * Loads a show and a hide AnimatorSet from resources, targets both at one view, and sets the
 * view's pivot from fractions of its measured size. The hide set waits hideDelay milliseconds
 * before it starts. When a hide run ends normally, the view becomes INVISIBLE; a cancelled run
 * leaves visibility as it was.
 */
package ui.scroll;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public class ScrollerAnimator {
    public final View view;
    public float pivotXFraction;
    public float pivotYFraction;
    public AnimatorSet hideAnimator;
    public AnimatorSet showAnimator;

    public ScrollerAnimator(final View view, int showAnimatorRes, int hideAnimatorRes,
                            float pivotXFraction, float pivotYFraction, int hideDelay) {
        this.view = view;
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;
        // Both resources must have an animator set at their root, or these casts throw
        // ClassCastException.
        hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimatorRes);
        hideAnimator.setStartDelay(hideDelay);
        hideAnimator.setTarget(view);
        showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimatorRes);
        showAnimator.setTarget(view);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel, so this flag lets the end
            // callback tell a cancelled run apart; it is cleared at each end so the next run
            // starts fresh.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!cancelled) {
                    view.setVisibility(View.INVISIBLE);
                }
                cancelled = false;
            }
        });
        // Measured sizes are 0 before the view is first measured, so this call may set a pivot of
        // (0, 0); calling updatePivot again after layout corrects it.
        updatePivot();
    }


    public void updatePivot() {
        // pivot is given as a fraction of the view's measured size
        view.setPivotX(pivotXFraction * view.getMeasuredWidth());
        view.setPivotY(pivotYFraction * view.getMeasuredHeight());
    }
}
