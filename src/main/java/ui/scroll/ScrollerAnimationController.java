package ui.scroll;

import android.view.View;

import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior;

/**
 * Shows the scroller's view while the handle is held and hides it, after the hide delay, once it
 * is released. kind 0 is the only behaviour there is.
 */
public class ScrollerAnimationController implements ViewBehavior {
    public final ScrollerAnimator animator;
    public final int kind;

    public ScrollerAnimationController(ScrollerAnimator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }

    public void show() {
        animator.hideAnimator.cancel();
        if (animator.view.getVisibility() == View.INVISIBLE) {
            animator.view.setVisibility(View.VISIBLE);
            animator.updatePivot();
            animator.showAnimator.start();
        }
    }

    public void hide() {
        animator.updatePivot();
        animator.hideAnimator.start();
    }

    @Override
    public void onHandleGrabbed() {
        show();
    }

    @Override
    public void onHandleReleased() {
        hide();
    }

    @Override
    public void onScrollStarted() {
    }

    @Override
    public void onScrollFinished() {
    }
}
