package v7;

/**
 * The crash settings: the most events kept for each session.
 */
public class b_2 implements c_2 {
  public final Settings settings;

  public static class SessionData {
    public final int a;

    public SessionData(int maxCustomExceptionEvents) {
      this.a = maxCustomExceptionEvents;
    }
  }

  public static class Settings {
    public final SessionData sessionData;

    public Settings(SessionData sessionData) {
      this.sessionData = sessionData;
    }

    public SessionData a() {
      return sessionData;
    }
  }

  public b_2(int maxCustomExceptionEvents) {
    settings = new Settings(new SessionData(maxCustomExceptionEvents));
  }

  public Settings b() {
    return settings;
  }
}
