package c8;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

import q7.a0_2;

/**
 * Writes a crash event as JSON.
 */
public class d_2 {
  public void a(Object value, Writer writer) throws IOException {
    a0_2.e_2.d_2 event = (a0_2.e_2.d_2) value;
    try {
      writer.write(new JSONObject().put("timestamp", event.timestamp).put("type", event.type)
          .put("log", event.log).toString());
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }
}
