package app.tasks;

/**
 * Base of the app's errors from the store's core services.
 */
public class CoreException extends RuntimeException {
    public CoreException(String message) {
        super(message);
    }
}
