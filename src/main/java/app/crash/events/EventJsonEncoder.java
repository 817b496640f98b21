/*
 * Serialises one CrashReport.Session.Event into a single JSON object and writes it to the given
 * Writer. A null type or log is left out, because org.json's put drops null values.
 */
package app.crash.events;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a crash event as JSON.
 */
public class EventJsonEncoder {
  public void encode(Object value, Writer writer) throws IOException {
    CrashReport.Session.Event event = (CrashReport.Session.Event) value;
    try {
      writer.write(new JSONObject().put("timestamp", event.timestamp).put("type", event.type)
          .put("log", event.log).toString());
    } catch (JSONException e) {
      // The JSONException is wrapped so callers handle only IOException.
      throw new IOException(e);
    }
  }
}
