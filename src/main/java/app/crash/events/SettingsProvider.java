package app.crash.events;

/**
 * Gives the crash settings.
 */
public interface SettingsProvider {
}
