/*
 * Captures a throwable as plain data: its localized message, class name and a stack trace passed
 * through the given filter, repeated for each cause.
 */
package crashreport;

public class ThrowableInfo {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable t, StackTraceFilter stackTraceFilter) {
        message = t.getLocalizedMessage();
        className = t.getClass().getName();
        stackTrace = stackTraceFilter.filter(t.getStackTrace());
        Throwable cause = t.getCause();
        // Recursion stops at the first throwable whose getCause returns null, leaving cause null
        // at the end of the chain.
        this.cause = (cause != null ? new ThrowableInfo(cause, stackTraceFilter) : null);
    }
}
