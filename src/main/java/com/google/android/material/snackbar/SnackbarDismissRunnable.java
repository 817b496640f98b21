package com.google.android.material.snackbar;

public class SnackbarDismissRunnable implements Runnable {

    public final BaseTransientBottomBar<?> manager;

    public SnackbarDismissRunnable(BaseTransientBottomBar<?> manager) {
        this.manager = manager;
    }

    /**
     * Always passes the fixed event code 3, whatever the caller's context.
     */
    @Override
    public void run() {
        manager.onViewHidden(3);
    }
}
