package q7;

/**
 * A crash report; e_2 is its session and e_2.d_2 one event of it.
 */
public abstract class a0_2 {
  public abstract static class e_2 {
    public static final class d_2 {
      public final long timestamp;
      public final String type;
      public final String log;

      public d_2(long timestamp, String type, String log) {
        this.timestamp = timestamp;
        this.type = type;
        this.log = log;
      }
    }
  }
}
