package log.crashlytics;

/**
 * Receives breadcrumbs from a BreadcrumbHandler.
 */
public interface BreadcrumbEvent {
}
