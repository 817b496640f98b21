/*
 * Reports a bar's view as hidden when run, so that report can be handed around as a Runnable.
 */
package com.google.android.material.snackbar;

public class SnackbarDismissRunnable implements Runnable {

    /**
     * Set once by the constructor; each call to run reports to this same bar.
     */
    public final BaseTransientBottomBar<?> manager;

    public SnackbarDismissRunnable(BaseTransientBottomBar<?> manager) {
        this.manager = manager;
    }

    /**
     * Always passes DISMISS_EVENT_MANUAL, whatever the caller's context.
     */
    @Override
    public void run() {
        manager.onViewHidden(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
    }
}
