/*
 * Runnable that scrolls the activity's bound scrollView to x 2000, y 0, a fixed horizontal offset
 * to the right.
 */
package app.web;

import com.haspdev.whatsappfilemanager.WebWhats.WebviewActivity;

public final class ScrollRightRunnable implements Runnable {

    public final WebviewActivity activity;

    public ScrollRightRunnable(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.scrollView.scrollTo(2000, 0);
    }
}
