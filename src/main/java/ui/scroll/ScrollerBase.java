/*
 * Builds the fast scroller's animation controller lazily and caches it. The first call to
 * getAnimationHelper wraps the track view's ScrollerAnimator, using the default fastscroll show
 * and hide animators, a bottom-right pivot and a 1000 ms hide delay. Later calls return the cached
 * controller.
 */
package ui.scroll;

import android.content.Context;
import android.view.View;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.haspdev.whatsappfilemanager.R;

public abstract class ScrollerBase {
    public FastScroller scroller;

    public ScrollerAnimationController animationHelper;

    public Context getContext() {
        return scroller.getContext();
    }

    public ScrollerAnimationController getAnimationHelper() {
        if (animationHelper == null) {
            // Works only when this object is a ScrollerHolder whose trackView is already set;
            // otherwise the cast or the animator setup fails.
            ScrollerAnimator scrollerAnimator = new ScrollerAnimator(((ScrollerHolder) this).trackView,
                    R.animator.fastscroll__default_show,
                    R.animator.fastscroll__default_hide,
                    1.f,
                    1.f,
                    1000);
            animationHelper = new ScrollerAnimationController(scrollerAnimator, 0);
        }
        return animationHelper;
    }
}
