package app.crash.events;

/**
 * Turns crash reports into JSON.
 */
public class ReportJsonTransform {
  public static final EventJsonEncoder eventEncoder = new EventJsonEncoder();
}
