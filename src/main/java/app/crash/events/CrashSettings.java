/*
 * Wraps one per-session event cap in Settings and then SessionData, and the constructor builds the
 * whole chain at once, so getSettings never returns null.
 */
package app.crash.events;

/**
 * The crash settings: the most events kept for each session.
 */
public class CrashSettings implements SettingsProvider {
  public final Settings settings;

  public static class SessionData {
    /**
     * Stored as given, with no range check, so zero or negative caps pass through unchanged.
     */
    public final int maxCustomExceptionEvents;

    public SessionData(int maxCustomExceptionEvents) {
      this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
  }

  public static class Settings {
    public final SessionData sessionData;

    public Settings(SessionData sessionData) {
      this.sessionData = sessionData;
    }

    public SessionData getSessionData() {
      return sessionData;
    }
  }

  public CrashSettings(int maxCustomExceptionEvents) {
    settings = new Settings(new SessionData(maxCustomExceptionEvents));
  }

  public Settings getSettings() {
    return settings;
  }
}
