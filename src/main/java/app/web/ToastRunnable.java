/*
 * Runnable that shows the given message as a long Toast using the activity as its context, so it
 * can be posted to run later on a Looper thread.
 */
package app.web;

import android.widget.Toast;

import com.haspdev.whatsappfilemanager.WebWhats.WebviewActivity;

import java.util.Objects;

public final class ToastRunnable implements Runnable {

    public final WebviewActivity activity;
    public final String message;

    public ToastRunnable(WebviewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Fails with NullPointerException before any toast is built if no activity was supplied.
        Objects.requireNonNull(activity);
        // makeText needs a Looper thread.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
