package app.crash.events;

/**
 * A crash report; Session is its session and Session.Event one event of it.
 */
public abstract class CrashReport {
  public abstract static class Session {
    public static final class Event {
      public final long timestamp;
      public final String type;
      public final String log;

      public Event(long timestamp, String type, String log) {
        this.timestamp = timestamp;
        this.type = type;
        this.log = log;
      }
    }
  }
}
