/*
 * Runnable that scrolls the activity's bound scrollView back to its origin at x 0, y 0.
 */
package app.web;

import com.haspdev.whatsappfilemanager.WebWhats.WebviewActivity;

public final class ScrollToTopRunnable implements Runnable {

    public final WebviewActivity activity;

    public ScrollToTopRunnable(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.scrollView.scrollTo(0, 0);
    }
}
