package ui.snackbar;

public class SnackbarDismissRunnable implements Runnable {

    public final com.google.android.material.snackbar.e_2 manager;

    public SnackbarDismissRunnable(com.google.android.material.snackbar.e_2 manager) {
        this.manager = manager;
    }

    /**
     * Always passes the fixed event code 3, whatever the caller's context.
     */
    @Override
    public void run() {
        manager.a.d(3);
    }
}
