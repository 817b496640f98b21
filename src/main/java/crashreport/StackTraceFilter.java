package crashreport;

/**
 * Trims a stack trace before it is kept.
 */
public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
