package log.crashlytics;

/**
 * A source of breadcrumbs that hands each one to the registered event handler.
 */
public interface BreadcrumbHandler {
    void registerHandler(BreadcrumbEvent breadcrumbHandler);
}
